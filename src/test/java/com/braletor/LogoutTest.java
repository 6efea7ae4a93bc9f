/*
 * After init and login, logout answers the game's sdkLogoutCallback with "0" and logs out of the
 * channel with a uin; scripts sent afterwards are held until init runs again.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braletor.activity.MainActivity;
import com.braletor.presenter.LayaPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutAnswersZeroAndLaterScriptsWaitForTheNextInit() throws Exception {
        MainActivity game = AppHarness.loadedGame();
        AppHarness.initAndLogin(game);

        LayaPresenter.logout();
        assertEquals("0", AppHarness.call("sdkLogoutCallback", 1));
        // Only the prefix is checked, as the uin depends on the login.
        assertTrue(AppHarness.logged("GPApi").stream().anyMatch(m -> m.startsWith("logout uin=")));

        game.execH5Function("afterLogout()");
        assertFalse(AppHarness.jsRun().contains("afterLogout()"));
        LayaPresenter.init();
        // A second init releases the held script.
        AppHarness.waitFor(() -> AppHarness.jsRun().contains("afterLogout()"));
    }
}
