/*
 * Runs the shared purchase flow for a billing channel. A buy call builds an Order, records the
 * caller's goods ID and amount, and hands the order to selectPay. selectPay asks OAuthManager
 * whether to switch away from the channel; if not, it stores the returned order ID and calls
 * replaceGoodsId. replaceGoodsId fetches the goods mapping if needed, rewrites the goods ID and
 * price, and then calls pay. pay, login, logout, onEvent and the Google methods only log here, so
 * a channel's real behaviour comes from subclasses overriding them; initSdk must run before either
 * buy overload, since both read mActivity.
 */
package com.braletor.lib_billing.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.bean.UserInfo;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.EmptyUtils;
import com.braletor.lib_billing.common.util.GetGoodsInfoUtils;
import com.braletor.lib_billing.common.util.GetPhoneInfoUtil;
import com.braletor.lib_billing.common.util.JsonUtils;
import com.braletor.lib_billing.common.util.PhoneInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EventListener so the constructor can register this object on EventBus; onEvent
 * receives each registered ID.
 */
public class CommonPurchase implements EventListener {

    /**
     * 登陆回调
     */
    public LoginListener mLoginListener;
    /**
     * 支付回调
     */
    public PayListener mPayListener;

    /**
     * 上下文
     */
    public Activity mActivity;

    /**
     * 订单ID
     */
    protected String mOrderId;

    /**
     * 原始商品ID，用于查找替换后的商品价格
     */
    private String oldGoodsId;

    /**
     * 替换前的商品价格
     */
    private int oldMoney;

    /**
     * 替换后的商品ID
     */
    private String channelGoodsId;

    /**
     * 替换后的商品价格
     */
    private int channelPrice;

    /**
     * loginListener
     */
    protected LocalPlatformListener platformListener = new LocalPlatformListener() {
        /**
         * login success
         */
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            // Hands the platform's user info to OAuthManager with the current mActivity and
            // mLoginListener. Both fields are read when the callback fires, not when this listener
            // object was created.
            OAuthManager.loginLocalThirdAccount(userInfo, mActivity, mLoginListener);
        }

        /**
         * 取消
         */
        @Override
        public void onLoginCancel() {
            // Cancel and error both report code -1 to the game listener. With no listener set, the
            // outcome only reaches the debug log.
            LogUtils.d("LOGIN CANCEL");
            if (!EmptyUtils.checkObject(mLoginListener)) {
                mLoginListener.loginFail("login cancel", -1);
                LogUtils.i("CommonPurchase--platformListener : login cancel");
            }
        }

        /**
         * 错误
         */
        @Override
        public void onLoginError(String message) {
            LogUtils.d("LOGIN ERROR");
            //登陆回调，错误
            if (!EmptyUtils.checkObject(mLoginListener)) {
                mLoginListener.loginFail(message, -1);
                LogUtils.i("CommonPurchase--platformListener : loginError s :" + message);
            }
        }


        /**
         * logout success
         */
        @Override
        public void onLogoutSuccess() {
            // Logout results are forwarded only when a login listener is set; an error also
            // reports code -1.
            LogUtils.d("LOGOUT SUCCESS");
            /*退登成功后的回调*/
            if (!EmptyUtils.checkObject(mLoginListener)) {
                mLoginListener.logoutSuccess();
            }
        }

        /**
         * 错误
         */
        @Override
        public void onLogoutError(String message) {
            LogUtils.d("LOGOUT ERROR");
            /*退登错误后的回调*/
            if (!EmptyUtils.checkObject(mLoginListener)) {
                mLoginListener.logoutFail(message, -1);
            }
        }


        // Exit-game results are ignored in this base class.
        @Override
        public void onExitGameSuccess() {
        }

        @Override
        public void onExitGameCanceled() {
        }
    };


    /**
     * 构造
     */
    public CommonPurchase() {
        // Registration happens in the constructor, before initSdk sets mActivity. So an overriding
        // onEvent can run while mActivity is still null.
        LogUtils.d("CommonPurchase--EventBus.getInstance().addListener");
        /*注册需要处理的事件ID*/
        EventBus.getInstance().addListener(-1, this);
        EventBus.getInstance().addListener(-2, this);
        EventBus.getInstance().addListener(-3, this);
        EventBus.getInstance().addListener(-4, this);
        EventBus.getInstance().addListener(-5, this);
        EventBus.getInstance().addListener(-6, this);
        EventBus.getInstance().addListener(-7, this);
        EventBus.getInstance().addListener(-8, this);
        EventBus.getInstance().addListener(-9, this);
        EventBus.getInstance().addListener(-10, this);
        EventBus.getInstance().addListener(-11, this);
        EventBus.getInstance().addListener(-12, this);
        EventBus.getInstance().addListener(-13, this);
        EventBus.getInstance().addListener(-22, this);
        EventBus.getInstance().addListener(-23, this);
        EventBus.getInstance().addListener(-24, this);
        EventBus.getInstance().addListener(-25, this);
        EventBus.getInstance().addListener(-26, this);
        EventBus.getInstance().addListener(-100, this);
        EventBus.getInstance().addListener(-150, this);
        EventBus.getInstance().addListener(-151, this);
        EventBus.getInstance().addListener(-152, this);
        EventBus.getInstance().addListener(-154, this);
        EventBus.getInstance().addListener(-200, this);
        EventBus.getInstance().addListener(-201, this);
        EventBus.getInstance().addListener(-202, this);
        EventBus.getInstance().addListener(-203, this);
        EventBus.getInstance().addListener(-204, this);
        EventBus.getInstance().addListener(-205, this);
        EventBus.getInstance().addListener(-300, this);
        EventBus.getInstance().addListener(-301, this);
        EventBus.getInstance().addListener(-302, this);
        EventBus.getInstance().addListener(-400, this);
        EventBus.getInstance().addListener(-500, this);
        EventBus.getInstance().addListener(-501, this);
        EventBus.getInstance().addListener(-600, this);
        EventBus.getInstance().addListener(-700, this);
        EventBus.getInstance().addListener(-800, this);
        EventBus.getInstance().addListener(-801, this);
        // The named Constant.EVENT IDs are registered on the same object as the numeric IDs above.
        EventBus.getInstance().addListener(Constant.EVENT.PLATFORM_INFO, this);
        EventBus.getInstance().addListener(Constant.EVENT.EXTRA_INITIALIZATION, this);
        EventBus.getInstance().addListener(Constant.EVENT.GAME_ROLE_INFO, this);
        EventBus.getInstance().addListener(Constant.EVENT.AUTOMATIC_LOGIN, this);
        EventBus.getInstance().addListener(Constant.EVENT.LOGIN_SUCCESS, this);
        EventBus.getInstance().addListener(Constant.EVENT.LOGIN_FAIL, this);
        EventBus.getInstance().addListener(Constant.EVENT.PAY, this);
        EventBus.getInstance().addListener(Constant.EVENT.GENERAL_PARAMETERS, this);
        EventBus.getInstance().addListener(Constant.EVENT.CAPTURE_SCREEN, this);
    }


    /**
     * 初始化sdk
     *
     * @param activity
     */
    public void initSdk(Activity activity) {
        // mActivity is set before anything else because buy, selectPay and the retry dialog in
        // replaceGoodsId all read it.
        mActivity = activity;
        LogUtils.d( "CommonPurchase--initSdk");
        // Prefetches the goods mapping with a null listener, so no callback follows. If the fetch
        // hasn't succeeded by purchase time, replaceGoodsId starts it again.
        if (!GetGoodsInfoUtils.hasGetGoodsInfo) {
            /*初始化获取商品映射列表*/
            GetGoodsInfoUtils.getGoodsIdInfo(mActivity, PlatformConfig.getInstance().getAppId(),PlatformConfig.getInstance().getPlatformId(), null);
        }
    }

    /**
     * 设置登陆监听器
     *
     * @param loginListener
     */
    public void setLoginListener(LoginListener loginListener) {
        LogUtils.d( "CommonPurchase--setLoginListener");
        mLoginListener = loginListener;
    }

    /**
     * 设置支付监听器
     *
     * @param payListener payListener
     */
    public void setPayListener(PayListener payListener) {
        LogUtils.d( "CommonPurchase--setPayListener");
        mPayListener = payListener;
    }


    /**
     * 支付
     */
    public void buy(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleLevel, int vipLevel, String paymentType) {
        LogUtils.d("CommonPurchase--buy  ");
        // mActivity must already be set by initSdk for getApplication to be reached.
        GetPhoneInfoUtil.getPhoneInfoByReflect(mActivity.getApplication()); //获取手机信息
        LogUtils.d("CommonPurchase--buy--iapId=" + iapId + "&cpOrderId=" + cpOrderId + "&extraParams=" + extraParams + "&realCurrencyAmount=" + realCurrencyAmount + "&realCurrencyType=" + realCurrencyType + "&serverId=" + serverId + "&roleId=" + roleId + "&cpOpenId=" + cpOpenId + "&roleName=" + roleName + "&roleLevel=" + roleLevel + "&vipLevel=" + vipLevel + "&paymentType=" + paymentType);
        final Order order = new Order(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType,serverId, roleId, cpOpenId, roleName,roleLevel, vipLevel, paymentType, "");
        //记录旧ID和实付
        oldGoodsId = order.getIapId();
        oldMoney = order.realCurrencyAmount;
        selectPay(order);
    }

    /**
     * 替换商品ID
     */
    public void replaceGoodsId(final Order order) {
        /*前置条件的判断*/
        if (EmptyUtils.checkObject(order)) {
            // A null order ends the flow here with no pay listener callback.
            return;
        }

        // Takes one of two paths. If the mapping is already loaded, replace and pay run at once;
        // if not, the mapping is fetched first and replace and pay run in the success callback.
        if (!GetGoodsInfoUtils.hasGetGoodsInfo) {
            LogUtils.i( "未成功拉取商品ID配置");

            /*初始化获取商品映射列表*/
            GetGoodsInfoUtils.getGoodsIdInfo(mActivity, PlatformConfig.getInstance().getAppId(), PlatformConfig.getInstance().getPlatformId(), new OnGetGoodsInfoListener() {
                @Override
                public void onGetGoodsInfoSuccess(String result) {
                    LogUtils.i( "拉取商品ID配置成功");
                    replace(order);
                    pay(order);
                }

                @Override
                public void onGetGoodsInfoFail(int code, String msg) {
                    // On fetch failure a dialog lets the user retry. Confirm calls replaceGoodsId
                    // again with the same order, which re-checks hasGetGoodsInfo and refetches.
                    // Cancel does nothing, so mPayListener gets no result for this order.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("下单失败");
                    builder.setMessage("网络异常，是否重新下单？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            replaceGoodsId(order);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            });
        }else{
            LogUtils.i( "已成功拉取商品ID配置");
            replace(order);
            pay(order);
        }
    }

    /**
     * 替换商品ID和价格
     */
    public void replace(final Order order) {
        //判断新的商品ID是否为空,不为空将商品ID和价格都替换
        if (!GetGoodsInfoUtils.goodsIdMap.isEmpty()) {
            LogUtils.i("渠道商品ID不为空");
            //替换
            channelGoodsId = GetGoodsInfoUtils.goodsIdMap.get(order.mIapId);
            order.setIapId(channelGoodsId);

            try {
                //获取渠道商品的价格
                if (!GetGoodsInfoUtils.channelGoodsPriceMap.isEmpty()) {
                    //替换新的商品价格
                    channelPrice = Integer.valueOf(GetGoodsInfoUtils.channelGoodsPriceMap.get(oldGoodsId));
                    order.realCurrencyAmount = channelPrice;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i("替换渠道商品价格出错，商品ID为：" + oldGoodsId);
            }
        } else {
            LogUtils.i( "渠道商品ID为空");
        }
    }

    /**
     * description : 判断走渠道还是金科【替换商品和金额】
     */
    public void selectPay(final Order order) {
        LogUtils.d("CommonPurchase--selectPay");
        // Cleared before the request so that a failed or switched request leaves no earlier order
        // ID in place.
        mOrderId = "";
        OAuthManager.selectPay(mActivity, order, new OnSelectPayListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("onSuccess");
                try {
                    JSONObject object = new JSONObject(result);
                    // optBoolean yields false when "is_switch" is missing, so a response without
                    // that key takes the channel route.
                    boolean is_switch = object.optBoolean("is_switch");
                    if (is_switch) {
                        LogUtils.d("CommonPurchase--use jinke pay");
                        if (!EmptyUtils.checkObject(mPayListener)) {
                            // On the switch route the game's pay listener is told through
                            // selectPay(""), and the flow stops here without goods replacement or
                            // pay.
                            mPayListener.selectPay("");
                        }
                    } else {
                        LogUtils.d("CommonPurchase--use channel pay");
                        // If "data" or "order_id" is absent, the next lines throw, and the catch
                        // below only prints the trace; the flow then ends with no listener
                        // callback.
                        JSONObject data = object.optJSONObject("data");
                        mOrderId = data.getString("order_id");
                        order.setOrderId(mOrderId);
                        replaceGoodsId(order);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("onFail : code：" + code + "msg：" + msg);
                if (!EmptyUtils.checkObject(mPayListener)) {
                    JsonUtils jsonUtils = new JsonUtils();
                    // The failure's message and code go into pay-result JSON with the other two
                    // fields left empty.
                    JsonUtils payFailJson = jsonUtils.toPayResultJson(msg, code, "", "");
                    mPayListener.payFail(payFailJson.toString());
                }
            }
        });
    }


    /**
     * 支付对应渠道
     */
    protected void pay(Order order) {
        // This is where a channel subclass starts its own payment with the order whose goods ID
        // and price were rewritten. The base class only logs.
        LogUtils.d("CommonPurchase--pay");
    }


    /*以JSON字符串传入角色和订单信息的购买*/
    public void buy(String jsonString) {
        LogUtils.d("CommonPurchase--buy: ");
        GetPhoneInfoUtil.getPhoneInfoByReflect(mActivity.getApplication()); //获取手机信息

        try {
            // Expects top-level "roleInfo" and "orderInfo" values that each hold a JSON object. If
            // a key is missing, optString gives text that new JSONObject rejects, and the
            // JSONException catch at the end swallows it with no listener call.
            JSONObject inputJson = new JSONObject(jsonString);

            String roleInfoString = inputJson.optString("roleInfo");
            String orderInfoString = inputJson.optString("orderInfo");

            JSONObject roleInfoJson = new JSONObject(roleInfoString);
            JSONObject orderInfoJson = new JSONObject(orderInfoString);

            // Missing order keys become "" or 0 through the opt getters. cpOpenId is not set on
            // this path.
            Order order = new Order()
                    .setCpOrderId(orderInfoJson.optString("cp_order_id"))
                    .setExtraParams(orderInfoJson.optString("extra_params"))
                    .setRealCurrencyAmount(orderInfoJson.optInt("real_currency_amount"))
                    .setRealCurrencyType(orderInfoJson.optString("real_currency_type"))
                    .setIapId(orderInfoJson.optString("iap_id"))
                    .setGoodsName(orderInfoJson.optString("goods_name"));

            order.setRoleId(roleInfoJson.optString("role_id"));
            order.setRoleLevel(roleInfoJson.optInt("role_level"));
            order.setRoleName(roleInfoJson.optString("role_name"));
            order.setVipLevel(roleInfoJson.optInt("vip_level"));
            order.setServerId(roleInfoJson.optInt("server_id"));

            // The payment type comes from PhoneInfo's platform ID, not from the input JSON.
            order.setPaymentType(PhoneInfo.getPlatformId()+"");

            //记录旧ID和实付
            oldGoodsId = order.getIapId();
            oldMoney = order.realCurrencyAmount;

            //已拉取渠道商品价格时替换商品价格
            if (GetGoodsInfoUtils.hasGetGoodsInfo && !GetGoodsInfoUtils.channelGoodsPriceMap.isEmpty()) {
                try {
                    //替换新的商品价格
                    order.realCurrencyAmount = Integer.valueOf(GetGoodsInfoUtils.channelGoodsPriceMap.get(oldGoodsId));
                    LogUtils.d("替换后的商品价格：" + order.realCurrencyAmount + "分");
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("替换商品价格失败：" + e.getMessage());
                }
            } else {
                LogUtils.d("未替换商品价格");
            }
            selectPay(order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The base class only logs each event; the event ID and data are left to overriding
     * subclasses.
     */
    @Override
    public void onEvent(int id, Object data) {
        LogUtils.d("CommonPurchase--onEvent");
    }


    public void login() {
        LogUtils.d("CommonPurchase--login");
    }

    public void logout() {
        LogUtils.d("CommonPurchase--logout");
    }


    public void initGooglePay(int googleEnvironment, String googleMerchantId, int purchaseType, String kamaAppId, String kamaChannel) {
        LogUtils.d("CommonPurchase--initGooglePay");
    }

    /**
     * The base class returns true without looking at the request code, result code or intent.
     */
    public boolean handleGooglePayResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("CommonPurchase--handleGooglePayResult");
       return true;
    }
}
