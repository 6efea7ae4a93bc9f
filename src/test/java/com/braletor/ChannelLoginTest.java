/*
 * Checks that the channel login answers the H5 game with code 0, account type 11 and the open id
 * and access token that GameServer issued on /v2/platform_login, registers that account with the
 * user center through addThirdUser and shows the permissions prompt.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {

    @Test
    public void aGuoPanLoginAnswersWithTheAccountThePlatformLoginIssued() throws Exception {
        JSONObject user = AppHarness.initAndLogin(AppHarness.loadedGame());

        // answered() takes the last reply on that path, so this is the token issued for this
        // login.
        JSONObject issued = AppHarness.answered("/v2/platform_login");
        assertEquals(0, user.getInt("code"));
        assertEquals(11, user.getInt("account_type"));
        assertEquals(issued.getString("open_id"), user.getString("open_id"));
        assertEquals(issued.getString("access_token"), user.getString("token"));
        // The empty strings are addThirdUser's other arguments, passed blank in this flow.
        assertTrue(AppHarness.logged("Initialization").contains("addThirdUser " + Arrays.asList(
                11, "", "", issued.getString("access_token"), issued.getString("open_id"), "", "")));
        assertTrue(AppHarness.logged("Initialization").stream().anyMatch(m -> m.startsWith("showPermissions")));
    }
}
