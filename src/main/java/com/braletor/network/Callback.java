/*
 * Receives a request's outcome: the response text on success, or a message and numeric code on
 * failure.
 */
package com.braletor.network;

public interface Callback {
    void onSuccess(String msg);
    void onFail(String msg, int code);
}
