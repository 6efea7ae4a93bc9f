/*
 * Holds the shared string and integer constants used as message names, parameter keys, status
 * names and result codes. The top-level fields cover ad panels, ad types, ad status events,
 * callback names and result codes. The nested interfaces hold the API host, request field names,
 * event ids and payment codes. Every value is a literal or a concatenation of literals, so each is
 * a compile-time constant that Java inlines into the classes that reference it; changing one means
 * recompiling those callers.
 */
package com.braletor.main;

public class Constant {
    public static final String CHINNEL_ID = "YOUR_CHANNEL_ID";
    public static final String PLCAEMENT_ID = "YOUR_PLACEMENT_ID";
    /** 面板：开始界面 */
    public static final String AD_START_SCREEN = "start_screen";
    /** 面板：全屏界面 */
    public static final String AD_FULL_SCREEN = "full_screen";

    /** 类型：banner */
    public static final String AD_BANNER = "banner";
    /** 类型：插页 */
    public static final String AD_INTERSTITIAL = "interstitial";
    /** 类型：激励视频 */
    public static final String AD_VIDEO = "video";

    /** 有退出窗 */
    public static final String HAS_EXIT_WINDOW = "1";
    /** 无退出窗 */
    public static final String NO_EXIT_WINDOW = "0";

    /**
     * isExitWindow
     * 参数名
     */
    public static final String IS_EXIT_WINDOW = "isExitWindow";

    /**
     *  adStatus
     *  参数名
     */
    public static final String AD_STATUS = "adStatus";

    /**
     * 广告获取成功状态
     */
    public static final String AD_FETCH_SUCCESS = "adFetchSuccess";

    /**
     * 广告获取失败状态
     */
    public static final String AD_FETCH_FAIL = "adFetchFail";

    /**
     * 广告展示失败状态
     */
    public static final String AD_SHOW_FAIL = "adShowFail";

    /**
     * 广告展示成功状态
     */
    public static final String AD_SHOW_SUCCESS = "adShowSuccess";

    /**
     * 广告点击状态
     */
    public static final String AD_CLICK = "adClick";

    /**
     * 广告关闭状态
     */
    public static final String AD_CLOSE = "adClose";

    /**
     * 广告播放完成状态
     */
    public static final String AD_SHOW_FINISH = "adShowFinish";

    public static final String GET_FRIENDS_LIST = "getFriendsList";
    /**
     * Game types are the strings "1" and "2", not ints, so compare them with equals and never
     * against the integer result codes below.
     */
    public static final String GAME_TYPE_SINGLE = "1";
    public static final String GAME_TYPE_NET = "2";

    public static final String LOGIN_SUCCESS_RETURN = "loginSuccessReturn";

    /** 登录成功回调 */
    public static final String UNITY_LOGIN_SUCCESS = "loginSuccess";
    /** 登出成功回调 */
    public static final String UNITY_LOGOUT_SUCCESS = "logoutSuccess";
    /** 正在支付 */
    public static final String UNITY_PAYING = "paying";
    /** 支付成功回调 */
    public static final String UNITY_PAY_SUCCESS = "paySuccess";
    /** 支付失败回调 */
    public static final String UNITY_PAY_FAIL = "payFail";
    /** 支付取消回调 */
    public static final String UNITY_PAY_CANCEL = "payCancel";
    /** 登录错误回调 */
    public static final String UNITY_LOGIN_ERROR = "loginError";
    /** 分享完成 */
    public static final String UNITY_SHARE_SUCCESS = "shareSuccess";
    /** 分享取消 */
    public static final String UNITY_SHARE_CANCEL = "shareCancel";
    /** 分享失败 */
    public static final String UNITY_SHARE_ERROR = "shareError";
    /**传递unity 是地理位置信息的参数*/
    public static final String UNITY_LOCATION_MSG = "locationMsg";
    /**传送unity 重力信息*/
    public static final String UNITY_GRAVITY_MSG = "gravityMsg";
    /**unity 传送的陀螺仪的信息*/
    public static final String UNITY_GYROSCOPE_MSG = "gyroscopeMsg";
    public static final String UNITY_LOADER_SUCCESS = "loaderSuccess";
    public static final String UNITY_LOADER_FAIL = "loaderFail";

    /**
     * This is a fixed identifier string rather than a message or status name, and it shares no
     * value with any other constant here.
     */
    public static final String UNITY_PARAM = "JKSdk";

    /** 成功 */
    public static final int SUCCESS = 1;
    /** 支付中 */
    public static final int PAYING = 2;
    /** 失败 */
    public static final int FAIL = 3;
    /** 取消 */
    public static final int CANCEL = 4;
    /** 错误 */
    public static final int ERROR = 5;

    /** 基地址 */
    public interface URL {
        /**
         * Interface fields are implicitly public static final, so these work like the class-level
         * constants; GAME_CONFIG_DATA is joined to BASE_HOST at compile time, so changing the host
         * moves that endpoint too.
         */
        String BASE_HOST = "https://api.gamesdk.example";
        /** 获取游戏配置数据 */
        String GAME_CONFIG_DATA = BASE_HOST + "/v1/commonServer/getConfigData";

        /**
         * Upper-case verb name, in the form HttpURLConnection.setRequestMethod accepts.
         */
        String POST = "POST";
    }

    /** 参数 */
    public interface FIELD {
        /**
         * Most keys are snake_case, but ROLE_INFO, ORDER_INFO and EXT_PARAMS are camelCase, so
         * each key must be sent exactly as spelled here.
         */
        String CODE = "code";
        String RESULT = "result";
        String TOKEN = "token";

        String ACCOUNT_TYPE = "account_type";
        String ACCOUNT_NAME = "account_name";
        String APP_ID = "app_id";
        String OPEN_ID = "open_id";
        String PLATFORM_ID = "platform_id";

        String IAP_ID = "iap_id";
        String REAL_CURRENCY_TYPE = "real_currency_type";
        String REAL_CURRENCY_AMOUNT = "real_currency_amount";
        String GOODS_NAME = "goods_name";
        String CURRENCY_BALANCE_INFO = "currency_balance_info";
        /**
         * EXTRA_PARAMS ("extra_params") and EXT_PARAMS ("extParams") are different keys, and using
         * one in place of the other sends the value under the other name.
         */
        String EXTRA_PARAMS = "extra_params";
        String MODE = "mode";

        String PARTY_ID = "party_id";
        String ROLE_ID = "role_id";
        String ROLE_NAME = "role_name";
        String ROLE_LEVEL = "role_level";
        String ROLE_CREATE_TIME = "role_create_time";
        String SERVER_ID = "server_id";
        String VIP_LEVEL = "vip_level";
        String VIP_TYPE = "vip_type";
        String VIP_REMAIN = "vip_remain";
        String SVIP_REMAIN = "svip_remain";

        String STEP_ID = "step_id";
        String STEP_NAME = "step_name";
        String STEP_USED_TIME = "step_used_time";

        String TASK_ID = "task_id";
        String TASK_NAME = "task_name";
        String TASK_TYPE = "task_type";
        String TASK_STATUS = "task_status";
        String TASK_USED_TIME = "task_used_time";

        String ROLE_INFO = "roleInfo";
        String ORDER_INFO = "orderInfo";

        String H5_GAME_URL = "h5_game_url";

        String CP_ORDER_ID = "cp_order_id";
        String EXT_PARAMS = "extParams";

        String HISTORY_RECHARGE = "history_recharge";
    }

    /**
     * Event ids are not contiguous (112, 113, 134 to 138, then 1011, 1012, 1014, 1015 with 1013
     * skipped), so treat each one as an exact tag, never as a range or an index.
     */
    public interface EVENTID{
        /** 角色注册 */
        int ROLE_REGISTER = 112;
        /** 角色登录 */
        int ROLE_LOGIN = 113;
        /** 游戏人物信息 */
        int GAME_ROLE_INFO = 1012;
        /** 额外多传的参数 */
        int EXTRA_INITIALIZATION = 1011;
        /** 通用参数 */
        int GENERAL_PARAMETERS = 1014;
        /** 截图 */
        int CAPTURE_SCREEN = 1015;
        /** 步骤开始 */
        int STEP_START = 134;

        /** 步骤结束 */
        int STEP_END = 135;

        /** 任务开始 */
        int TASK_START = 136;

        /** 任务进入过程 */
        int TASK_PROCESSING = 137;

        /** 任务结束 */
        int TASK_FINISH = 138;
    }

    /**
     * Payment codes are 0, 1, -1 and -2, unlike the top-level codes 1 to 5: PAY.SUCCESS is 0 while
     * SUCCESS is 1, and PAY.FAIL equals SUCCESS, so read each code against the set it came from.
     */
    public interface PAY{
        /** 成功，0*/
        int SUCCESS = 0;
        /** 失败，1*/
        int FAIL = 1;
        /** 取消，-1*/
        int CANCEL = -1;
        /** 支付中，-2*/
        int PROCESSING = -2;
    }
}
