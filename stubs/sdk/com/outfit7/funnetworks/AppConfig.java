/* Stand-in for the O7 SDK's build flags (com.outfit7.funnetworks.AppConfig): plain fields the app sets. */
package com.outfit7.funnetworks;

public class AppConfig {
    public static boolean RC;
    public static boolean DEVEL;
    public static String BUILD_TYPE;
    public static String BUILD_VENDOR;
}
