package com.braletor.lib_billing.common.util;

/**
 * 计费日志开关，BillStartUp 按配置的 log 项设置
 */
public class BLog {
    public static String canLog = "true";
}
