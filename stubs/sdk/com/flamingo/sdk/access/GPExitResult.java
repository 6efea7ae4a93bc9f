/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): a result carrying its code. */
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int code) {
        mResultCode = code;
    }

    @Override
    public String toString() {
        return "GPExitResult{mResultCode=" + mResultCode + "}";
    }
}
