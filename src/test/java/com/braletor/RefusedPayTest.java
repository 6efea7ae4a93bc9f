/*
 * Sends two pays before any login: first one whose JSON holds only roleInfo, then AppHarness.PAY.
 * The counts show the first sends no select_pay and runs no payCallback, while the second gets
 * 4001 from the server and one payCallback with result 1.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;

import com.braletor.activity.MainActivity;
import com.braletor.presenter.LayaPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RefusedPayTest {

    @Test
    public void aPayWithoutOrderStartsNothingAndOneWithoutLoginFails() throws Exception {
        MainActivity game = AppHarness.loadedGame();
        LayaPresenter.init();

        LayaPresenter.pay("{\"roleInfo\":{\"role_id\":\"r42\"}}");
        LayaPresenter.pay(AppHarness.PAY);

        assertEquals("{\"result\":1}", AppHarness.call("payCallback", 1));
        assertEquals(4001, AppHarness.answered("/v2/select_pay").getInt("code"));
        assertEquals(1, GameServer.RECEIVED.stream().filter(r -> r.startsWith("/v2/select_pay ")).count());
        assertEquals(1, AppHarness.jsRun().stream().filter(js -> js.startsWith("jksdk.SDKManager.payCallback(")).count());
    }
}
