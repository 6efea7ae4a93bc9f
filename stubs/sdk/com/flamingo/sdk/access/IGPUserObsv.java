/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): login result observer. */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
