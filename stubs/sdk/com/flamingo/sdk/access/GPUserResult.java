/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): a result carrying its code. */
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    public GPUserResult(int code) {
        mErrCode = code;
    }

    @Override
    public String toString() {
        return "GPUserResult{mErrCode=" + mErrCode + "}";
    }
}
