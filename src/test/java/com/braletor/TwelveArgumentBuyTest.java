/*
 * After a login with the default server data, the twelve-argument BillStartUp.buy goes to the
 * channel SDK's buy with item gp_gold_300, price 30.0 and the select_pay order id as serial. The
 * GPApi stub answers its default code 4, and the game reports result -1.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braletor.lib_billing.common.BillStartUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwelveArgumentBuyTest {

    @Test
    public void theTwelveArgumentBuyTakesTheChannelRoute() throws Exception {
        AppHarness.initAndLogin(AppHarness.loadedGame());

        BillStartUp.buy("gold_300", "cp-2", "x", 2500, "CNY", 3, "r42", "open-1", "Hero", 12, 2, "109");

        assertEquals("{\"result\":-1}", AppHarness.call("payCallback", 1));
        String orderId = AppHarness.answered("/v2/select_pay").getJSONObject("data").getString("order_id");
        assertTrue(AppHarness.logged("GPApi").contains("buy itemId=gp_gold_300 price=30.0 serial=" + orderId + " name="));
    }
}
