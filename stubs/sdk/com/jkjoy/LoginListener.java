/* Stand-in for the user-center SDK (com.jkjoy): login result listener. */
package com.jkjoy;

public interface LoginListener {
    void onLoginSuccess(String user_id, String session_id, int type, String display_user_name, String extra);

    void onLogoutSuccess();

    void onError(int code, String msg);
}
