/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): hands the API object to the game. */
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi api);
}
