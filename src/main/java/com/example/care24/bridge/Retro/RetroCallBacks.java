package com.example.care24.bridge.Retro;

/**
 * The answer to one server call, on the main thread.
 */
public interface RetroCallBacks {
    void onSuccess(String response);

    void onFailure(String error);
}
