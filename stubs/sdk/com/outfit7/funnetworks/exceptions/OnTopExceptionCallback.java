/* Stand-in for the O7 SDK (com.outfit7.funnetworks.exceptions): called before the app closes on a crash. */
package com.outfit7.funnetworks.exceptions;

public interface OnTopExceptionCallback {
    void safelyCloseAndFinish();
}
