/*
 * Covers both outcomes of the launch. With permissions granted, the game opens the page the server
 * data points to. With one denied, the launcher shows a dialog, hands nothing over, and finishes
 * once the dialog's negative button is pressed.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.braletor.activity.CheckPermissionsActivity;
import com.braletor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void grantedPermissionsLeadToTheGameWithTheServersUrl() {
        MainActivity game = AppHarness.loadedGame();

        // stubs/server/data.json: app 1001 on platform 109 (TrackSdkConfig.properties)
        assertEquals("https://game.example/h5/index.html", game.mWebUrl);
        assertEquals(game.mWebUrl, AppHarness.engineView(game).getText().toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseExitFinishes() {
        CheckPermissionsActivity launcher = AppHarness.launcher();
        AppHarness.answerPermissions(launcher, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertNull(AppHarness.handedOver(launcher));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's effects may be posted, so the main looper is idled before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }
}
