/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): exit dialog result observer. */
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
