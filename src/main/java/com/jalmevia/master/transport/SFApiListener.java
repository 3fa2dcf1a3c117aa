package com.jalmevia.master.transport;

/**
 * Told how a backend call that a view started has ended.
 */
public interface SFApiListener {
    void onSuccess(Object result);

    void onFailure(String message);
}
