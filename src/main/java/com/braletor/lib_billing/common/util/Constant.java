/*
 * Holds the shared constants of the billing library: request header and method text, server
 * endpoints, configuration and JSON key names, payment result codes, event codes, and two
 * numbering schemes for stores. The first scheme is the top-level static ints and the second is
 * the PLATFORM interface. Other classes read these by name. For example, PlatformConfig falls back
 * to NONE_EXISTED_ID, and GetGoodsInfoUtils builds its request from App_ID, Platform_ID and
 * URL_GET_GOODSINFO. Many fields are public static but not final, so any code can reassign them at
 * run time, and every later reader sees the new value.
 */
package com.braletor.lib_billing.common.util;

public class Constant {

    /**
     * Content_Type and application_json are not final, unlike the header name and method text next
     * to them.
     */
    public static final String AUTHORIOZATION = "Authorization";
    public static final String POST = "POST";
    public static String Content_Type = "Content-Type";
    public static String application_json = "application/json";
    public static final String OPEN_ID = "open_id";
    /**
     * Only this class can read Host, and the public endpoints below spell out their full address
     * as literals, so changing Host alone does not change them.
     */
    private static final String Host = "https://api.game-backend.example";
    public static final String URL_CREATE_ORDER="https://api.game-backend.example/v2/create_order";
    public static final String URL_GET_SIGN="https://api.game-backend.example/v1/commonServer/pay/getsign";
    public static final String URL_LOCAL_THIRD_LOGIN="https://api.game-backend.example/v2/platform_login";
    public static final String URL_SELECT_PAY="https://api.game-backend.example/v2/select_pay";
    public static final String URL_UPDATE_ORDER="https://api.game-backend.example/v2/order/update_status";
    public static final String VERSION = "version";
    public static final String OBLIQUE_LINE= "/";
    /**
     * App_ID, Platform_ID and VERSION hold the same key text that PlatformConfig reads from its
     * properties file. App_ID and Platform_ID also name the two fields of the goods request body.
     */
    public static final String App_ID="app_id";
    public static final String BAIDU_APP_ID= "baidu_app_id";
    public static final String BAIDU_APP_KEY= "baidu_app_key";
    public static final String GIONEEONLINE_APP_KEY="gioneeonline_app_key";
    public static final String Platform_ID="platform_id";
    public static final String XIAOMI_APP_ID= "xiaomi_app_id";
    public static final String XIAOMI_APP_KEY= "xiaomi_app_key";

    /**
     * These top-level store numbers differ from the PLATFORM interface values of the same names:
     * HUAWEI is 6 here and 69 there. Check which scheme a caller expects before comparing.
     */
    public static int VIVO =5 ;
    public static final String VIVO_APP_ID="vivo_app_id";
    public static final int M4399 = 10;
    /**
     * Payment result states are numbered 1 to 5.
     */
    public static final int SUCCESS = 1;
    public static final int PAYING = 2;
    public static final int FAIL = 3;
    public static final int CANCEL = 4;
    public static final int ERROR = 5;
    public static int HUAWEI = 6;//HUAWEI
    public static int OPPO = 8;//OPPO
    public static int TENCENT = 21;

    public static String Exit_SP="Exit_SP";
    public static final int COMMON_THIRD_ACCOUNT_TYPE=11;
    /**
     * Channel holds the same key text as FIELD.STORE_NAME.
     */
    public static String Channel = "store_name";
    public static String Channel_ID = "channel_id";
    public static String PAY_VERIFY = "pay_verify";
    public static String PAY_VERIFY_FAILURE = "pay_verify_failure";

    /**
     * Negative payment error and cancel codes, kept apart from the positive states above and from
     * EVENT.PAY_FAIL and EVENT.PAY_CANCEL.
     */
    public static  final int PAY_ERROR = -1;
    public static  final int PAY_CANCEL = -2;

    /**
     * Interface fields are implicitly public static final, so these key names cannot be
     * reassigned, unlike several of the top-level strings.
     */
    public interface FIELD{
        String STORE_NAME = "store_name";
        String PLATFORM_LOGIN_INFO = "platform_login_info";
        String EXT_PARAMS = "extParams";
        String ROLE_INFO = "roleInfo";
        String PLATFORM_ID = "platform_id";
        String XIAO_MI = "xiaomi";
    }

    /**
     * This is the second store numbering. Its values are fixed constants, while many of the
     * top-level store ints can be changed.
     */
    public interface PLATFORM{
        int JINKE = 47;
        int HAOYOUKUAIBAO = 48;
        int JIUYAO = 96;//九曜
        int WIFI = 77;//wifi支付
        int GUOPAN = 109;//果盘
        int TANCHENG = 55;
        int DANGLE=82;//当乐
        int TENCENT=62;//应用宝
        int SHANGYOU=80;//商游
        int LEHIHI=81;
        int SAMSUNG=71;
        int XIAOMI=63;
        int M4399=50;
        int BAIDU=111;
        int QIHOO360=61;
        int TT=76;
        int MEIZU=72;
        int UC=73;
        int YESHEN=108;
        int HUAWEI=69;
        int OPPO=60;
        int VIVO=59;
        int LENOVO=70;
        int TAPTAP=34;
        int HANFENG=79;
        int YOUXIFAN=78;
        int GOOGLE=5;
    }

    /**
     * The per-store verification endpoints end with a slash, while SERVER_NOTIFY does not.
     */
    public interface URL{
        String SERVER_NOTIFY = "https://api.game-backend.example/v1/commonServer";
        String HUAWEI_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/huaWeiOnline/verifyOrder/";
        String UC_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/ucOnline/verifyOrder/";
        String M360_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/360Online/verifyOrder/";
        String SAMSUNG_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/samsungOnline/verifyOrder/";
        String WIFI_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/WifiOnline/verifyOrder/";
        String LENOVO_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/lenovoOnline/verifyOrder/";
        String YOUXIFAN_SERVER_NOTIFY="https://api.game-backend.example/v1/commonServer/GameFanOnline/verifyOrder/";
    }

    /**
     * Event codes: one negative activity event, then a contiguous block from 1000 to 1015 for
     * login, logout, pay and info events.
     */
    public interface EVENT{
        int ACTIVITY_ON_CONFIGURATION_CHANGED = -14;
        int LOGIN_SUCCESS = 1000;
        int LOGIN_FAIL = 1001;
        int LOGIN_CANCEL = 1002;
        int LOGOUT_SUCCESS = 1003;
        int LOGOUT_FAIL = 1004;
        int LOGOUT_CANCEL = 1005;
        int PAY_SUCCESS = 1006;
        int PAY_FAIL = 1007;
        int PAY_CANCEL = 1008;
        int PAY = 1009;
        int PLATFORM_INFO = 1010;
        int EXTRA_INITIALIZATION = 1011;
        int GAME_ROLE_INFO = 1012;
        int AUTOMATIC_LOGIN = 1013;
        int GENERAL_PARAMETERS = 1014;
        int CAPTURE_SCREEN = 1015;
    }

    public static int BAIDU = 15;
    public static int GIONEE = 16;
    public static int XIAOMI = 17;
    public static int QIHOO360 = 14;
    public static int MEIZU = 13;
    public static int SAMSUNG = 11;

    public static int UC = 12;
    public static final String GIONEE_PRIVATE_KEY = "gionee_private_key";
    public static final String GIONEEONLINE_PRIVATE_KEY = "gioneeonline_private_key";
    public static final String GIONEE_API_KEY = "gionee_api_key";


    /**
     * Shared storage name and phone-info key names. The PhoneInfo_ strings that follow hold class
     * and method names as text, network type labels, a percent sign, a file path and default
     * values.
     */
    public static String Share_Name = "PayShare";
    public static String PhoneInfo_APP_ID="JINKE_APP_ID";
    public static String PhoneInfo_APP_KEY="JINKE_APP_KEY";
    public static String PhoneInfo_PLATFORM_ID="JINKE_PLATFORM_ID";
    public static String PhoneInfo_CHANNEL="JINKE_CHANNEL";
    public static String PhoneInfo_phone = "phone";
    public static String PhoneInfo_msim = "phone_msim";
    public static String PhoneInfo_SubscriberId = "getSubscriberId";

    public static String PhoneInfo_ServiceName = "getServiceName";
    public static String PhoneInfo_PhoneFactory = "com.android.internal.telephony.PhoneFactory";
    public static String PhoneInfo_Gemini = "getSubscriberIdGemini";
    public static String PhoneInfo_Manager = "android.telephony.MSimTelephonyManager";
    public static String PhoneInfo_Imsi = "123456789012345";
    public static String PhoneInfo_Unknown = "Unknown";
    public static String PhoneInfo_AndroidId = "0123456789abcdef";


    //网络连接方式
    public static String PhoneInfo_level = "level";
    public static String PhoneInfo_wifi = "wifi";
    public static String PhoneInfo_WCDMA = "WCDMA";
    public static String PhoneInfo_TD_SCDMA = "TD-SCDMA";
    public static String PhoneInfo_CDMA2000 = "CDMA2000";
    public static String PhoneInfo_WIFI = "WIFI";
    public static String PhoneInfo_3G = "3G";
    public static String PhoneInfo_2G = "2G";
    public static String PhoneInfo_4G = "4G";


    //cpu初始化
    public static String PhoneInfo_baifenhao= "%";
    public static String PhoneInfo_cpuinfo= "/proc/cpuinfo";

    //Mac
    public static String PhoneInfo_= "00:00:00:00:00:00";
    /**
     * kuohao is the text of an empty JSON object.
     */
    public static String kuohao= "{}";

    public static final String URL_GET_GOODSINFO="https://api.game-backend.example/v1/commonServer/getIapConfigData";
    public static final String URL_PAY_VERIFY = "https://api.game-backend.example/v1/commonServer/SDK/virtualPay";
    /**
     * This is assigned during class initialization of Constant, so PhoneInfo.spliceUrl() runs when
     * the class is first initialized, for example on the first read of a non-final field such as
     * Content_Type. Compile-time constants such as URL_CREATE_ORDER are inlined into callers and
     * do not trigger it. If spliceUrl throws, initialization fails with
     * ExceptionInInitializerError.
     */
    private static String SPLICE_URL= PhoneInfo.spliceUrl();
    public static final String SAMSUNG_APP_ID = "samsung_app_id";
    public static final String SAMSUNG_CLIENT_ID = "samsung_client_id";
    public static final String SAMSUNG_APPV_KEY = "samsung_appv_key";
    public static final String SAMSUNG_PLATP_KEY  = "samsung_platp_key";
    public static final String SAMSUNG_CLIENT_SECRET = "samsung_client_secret";

    public static final String TAG = "UNITYCALL";
    public static final String M4399_APP_ID = "m4399_app_id";
    public static final String UC_9_YOU_GAME_ID = "uc_you_game_id";
    public static final String UC_WDJ_GAME_ID = "uc_wdj_game_id";
    public static final String App_Key="app_key";
    public static final String OPPO_APP_SECRET = "oppo_app_secret";
    public static final String DANGLE_APP_ID = "dangle_appid";
    /**
     * PlatformConfig returns this id from its integer getters when its configuration was never
     * loaded.
     */
    public static final int NONE_EXISTED_ID = -10086;

    public static final int CAPTURE_SCREEN_ID = -5000;
}
