package com.example.care24.bridge.Pojo;

/**
 * One broadcast chat message: the sender's name and the text.
 */
public class BroadcastMessagePojo {
    private String name;
    private String message;

    public BroadcastMessagePojo(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
