/*
 * Maps a version string to one of two list types and turns a type back into display names for the
 * gateway and the version. The has* methods choose the type by substring checks, and
 * getGatewayName and getVersionName accept that type; their Context argument is only checked for
 * null.
 */
package com.selsatec.installer.ui.user.configure.version;

import android.content.Context;
import android.text.TextUtils;

public final class VersionHelper {

    /**
     * 版本类型 1系
     */
    public static final int VERSION_LIST_TYPE_X1 = 1;

    /**
     * 版本类型 0系
     */
    public static final int VERSION_LIST_TYPE_X0 = 0;


    /**
     * 判断版本号是否含 -4 或 _4
     */
    public static int hasNetworkFour(String Version) {

        if (TextUtils.isEmpty(Version)) {
            return VERSION_LIST_TYPE_X0;
        }
        // For example, "3.1-4" gives type 1, while "3.1-5" falls through to type 0.
        if (Version.contains("-4") || Version.contains("_4")) {
            return VERSION_LIST_TYPE_X1;
        }
        if (!Version.contains("-1") && Version.contains("_1")) {

        }
        return VERSION_LIST_TYPE_X0;
    }

    /**
     * 判断版本号是否含 2 或 _2
     */
    public static int hasNetworkTwo(String Version) {

        if (TextUtils.isEmpty(Version)) {
            return VERSION_LIST_TYPE_X0;
        }
        // Any digit 2 anywhere matches, so "1.2.0" and "V2" both give type 1; only strings with no
        // 2 in them reach type 0.
        if (Version.contains("2") || Version.contains("_2")) {
            return VERSION_LIST_TYPE_X1;
        }
        if (!Version.contains("1") && Version.contains("_1")) {

        }
        return VERSION_LIST_TYPE_X0;
    }

    /**
     * 获取网关名称
     *
     * @param context context
     * @param type    type
     * @return Info
     */
    public static String getGatewayName(Context context, int type) {
        // A null context gets the -1 gateway name, the same result as type 0.
        if (context == null) {
            return "智能网关-1";
        }
        if (type == VERSION_LIST_TYPE_X1) {
            return "智能网关-4";
        }
        return "智能网关-1";
    }

    /**
     * 获取版本名称
     *
     * @param context context
     * @param type    type
     * @return Info
     */
    public static String getVersionName(Context context, int type) {
        // A null context gets the 2.x name here, whereas getGatewayName returns its type 0 name in
        // that case.
        if (context == null) {
            return "V 2.x版本";
        }
        if (type == VERSION_LIST_TYPE_X1) {
            return "V 2.x版本";
        }
        return "V 1.x版本";
    }

}
