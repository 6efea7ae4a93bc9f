/*
 * Checks that a login before init is held back: it logs 调用登录方法时初始化还没完成 and does not reach the
 * channel, and init then carries it out once, giving the game a login callback with code 0.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braletor.activity.MainActivity;
import com.braletor.presenter.LayaPresenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeferredLoginTest {

    @Test
    public void aLoginBeforeInitIsReplayedOnceInitSucceeds() throws Exception {
        MainActivity game = AppHarness.loadedGame();
        LayaPresenter.login();
        // Awaited through waitFor, which idles the main looper until the line appears.
        AppHarness.waitFor(() -> AppHarness.logged("LogUtils").contains("调用登录方法时初始化还没完成"));
        assertFalse(AppHarness.logged("GPApi").contains("login"));

        LayaPresenter.init();
        JSONObject user = new JSONObject(AppHarness.call("sdkLoginCallback", 1));

        assertEquals(0, user.getInt("code"));
        // Exactly one channel login shows the held call was replayed once, not doubled by init.
        assertEquals(1, AppHarness.logged("GPApi").stream().filter("login"::equals).count());
    }
}
