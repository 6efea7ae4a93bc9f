/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): events the SDK raises on its own. */
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkLogout();

    void onSdkSwitchAccount();
}
