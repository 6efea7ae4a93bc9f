/*
 * Checks that a back key press in the loaded game is consumed, fires event -10 on the EventBus
 * with no data and opens the 退出游戏 dialog, and that the dialog's cancel button logs the close
 * callback and leaves the game running.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.braletor.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** "退出" ends the process (System.exit), so only the cancel is run here. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

    @Test
    public void backShowsTheChannelsExitDialogWhoseCancelKeepsTheGame() {
        MainActivity game = AppHarness.loadedGame();
        List<String> events = AppHarness.events(-10);

        // onKeyDown must return true, meaning the activity handled back itself.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Idles the main looper so whatever the key press posted there has run before the event
        // list and the dialog are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("-10 null"), events);
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(exit).getTitle().toString());

        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel path shows only through this LogUtils line.
        assertTrue(AppHarness.logged("LogUtils").contains("退出回调:调用关闭退出弹框"));
        assertFalse(game.isFinishing());
    }
}
