/* Stand-in for the user-center SDK (com.jkjoy): load result listener. */
package com.jkjoy;

public interface LoaderListener {
    void onLoadSuccess();

    void onLoadFail();
}
