/*
 * The stub server lists the game on platform 109 but has no platform entries, so platform_login is
 * refused with 2002. The user JSON the login gives back carries that same code, account_type -1
 * and an empty token.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefusedLoginTest {

    @Test
    public void aPlatformLoginTheServerRefusesAnswersWithTheServersCode() throws Exception {
        // the game is there, but the server has not opened platform 109
        AppHarness.serverData("{\"games\":[{\"app_id\":1001,\"platform_id\":109,\"h5_game_url\":\"https://game.example/h5/\"}],"
                + "\"platforms\":[],\"iaps\":[]}");
        JSONObject user = AppHarness.initAndLogin(AppHarness.loadedGame());

        assertEquals(2002, AppHarness.answered("/v2/platform_login").getInt("code"));
        assertEquals(2002, user.getInt("code"));
        assertEquals(-1, user.getInt("account_type"));
        assertEquals("", user.getString("token"));
    }
}
