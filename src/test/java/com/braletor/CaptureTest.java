/*
 * Drives a screenshot round trip: posting event -5000 after init makes the engine run
 * jksdk.SDKManager.lp_captureScreen with a fixed path under external storage, and each
 * LayaPresenter.getCaptureScreenCompleted posts that path on event 1015. Whether the file exists
 * decides the toast: none while it is there, 截屏失败 once it has been deleted.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.braletor.activity.MainActivity;
import com.braletor.engine_common.event.EventBus;
import com.braletor.presenter.LayaPresenter;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void aCaptureAskedOnTheEventBusIsTakenByTheGameAndItsPathPostedBack() {
        MainActivity game = AppHarness.loadedGame();
        // init comes first so that scripts for the engine are run instead of held back.
        LayaPresenter.init();
        List<String> shots = AppHarness.events(1015);

        EventBus.getInstance().postEvent(-5000);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/h5/gamehost/laya_gamehost.jpg";
        assertEquals(path, AppHarness.call("lp_captureScreen", 1));

        LayaPresenter.getCaptureScreenCompleted(path);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1015 " + path), shots);
        assertNull(ShadowToast.getLatestToast());

        // delete() returning true also proves the capture left a file at that path.
        assertTrue(new File(path).delete());
        LayaPresenter.getCaptureScreenCompleted(path);
        shadowOf(Looper.getMainLooper()).idle();
        // The event is posted again for a missing file; only the toast tells the two cases apart.
        assertEquals(Arrays.asList("1015 " + path, "1015 " + path), shots);
        assertEquals("截屏失败", ShadowToast.getTextOfLatestToast());
    }
}
