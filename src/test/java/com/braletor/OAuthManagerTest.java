/*
 * Exercises OAuthManager against GameServer after a local third-party login with account type 11
 * and game_uin 42, done in @Before. Each call answers through a listener that appends to the
 * results list, which the tests poll with waitFor. Failed pay validations and refused virtual-pay
 * verifications are kept as JSON arrays in SharedPreferences under Constant keys and resent by
 * rePayValidation and renewPostCommonPayVerify; the helpers issue orders through selectPay and
 * read those arrays back.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.braletor.lib_billing.common.LoginListener;
import com.braletor.lib_billing.common.OAuthManager;
import com.braletor.lib_billing.common.OnGetSignListener;
import com.braletor.lib_billing.common.OnSelectPayListener;
import com.braletor.lib_billing.common.PayListener;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.bean.PayVerifyInfo;
import com.braletor.lib_billing.common.bean.UserInfo;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GameServer;

/** The billing server's calls, after a platform login as a channel makes it. */
@RunWith(RobolectricTestRunner.class)
public class OAuthManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    @Before
    public void platformLogin() {
        GameServer.start();
        UserInfo user = new UserInfo();
        user.setAccountType(11);
        user.setExtraStr("{\"game_uin\":\"42\"}");
        OAuthManager.loginLocalThirdAccount(user, app, new LoginListener() {
            public void loginSuccess(String mode, String accountName, int accountType, String openId, String token) {
                results.add("loginSuccess");
            }
            public void loginFail(String s, int i) { results.add("loginFail " + i); }
            public void logoutSuccess() { }
            public void logoutFail(String s, int i) { }
        });
        // Waits for either callback, then requires it to be the success.
        AppHarness.waitFor(() -> !results.isEmpty());
        assertEquals("loginSuccess", results.remove(0));
    }

    @Test
    public void getSignHandsOnTheServersSign() throws Exception {
        OAuthManager.getSign(app, new JSONObject().put("order_id", "o-1"), "key-1", new OnGetSignListener() {
            public void onGetSignSuccess(String sign) { results.add(sign); }
            public void onGetSignFail(int code, String msg) { results.add("fail " + code); }
        });
        AppHarness.waitFor(() -> !results.isEmpty());
        // The sign must come through unchanged from the getsign reply.
        assertEquals(AppHarness.answered("/v1/commonServer/pay/getsign").getString("sign"), results.get(0));
    }

    @Test
    public void aFailedPayValidationIsSavedAndResentUntilAccepted() throws Exception {
        String issued = issueOrder();
        PayListener listener = payListener();
        OAuthManager.payValidation(app, issued, listener);
        AppHarness.waitFor(() -> results.size() == 1);
        // A freshly issued order validates and its id appears in the success text.
        assertTrue(results.get(0).startsWith("paySuccess") && results.get(0).contains(issued));

        // An order the server never issued fails with 6001 and is kept.
        OAuthManager.payValidation(app, "SO-unknown", listener);
        String second = issueOrder();
        GameServer.stop();
        // With the server stopped, this validation fails too and is kept as well.
        OAuthManager.payValidation(app, second, listener);
        AppHarness.waitFor(() -> results.size() == 3);
        assertTrue(results.get(1).startsWith("payFail") && results.get(1).contains("6001"));
        assertTrue(results.get(2).startsWith("payFail"));
        // Both failures are stored: SO-unknown and the order sent while offline.
        assertEquals(2, saved(Constant.PAY_VERIFY_FAILURE).length());

        GameServer.start();
        // With the server back, the offline order is accepted and removed; SO-unknown is refused
        // again and stays as the one saved entry.
        OAuthManager.rePayValidation(app);
        AppHarness.waitFor(() -> saved(Constant.PAY_VERIFY_FAILURE).length() == 1);
        assertEquals("SO-unknown", saved(Constant.PAY_VERIFY_FAILURE).getJSONObject(0).getString("order_id"));
    }

    @Test
    public void aRefusedCommonPayVerifyIsResentWithTheOpenKey() throws Exception {
        OAuthManager.commonPayVerify(app, new PayVerifyInfo("{\"order_id\":\"SO-1\"}"));
        // The first verify is refused with 7001 and saved under PAY_VERIFY.
        AppHarness.waitFor(() -> saved(Constant.PAY_VERIFY).length() == 1);
        assertEquals(7001, AppHarness.answered("/v1/commonServer/SDK/virtualPay").getInt("code"));

        // Resends the saved verify with key, open id, pf and pfkey; acceptance empties the stored
        // string.
        OAuthManager.renewPostCommonPayVerify(app, "key-1", "open-1", "pf-1", "pfkey-1");
        // Waits on the empty string, the same value saved() reads as nothing stored.
        AppHarness.waitFor(() -> SharedPreferencesUtils.getSpString(app, Constant.PAY_VERIFY).isEmpty());
        assertEquals(0, AppHarness.answered("/v1/commonServer/SDK/virtualPay").getInt("code"));
    }

    private JSONArray saved(String key) {
        try {
            String json = SharedPreferencesUtils.getSpString(app, key);
            // An empty stored string means nothing saved and becomes an empty array instead of a
            // parse error.
            return json.isEmpty() ? new JSONArray() : new JSONArray(json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Issues an order for gold_60 through selectPay and returns order_id from the answer's data
     * object.
     */
    private String issueOrder() {
        List<String> ids = new ArrayList<>();
        OAuthManager.selectPay(app, new Order().setIapId("gold_60"), new OnSelectPayListener() {
            public void onSuccess(String result) {
                ids.add(result);
            }
            public void onFail(int code, String msg) { ids.add("fail " + code); }
        });
        AppHarness.waitFor(() -> !ids.isEmpty());
        try {
            return new JSONObject(ids.get(0)).getJSONObject("data").getString("order_id");
        } catch (Exception e) {
            // The raw answer becomes the assertion message, so a fail code shows what came back.
            throw new AssertionError(ids.get(0), e);
        }
    }

    private PayListener payListener() {
        // Each callback adds its own prefix, letting tests tell which one fired with startsWith.
        return new PayListener() {
            public void paySuccess(String s) { results.add("paySuccess " + s); }
            public void paying(String s) { results.add("paying " + s); }
            public void payFail(String s) { results.add("payFail " + s); }
            public void payCancel(String s) { results.add("payCancel " + s); }
            public void selectPay(String s) { results.add("selectPay " + s); }
        };
    }
}
