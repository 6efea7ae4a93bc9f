package com.braletor.engine_common.listener;

import android.app.Activity;
import android.content.Context;

/**
 * Contract a user-center SDK implements for login, payment, event reporting and device helpers.
 * Most reporting methods take untyped varargs, so the number, order and types of their arguments
 * are fixed only by each implementation, not by the compiler.
 */
public interface IUserCenter {
    /**
     * Takes a plain Context. Login and permission screens need an Activity, which is passed
     * separately to showLogin and showPermissions.
     */
    void init(Context context);

    /**
     * 设置登录监听
     *
     * @param listener 登录监听
     */
    void setLoginListener(ILoginListener listener);

    /**
     * 开启登录界面
     *
     * @param activity 上下文
     */
    void showLogin(Activity activity);

    /**
     * 获取权限
     *
     * @see #setLoginListener(ILoginListener)
     *
     * @param activity 上下文
     */
    void showPermissions(Activity activity);

    //退出
    void logout();

    /**
     * 用户登陆之后的账号授权上报
     */
    void accountAuthToGameTime();


    /**
     * 广告相关的自定义事件上报
     * @param obj 事件参数
     */
    void adCustomizeEvent(Object... obj);

    /**
     * 自定义事件上报
     *
     * @param obj 事件参数
     */
    void customizeEvent(Object... obj);

    /**
     * 玩家账号中货币的变化
     *
     * @param obj 事件参数
     */
    void alterCurrency(Object... obj);

    /**
     * 申请支付
     *
     * @param obj 事件参数
     */
    void payRequest(Object... obj);

    /**
     * 支付成功
     * @param obj 事件参数
     */
    void paySuccess(Object... obj);

    /**
     * 支付失败
     * @param obj 事件参数
     */
    void payFail(Object... obj);


    /**
     * 支付取消
     * @param obj 事件参数
     */
    void payCancel(Object... obj);

    /**
     * 设置资源加载相关的回调
     *
     * @param listener 资源加载相关的回调
     */
    void setLoaderListener(ILoaderLister listener);

    /**
     * Has no documented meaning. As with the other varargs reports, its arguments are not checked
     * at compile time.
     */
    void operateFinal(Object... obj);


    /**
     * 请求支付
     * @param midasKey 订单号
     * @param productId 计费点
     * @param productName 商品名字
     * @param fee 钱数
     * @param currency 币种
     * @param conversation 转成游戏中对应货币的参数
     * @param partition 分区
     * @param server 服务器
     * @param buyNum 购买数量
     * @param netWorkType 网络类型
     * @param playerGrade 玩家级别
     * @param payUrl 回调的url
     */
    void launchPurchase(String midasKey,String productId,String productName,
                        int fee, String currency,int conversation,
                        String partition, String server, int buyNum,
                        int netWorkType, int playerGrade, String payUrl);

    /**
     * 角色注册
     *
     * @param obj 上传的参数
     */
    void roleRegister(Object... obj);

    /**
     * 角色登陆
     *
     * @param obj 上传的参数
     */
    void roleLogin(Object... obj);

    /**
     * 任务开始
     *
     * @param obj 事件参数
     */
    void taskStart(Object... obj);

    /**
     * 任务正在运行
     *
     * @param obj 事件参数
     */
    void taskProcessing(Object... obj);

    /**
     * 任务完成
     *
     * @param obj 事件参数
     */
    void taskFinish(Object... obj);

    /**
     * 上传错误日志
     *
     * @param obj 事件参数
     */
    void postErrorLog(Object... obj);

    /**
     * 上传崩溃日志
     *
     * @param obj 事件参数
     */
    void postCrashLog(Object... obj);

    /**
     * 添加第三方用户
     *
     * @param userId   第三方用户Id
     * @param accessToken 第三方用户的accessToken
     * @param username  第三方用户的用户名
     * @param openId   第三方用户openId
     * @param userJson 第三方用户json
     * @param urlParams 第三方用户的urlParams
     * @param payUrl 支付回调的url
     */
    void addThirdUser(int userId, String accessToken, String username, String openId,
                      String userJson, String urlParams, String payUrl);

    /**
     * 步骤开始
     * @param obj 事件参数
     */
    void stepStart(Object... obj);

    /**
     * 步骤结束
     * @param obj 事件参数
     */
    void stepEnd(Object... obj);

    /**
     * 去应用市场
     */
    void gotoMarket();

    /**
     * 设置重力感应和陀螺仪的回调
     *
     * @param listener 传感器数值回调
     */
    void setSensorListener(ISensorListener listener);

    /**
     * 开始陀螺仪
     */
    void startGyroscopeSensor();

    /**
     * 开始重力感应
     */
    void startGravitySensor();

    /**
     * 开始震动,时间为毫秒
     * @param time 震动时间
     */
    void startVibrate(long time);

    //重启app
    void restartApp();

    /**
     * 获得手机信息
     * @return 手机相关的参数信息
     */
    String getPhoneMessages();

    /**
     * 获得手机刘海屏相关的信息
     * @return 手机刘海屏的信息。
     */
    String getPhoneNotchInfo();
    
    
    /**
     * 打开指定网址
     */
    void goToWeb(String url);
}
