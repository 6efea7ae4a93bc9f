/*
 * Checks that scripts sent to the engine before init are held, and that init then runs them in the
 * order given, initializes the channel SDK with the configured app id and key and logs 初始化成功.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braletor.activity.MainActivity;
import com.braletor.presenter.LayaPresenter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initRunsTheQueuedScriptsInOrderAndInitsTheChannelSdk() {
        MainActivity game = AppHarness.loadedGame();
        game.execH5Function("first()");
        game.execH5Function("second()");
        // Nothing reaches ConchJNI's RunJS log before init.
        assertTrue(AppHarness.jsRun().isEmpty());

        LayaPresenter.init();
        // The equality below then also rules out any other script run by init besides the two
        // queued ones.
        AppHarness.waitFor(() -> AppHarness.jsRun().size() == 2);

        assertEquals(Arrays.asList("first()", "second()"), AppHarness.jsRun());
        // event 1011 -> GuoPanPurchaseManager -> initSdk with TrackSdkConfig.properties' guopan_appid/appkey
        assertTrue(AppHarness.logged("GPApi").contains("initSdk appId=118001 appKey=GP7Q2M9X4K"));
        assertTrue(AppHarness.logged("LogUtils").contains("初始化回调:初始化成功"));
    }
}
