/*
 * Pays through the channel after init and login. With no pay result preset the game gets result
 * -1, while the order from /v2/select_pay is bought as the channel item mapped from gold_60 and
 * the role is uploaded; presetting result 0 makes the second pay answer 0.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braletor.presenter.LayaPresenter;
import com.flamingo.sdk.access.GPApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {

    @Test
    public void aChannelPayBuysTheMappedGoodsAtTheChannelPrice() throws Exception {
        AppHarness.initAndLogin(AppHarness.loadedGame());

        LayaPresenter.pay(AppHarness.PAY);
        assertEquals("{\"result\":-1}", AppHarness.call("payCallback", 1));
        String orderId = AppHarness.answered("/v2/select_pay").getJSONObject("data").getString("order_id");
        // stubs/server/data.json maps gold_60 to gp_gold_60 at 600 fen
        assertTrue(AppHarness.logged("GPApi").contains("buy itemId=gp_gold_60 price=6.0 serial=" + orderId + " name=60金币"));
        assertTrue(AppHarness.logged("GPApi").contains("uploadPlayerInfo playerId=r42 type=100 level=12 serverId=3"));

        GPApiFactory.setNextPayResult(0);
        LayaPresenter.pay(AppHarness.PAY);
        // The second callback carries the preset result.
        assertEquals("{\"result\":0}", AppHarness.call("payCallback", 2));
    }
}
