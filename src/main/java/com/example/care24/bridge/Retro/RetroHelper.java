/*
 * Each instance collects form fields in insertion order. sendAjax then builds a Retrofit client on
 * the server's base address with a scalars converter, so the body comes back as a plain string. A
 * callback executor that posts to a main-looper Handler puts every outcome on the main thread. An
 * HTTP success passes the body to onSuccess; an HTTP error code or a thrown failure becomes a
 * user-facing message for onFailure.
 */
package com.example.care24.bridge.Retro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.care24.bridge.utils.URLHelper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a form to the server. An address that is not absolute is resolved against the server's base
 * address; the answer reaches the callbacks on the main thread.
 */
public class RetroHelper {
    /**
     * FormUrlEncoded with FieldMap sends each map entry as one form-encoded field of the POST
     * body.
     */
    interface Api {
        @FormUrlEncoded
        @POST
        Call<String> post(@Url String url, @FieldMap Map<String, String> params);
    }

    private final String url;
    private final RetroCallBacks callBacks;
    /**
     * A LinkedHashMap keeps fields in the order they were added; adding a key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public RetroHelper(Context context, String url, RetroCallBacks callBacks) {
        this.url = url;
        this.callBacks = callBacks;
    }

    /** A missing value is sent empty. */
    public void addParams(String key, String value) {
        // Retrofit's FieldMap throws on a null value, so an empty string goes in its place.
        params.put(key, value == null ? "" : value);
    }

    public void sendAjax() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Each call builds its own Retrofit instance.
        Api api = new Retrofit.Builder()
                .baseUrl(URLHelper.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(Api.class);
        api.post(url, params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // isSuccessful covers codes 200 to 299; the body is passed as is, even when it is
                // null.
                if (response.isSuccessful()) {
                    callBacks.onSuccess(response.body());
                } else {
                    // For example, a 404 answer gives "The server could not answer (error 404).
                    // Please try after sometime."
                    callBacks.onFailure("The server could not answer (error " + response.code() + "). Please try after sometime.");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // IOException covers network failures such as no connection or a timeout; any
                // other throwable, such as a conversion error, gets the generic text.
                callBacks.onFailure(t instanceof IOException
                        ? "Could not reach the server. Please check your connection."
                        : "Something went wrong. Please try after sometime.");
            }
        });
    }
}
