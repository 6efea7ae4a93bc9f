package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braletor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void grantedPermissionsLeadToTheGameWithTheServersUrl() {
        MainActivity game = AppHarness.launchGame();
        AppHarness.waitFor(() -> game.mWebUrl != null);

        // stubs/server/data.json: app 1001 on platform 109 (TrackSdkConfig.properties)
        assertEquals("https://game.example/h5/index.html", game.mWebUrl);
        assertEquals(game.mWebUrl, AppHarness.engineView(game).getText().toString());
        assertFalse(game.isFinishing());
    }
}
