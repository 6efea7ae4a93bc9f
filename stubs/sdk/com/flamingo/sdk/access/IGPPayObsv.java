/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): pay result observer. */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
