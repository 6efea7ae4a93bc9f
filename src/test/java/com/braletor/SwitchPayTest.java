/*
 * When the server marks platform 109 as switched, a logged-in pay goes to the user center's
 * launchPurchase with the twelve values built from AppHarness.PAY, and select_pay answers with
 * is_switch true.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;

import com.braletor.presenter.LayaPresenter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchPayTest {

    @Test
    public void aSwitchedPlatformPaysThroughTheUserCenterWithThePayJsonsFields() throws Exception {
        AppHarness.serverData("{\"games\":[{\"app_id\":1001,\"platform_id\":109,\"h5_game_url\":\"https://game.example/h5/\"}],"
                + "\"platforms\":[{\"platform_id\":109,\"is_switch\":true}],\"iaps\":[]}");
        AppHarness.initAndLogin(AppHarness.loadedGame());

        LayaPresenter.pay(AppHarness.PAY);
        String expected = "launchPurchase " + Arrays.asList("gold_60", "cp-1", "x", 500, "CNY", 3, "r42", "Hero", 0, 12, 2, "60金币");
        // The purchase line may be logged after pay returns, so the test waits for that exact line
        // instead of reading the log at once.
        AppHarness.waitFor(() -> AppHarness.logged("Initialization").contains(expected));
        assertEquals(true, AppHarness.answered("/v2/select_pay").getBoolean("is_switch"));
    }
}
