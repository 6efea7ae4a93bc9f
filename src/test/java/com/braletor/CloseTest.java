/*
 * Checks that a log line from the game reaches LogUtils prefixed with 游戏日志信息： without finishing
 * the activity, and that LayaPresenter.close finishes the game.
 */
package com.braletor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braletor.activity.MainActivity;
import com.braletor.presenter.LayaPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseTest {

    @Test
    public void theGamesLogIsLoggedAndCloseFinishesTheGame() {
        MainActivity game = AppHarness.loadedGame();

        LayaPresenter.sendLogToNative("level 3 loaded");
        assertTrue(AppHarness.logged("LogUtils").contains("游戏日志信息：level 3 loaded"));
        assertFalse(game.isFinishing());

        LayaPresenter.close();
        // The finish is checked only after the main looper has run whatever close posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
