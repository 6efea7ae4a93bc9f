/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): a result carrying its code. */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;

    public GPSDKInitResult(int code) {
        mInitErrCode = code;
    }

    @Override
    public String toString() {
        return "GPSDKInitResult{mInitErrCode=" + mInitErrCode + "}";
    }
}
