package com.example.care24.bridge.utils;

/**
 * The server's addresses. The base address is the "bridge.server" system property (for example
 * http://127.0.0.1:8080/), so a run points the app at its server; an address here that is not
 * absolute is resolved against it.
 */
public class URLHelper {
    public static final String INVITE_TO_BROADCAST_API = "api/broadcast/invite_users.php";
    public static final String ADD_SPEAKER_TO_BROADCAST_API = "api/broadcast/add_speakers.php";
    public static final String CORPORATE_LIST_API = "api/native/corporate_list.php";
    public static final String WALLETE_URL = getBaseUrl() + "wallet/";

    public static String getBaseUrl() {
        return System.getProperty("bridge.server");
    }

    public static String getWebLoginUrl() {
        return "api/native/web_login.php";
    }

    public static String getCreateUserApi() {
        return "api/native/crud/create_user.php";
    }
}
