/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): a result carrying its code. */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;

    public GPUploadPlayerInfoResult(int code) {
        mResultCode = code;
    }

    @Override
    public String toString() {
        return "GPUploadPlayerInfoResult{mResultCode=" + mResultCode + "}";
    }
}
