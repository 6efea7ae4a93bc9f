/*
 * With server data listing no game, the launch shows a 加载出错 dialog; its OK button asks
 * /v1/commonServer/getConfigData again and a new dialog replaces the old one, so two such requests
 * reach GameServer.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.GameServer;

/** Its own JVM (surefire reuseForks=false): the game server knows no game here. */
@RunWith(RobolectricTestRunner.class)
public class LoadErrorTest {

    @Test
    public void anUnknownGameShowsTheLoadErrorDialogWhoseOkAsksAgain() throws Exception {
        // Must come before launchGame, whose GameServer.start reads the stub.data property set
        // here.
        AppHarness.serverData("{\"games\":[],\"platforms\":[],\"iaps\":[]}");
        AppHarness.launchGame();

        AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加载出错", shadowOf(first).getTitle().toString());

        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A different dialog instance is the sign that the second request failed as well.
        AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, GameServer.RECEIVED.stream().filter(r -> r.startsWith("/v1/commonServer/getConfigData")).count());
    }
}
