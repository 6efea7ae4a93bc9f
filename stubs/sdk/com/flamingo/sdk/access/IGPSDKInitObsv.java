/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): init result observer. */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
