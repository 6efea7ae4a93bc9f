/* Stand-in for the GuoPan channel SDK (com.flamingo.sdk.access): player info upload result observer. */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
