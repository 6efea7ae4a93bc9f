/*
 * Sends channel logins, payment-channel selection, sign requests and order verifications to the
 * payment server, and keeps failed verification bodies in SharedPreferences so they can be resent.
 * A successful loginLocalThirdAccount fills the shared static mUser with account type, open id and
 * token. selectPay, payValidation and commonPayVerify read those fields, so they should run after
 * a login; otherwise they send whatever a fresh UserInfo holds. Requests are enqueued
 * asynchronously and their results reach listeners through callbacks. Failed verifications are
 * appended to JSON array strings under two preference keys, then replayed by rePayValidation and
 * renewPostCommonPayVerify.
 */
package com.braletor.lib_billing.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.bean.BaseReq;
import com.braletor.lib_billing.common.bean.LocalThirdLoginReq;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.bean.PayVerifyInfo;
import com.braletor.lib_billing.common.bean.SignParam;
import com.braletor.lib_billing.common.bean.UserInfo;
import com.braletor.network.Callback;
import com.braletor.network.NetWorkTools;
import com.braletor.network.Request;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.DesUtils;
import com.braletor.lib_billing.common.util.EmptyUtils;
import com.braletor.lib_billing.common.util.GetPhoneInfoUtil;
import com.braletor.lib_billing.common.util.JsonUtils;
import com.braletor.lib_billing.common.util.PhoneInfo;
import com.braletor.lib_billing.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OAuthManager {

    /**
     * Process-wide session read by the pay methods. In this class it is changed field by field
     * only inside a successful login callback, so it holds the values of the last login that
     * succeeded.
     */
    private static UserInfo mUser;

    static {
        mUser = new UserInfo();
    }

    /**
     * 黑渠道登录
     */
    public static void loginLocalThirdAccount(UserInfo userInfo, Context context, LoginListener loginListener) {
        // Refreshes PhoneInfo, builds a signed LocalThirdLoginReq from userInfo and posts it. If
        // EmptyUtils.checkObject flags userInfo or context, the method returns before any request
        // and no listener callback runs.
        LogUtils.d("billing---OAuthManager--loginLocalThirdAccount");
        if (EmptyUtils.checkObject(userInfo)) {
            return;
        }
        if (EmptyUtils.checkObject(context)) {
            return;
        }

        // selectPay and commonPayVerify skip this call and read PhoneInfo as an earlier call left
        // it.
        GetPhoneInfoUtil.getPhoneInfoByReflect((Application) context.getApplicationContext());
        LocalThirdLoginReq localThirdLoginReq = new LocalThirdLoginReq();
        // Seconds since epoch. The same value is put into the signed text and into eventTime.
        // Example: app id 12 at second 1000 signs the string "121000" with the app key.
        long eventTime = System.currentTimeMillis() / 1000;
        String appId_time = PhoneInfo.getAppId() + String.valueOf(eventTime);
        String signature = "";
        // A signing failure is only logged; the request still goes out with an empty signature.
        try {
            signature = DesUtils.hmacSHA1(PhoneInfo.getAppKey(), appId_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        localThirdLoginReq.setPlatFormLoginInfo(userInfo.getExtraStr());
        localThirdLoginReq.setSignature(signature);
        localThirdLoginReq.setAccountType(userInfo.getAccountType());
        localThirdLoginReq.setEventTime(eventTime);
        String json = JsonUtils.toJson(localThirdLoginReq);
        LogUtils.i("billing---OAuthManager--loginLocalThirdAccount json : " );
        Request request = new Request.Builder("https://api.paygate.example/v2/platform_login").method("POST").addBody(json).build();
        NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("billing---OAuthManager--loginLocalThirdAccount onSuccess："  );
                String openId = "";
                String token = "";
                // New PlatformInfo and Data objects replace any already on the caller's userInfo
                // before the response is parsed.
                userInfo.platform_info = new UserInfo.PlatformInfo();
                userInfo.platform_info.data = new UserInfo.Data();

                try {
                    JSONObject jsonObject_re = new JSONObject(response);
                    openId = jsonObject_re.getString("open_id");
                    // getString throws JSONException when a key is absent, so the fallback to
                    // userInfo's value applies only when open_id or access_token is present but
                    // empty.
                    openId = TextUtils.isEmpty(jsonObject_re.getString("open_id")) ? userInfo.getOpenId() : jsonObject_re.getString("open_id");
                    token = TextUtils.isEmpty(jsonObject_re.getString("access_token")) ? userInfo.getToken() : jsonObject_re.getString("access_token");
                    // Reached only after both fields parsed. optString gives an empty string when
                    // platform_info is absent, so the event still fires.
                    EventBus.getInstance().postEvent(Constant.EVENT.PLATFORM_INFO,jsonObject_re.optString("platform_info"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // an answer without open_id or access_token is a failed login
                    onFail(e.getMessage(), -1);
                    return;
                }
                // mUser is updated before the listener check, so the session is stored even when
                // no listener was passed.
                mUser.setAccountType(userInfo.getAccountType());
                mUser.setOpenId(openId);
                mUser.setToken(token);

                if (EmptyUtils.checkObject(loginListener)) {
                    return;
                }
                LogUtils.d("LOGIN SUCCESS");
                // The first two arguments are always empty strings; the resolved openId and token
                // come last.
                loginListener.loginSuccess("", "", userInfo.getAccountType(), openId, token);
                // Posted after the listener call and carries the shared mUser reference.
                EventBus.getInstance().postEvent(Constant.EVENT.AUTOMATIC_LOGIN,mUser);

            }

            @Override
            public void onFail(String message, int code) {
                // Runs both for network failures and for the parse failure above, which passes
                // code -1.
                LogUtils.e("LOGIN FAIL： code :" + code + ", msg ：" + message);
                if (EmptyUtils.checkObject(loginListener)) {
                    return;
                }
                LogUtils.e("LOGIN FAIL");
                loginListener.loginFail(message, code);
            }
        });
    }


    /**
     * 黑渠道选择通道id
     */
    public static void selectPay(Context context, Order order, OnSelectPayListener listener) {
        // Stamps the caller's order in place with a fresh signature, event time and mUser's
        // account type, then posts it with mUser's token as a Bearer header. The raw response or
        // the failure goes straight to listener. Relies on an earlier login and on PhoneInfo
        // already being filled, since it does not refresh PhoneInfo.
        if (EmptyUtils.checkObject(context)) {
            return;
        }
        if (EmptyUtils.checkObject(order)) {
            return;
        }
        long eventTime = System.currentTimeMillis() / 1000;
        String appId_time = PhoneInfo.getAppId() + String.valueOf(eventTime);
        String signature = "";
        try {
            signature = DesUtils.hmacSHA1(PhoneInfo.getAppKey(), appId_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        order.setSignature(signature);
        order.setAccountType(mUser.getAccountType());
        order.setEventTime(eventTime);
        String json = JsonUtils.toJson(order);
        Request request = new Request.Builder("https://api.paygate.example/v2/select_pay").method("POST")
                .addHeader("Authorization", "Bearer " + mUser.getToken())
                .addBody(json)
                .build();
        NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String response) {
                if (!EmptyUtils.checkObject(listener)) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFail(String message, int code) {
                LogUtils.i(code + ": " + message);
                if (!EmptyUtils.checkObject(listener)) {
                    listener.onFail(code, message);
                }
            }
        });
    }

    public static void getSign(Context context, JSONObject json, String thirdLoginKey, OnGetSignListener listener) {
        // Sends json's text and thirdLoginKey, tagged with the app id and platform id, for the
        // server to sign, and returns the response's sign field. A response that is not JSON, or
        // that lacks sign, is swallowed in the catch, so the listener then gets neither callback.
        if (EmptyUtils.checkObject(context)) {
            return;
        }
        if (EmptyUtils.checkObject(json)) {
            return;
        }
        GetPhoneInfoUtil.getPhoneInfoByReflect((Application) context.getApplicationContext());
        String sign = json.toString();
        LogUtils.i("签名参数：" + sign);
        SignParam signParam = new SignParam(sign, thirdLoginKey);
        signParam.setId(String.valueOf(PhoneInfo.getAppId()));
        signParam.setPld(String.valueOf(PhoneInfo.getPlatformId()));
        String signParam_str = JsonUtils.toJson(signParam);
        Request request = new Request.Builder("https://api.paygate.example/v1/commonServer/pay/getsign").method("POST").addBody(signParam_str).build();
        NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String sign = jsonObject.getString("sign");
                    if (!EmptyUtils.checkObject(listener)) {
                        listener.onGetSignSuccess(sign);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message, int code) {
                if (!EmptyUtils.checkObject(listener)) {
                    listener.onGetSignFail(code, message);
                }
            }
        });
    }

    /**
     * 黑渠道支付校验
     */

    public static void payValidation(Context context, String orderId, PayListener payListener) {
        // Builds the verification body and signs it with DesUtils.sign. On success, paySuccess
        // gets the server response extended with platform_order_id set empty and order_id set to
        // orderId. On failure, payFail gets a toPayResultJson result, and the signed body is
        // queued for rePayValidation.
        LogUtils.d("billing---OAuthManager--payValidation");
        if (EmptyUtils.checkObject(context)) {
            return;
        }
        GetPhoneInfoUtil.getPhoneInfoByReflect((Application) context.getApplicationContext());
        long eventTime = System.currentTimeMillis() / 1000;
        // Fields are added in this order: BaseReq fields, order id, mUser's account type, time,
        // mUser's open id. The signature below covers exactly this toString text, before the
        // signature field itself is appended.
        JsonUtils json = new JsonUtils().toBaseJson(new BaseReq())
                .toJson("order_id", orderId)
                .toJson("account_type", mUser.getAccountType())
                .toJson("event_time_client", eventTime)
                .toJson("open_id", mUser.getOpenId());
        String signature = "";
        try {
            signature = DesUtils.sign(json.toString(), "YOUR_SIGN_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json_str = "";
        if (!EmptyUtils.checkObject(json)) {
            json_str = json.toJson("signature", signature).toString();
        }
        Request request = new Request.Builder("https://api.paygate.example/v2/order/update_status").method("POST").addBody(json_str).build();
        // A separate local is needed because json_str is reassigned, and the anonymous Callback
        // can only capture an effectively final variable.
        String finalJson_str = json_str;
        NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String response) {
                if (!EmptyUtils.checkObject(payListener)) {
                    // The response text is the base object, so the listener sees the server's
                    // fields plus these two.
                    JsonUtils json = new JsonUtils(response).toJson("platform_order_id", "").toJson("order_id", orderId);
                    LogUtils.i(json.toString());
                    payListener.paySuccess(json.toString());
                }
            }

            @Override
            public void onFail(String message, int code) {
                if (!EmptyUtils.checkObject(payListener)) {
                    JsonUtils json = new JsonUtils().toPayResultJson(message, code, orderId, "");
                    LogUtils.i(json.toString());
                    payListener.payFail(json.toString());
                }
                // Queued even when payListener is absent, so the order can be resent after a later
                // login.
                saveFailOrder(context, finalJson_str);
            }
        });
    }


    /**
     * Appends data to a JSON array string: it drops the stored value's last character, then adds a
     * comma, data and a closing bracket. Example: stored [A] plus B gives [A,B]; with nothing
     * stored the result is [B]. A stored value must therefore end in ], and data is inserted
     * as-is.
     */
    private static void saveFailOrder(Context context, String data) {
        String pay_verify_failure = SharedPreferencesUtils.getSpString(context, Constant.PAY_VERIFY_FAILURE);
        StringBuilder json = new StringBuilder();
        if (!TextUtils.isEmpty(pay_verify_failure)) {
            json.append(pay_verify_failure.substring(0, pay_verify_failure.length() - 1));
            json.append(",");
            json.append(data);
            json.append("]");
        } else {
            json.append("[");
            json.append(data);
            json.append("]");
        }
        String res = json.toString();
        SharedPreferencesUtils.putSpString(context, Constant.PAY_VERIFY_FAILURE, res);
    }

    /**
     * Rewrites the stored array without the entries whose order_id equals orderId. Each element is
     * added and then removed again on a match, so every duplicate of that id is dropped and the
     * rest keep their order. A parse error leaves the stored text unchanged.
     */
    private static void removeFailOrder(Context context, String orderId) {
        String json = SharedPreferencesUtils.getSpString(context, Constant.PAY_VERIFY_FAILURE);
        try {
            if (!TextUtils.isEmpty(json)) {
                List list = new ArrayList();
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    list.add(jsonObject);
                    if (jsonObject.optString("order_id").equals(orderId)) {
                        list.remove(jsonObject);
                    }
                }
                String remainingOrders = new JSONArray(list).toString();
                SharedPreferencesUtils.putSpString(context, Constant.PAY_VERIFY_FAILURE, remainingOrders);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void rePayValidation(Context context) {
        // Resends each stored failed verification whose open_id matches mUser, one request per
        // entry, and removes an entry by order_id when its resend succeeds. Entries for other
        // users, and resends that fail, stay stored. Nothing runs until a login has set an open
        // id.
        String json = SharedPreferencesUtils.getSpString(context, Constant.PAY_VERIFY_FAILURE);
        LogUtils.i("rePayValidation : " + json);
        Log.i("LogUtils","rePayValidation : " + json);
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(mUser.getOpenId())) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject_data = jsonArray.optJSONObject(i);

                if (jsonObject_data.optString("open_id").equals(mUser.getOpenId())) {
                    // The stored body already holds its signature from payValidation, so it is
                    // posted unchanged.
                    Request request = new Request.Builder("https://api.paygate.example/v2/order/update_status").method("POST").addBody(jsonObject_data.toString()).build();
                    NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // Each success rereads the stored array and writes it back without
                                // this order, rather than editing the array iterated here.
                                removeFailOrder(context, jsonObject_data.getString("order_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String message, int code) {
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通用渠道支付校验
     */
    public static void commonPayVerify(Context context, PayVerifyInfo payVerifyInfo) {
        // Signs payVerifyInfo the same way as the login request, adds mUser's account type and
        // token, and posts it with PhoneInfo.spliceUrl appended to the path. Success is only
        // logged. On failure the serialized body is queued under PAY_VERIFY for
        // renewPostCommonPayVerify. payVerifyInfo is used without a check, so it must not be null.
        LogUtils.d("billing---OAuthManager--commonPayVerify");
        if (EmptyUtils.checkObject(context)) {
            return;
        }
        long eventTime = System.currentTimeMillis() / 1000;
        String appId_time = PhoneInfo.getAppId() + String.valueOf(eventTime);
        String signature = "";
        try {
            signature = DesUtils.hmacSHA1(PhoneInfo.getAppKey(), appId_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        payVerifyInfo.setSignature(signature);
        payVerifyInfo.setAccountType(mUser.getAccountType());
        payVerifyInfo.setEventTime(eventTime);
        String payVerifyInfo_str = JsonUtils.toJson(payVerifyInfo);
        Request request = new Request.Builder("https://api.paygate.example/v1/commonServer/SDK/virtualPay" + PhoneInfo.spliceUrl())
                .method("POST")
                .addHeader("Authorization", "Bearer " + mUser.getToken())
                .addBody(payVerifyInfo_str).build();
        NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("billing---OAuthManager--commonPayVerify success");
            }

            @Override
            public void onFail(String message, int code) {
                LogUtils.d("billing---OAuthManager--commonPayVerify fail : " + message);
                saveCommonPayVerifyData(context, payVerifyInfo_str);
            }
        });

    }

    /**
     * Same append-to-array scheme as saveFailOrder, but stored under the PAY_VERIFY key.
     */
    private static void saveCommonPayVerifyData(Context context, String data) {
        LogUtils.d("billing---OAuthManager--saveCommonPayVerifyData ");
        //请求失败后,存储参数
        String commonPayVerifyData = SharedPreferencesUtils.getSpString(context, Constant.PAY_VERIFY);
        StringBuilder commonPayVerify_STR = new StringBuilder();
        if (!TextUtils.isEmpty(commonPayVerifyData)) {
            commonPayVerify_STR.append(commonPayVerifyData.substring(0, commonPayVerifyData.length() - 1));
            commonPayVerify_STR.append(",");
            commonPayVerify_STR.append(data);
            commonPayVerify_STR.append("]");
        } else {
            commonPayVerify_STR.append("[");
            commonPayVerify_STR.append(data);
            commonPayVerify_STR.append("]");
        }
        String payVerifyData_res = commonPayVerify_STR.toString();
        SharedPreferencesUtils.putSpString(context, Constant.PAY_VERIFY, payVerifyData_res);
    }


    private static void removeCommonPayVerifyData(Context context) {
        // Clears the whole queue at once, because renewPostCommonPayVerify sends every entry in
        // one request.
        SharedPreferencesUtils.putSpString(context, Constant.PAY_VERIFY, "");
    }


    /**
     * 通用渠道登录后重新请求补单
     */

    public static void renewPostCommonPayVerify(Context context, String openKey, String openId, String pf, String pfKey) {
        // Writes the new openKey, openId, pf and pfKey into each stored entry's order_info, then
        // posts the whole array in one request and clears the queue only on success. openKey must
        // not be null. If any entry fails to parse, the catch keeps the original stored text, and
        // that unchanged text is sent.
        LogUtils.d("billing---OAuthManager--renewPostCommonPayVerify ");
        String commonPayVerifyData = SharedPreferencesUtils.getSpString(context, Constant.PAY_VERIFY);
        if (TextUtils.isEmpty(commonPayVerifyData) || openKey.isEmpty()) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(commonPayVerifyData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject_item = jsonArray.optJSONObject(i);
                // order_info is held as a JSON string inside each entry, so it is parsed, updated
                // and written back as a string.
                String order_info = jsonObject_item.optString("order_info");
                JSONObject jsonObject_orderInfo = new JSONObject(order_info);
                jsonObject_orderInfo.put("openkey", openKey);
                jsonObject_orderInfo.put("openid", openId);
                jsonObject_orderInfo.put("pf", pf);
                jsonObject_orderInfo.put("pfkey", pfKey);
                jsonObject_item.put("order_info", jsonObject_orderInfo.toString());
            }
            // Only reached when every entry was updated; otherwise the edits made to jsonArray are
            // discarded.
            commonPayVerifyData = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder("https://api.paygate.example/v1/commonServer/SDK/virtualPay" + PhoneInfo.spliceUrl()).method("POST").addBody(commonPayVerifyData).build();
        NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
            @Override
            public void onSuccess(String response) {
                // The queue is cleared only here, so a failed resend keeps every entry for the
                // next login.
                removeCommonPayVerifyData(context);
            }

            @Override
            public void onFail(String message, int code) {

            }
        });
    }



}
