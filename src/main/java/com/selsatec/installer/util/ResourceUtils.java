/*
 * Converts between integer codes and the localized labels shown for them, parses such labels back
 * into codes, packs numbers and strings into big-endian byte arrays, and joins byte arrays. One
 * instance is created lazily by getInstance and keeps the first Context it receives. Some methods
 * read that stored context, others take a Context argument, and a few read strings through the
 * application instance. Most code-to-label methods have a label-to-code partner that matches the
 * same string resources, so a code or resource changed on one side must be changed on the other.
 * encodeString and readString share one layout: a 16-bit big-endian byte count followed by UTF-8
 * bytes. The static languageType, set by initLanguageType, selects the date layout in formatDate,
 * so it has to be set before dates are formatted.
 */
package com.selsatec.installer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 资源工具类，将整型编码与对应的显示字符串互相转换，并提供字节转换等辅助方法。
 */
public class ResourceUtils
{
    /**
     * Passed to the preference lookup in applyLanguage as its default value and then compared with
     * the value read; a stored value equal to it selects the Chinese language code.
     */
    private static final String DEFAULT_LANGUAGE_MODE = "zh";

    /**
     * Created on the first getInstance call and never replaced afterwards, so every caller shares
     * the same object and the same stored context.
     */
    private static ResourceUtils instance;

    /**
     * Monitor used only by getInstance, so threads racing on the first call build at most one
     * instance.
     */
    private static final Object lock = new Object();

    /**
     * Set once by the constructor. Several methods return an empty, null or no-config value when
     * it is null. Methods that take their own Context parameter use that argument instead and
     * never read this field.
     */
    private Context context;

    /**
     * 当前界面语言类型：1 中文，2 英文，0 未初始化。
     */
    public static int languageType = 0;


    /**
     * Constructor.
     *
     * @param context interface to global information
     */
    private ResourceUtils(Context context)
    {
        this.context = context;
    }


    /**
     * 获取ResourceUtils的单例实例。
     *
     * @param context interface to global information
     *
     * @return ResourceUtils的实例对象
     */
    public static ResourceUtils getInstance(Context context)
    {
        // 如果实例为空，则进入同步块，创建实例
        if (instance == null)
        {
            // The outer null test lets calls after creation skip the lock. The inner test repeats
            // it under the lock because another thread may have created the instance while this
            // one waited.
            synchronized (lock)
            {
                if (instance == null)
                {
                    // Only the context from the very first call is stored; contexts passed on any
                    // later call are ignored.
                    instance = new ResourceUtils(context);
                }
            }
        }
        // 返回实例对象
        return instance;
    }


    /**
     * 根据站类型编码获取站类型名称。
     *
     * @param type 站类型编码
     *
     * @return 站类型名称
     */
    public String getTypeName(int type)
    {
        // Without a context no resource can be read, so an empty string is returned instead of the
        // no-config label.
        if (context == null)
        {
            return "";
        }

        String typeName;
        // Codes 0 to 8 map to labels, and getTypeCode maps labels back, so a new code or label
        // needs a matching branch there. Codes 7 and 8 use fixed Chinese text instead of
        // resources, so they show the same text in every language.
        switch (type)
        {
            case 0:
                typeName = context.getString(R.string.common_no_config);
                break;

            case 1:
                typeName = context.getString(R.string.station_station_type_in);
                break;

            case 2:
                typeName = context.getString(R.string.station_station_type_out);
                break;

            case 3:
                typeName = context.getString(R.string.off_office);
                break;

            case 4:
                typeName = context.getString(R.string.station_station_station_type_ats);
                break;

            case 5:
                typeName = context.getString(R.string.station_station_type_in_out);
                break;

            case 6:
                typeName = context.getString(R.string.field_cat_line_bus_tie);
                break;

            case 7:
                typeName = "直流电源";
                break;

            case 8:
                typeName = "并联型直流电源";
                break;

            // Any code outside 0..8, including negative codes, shows the same no-config label as
            // code 0.
            default:
                typeName = context.getString(R.string.common_no_config);
                break;
        }

        return typeName;
    }


    /**
     * 根据类型名称获取站类型编码。
     *
     * @param typeName 类型名称
     *
     * @return 站类型编码
     */
    public int getTypeCode(String typeName)
    {
        // Null, empty or context-less input gives 0, the same code that the no-config label gives.
        if (context == null || TextUtils.isEmpty(typeName))
        {
            return 0;
        }

        // Surrounding whitespace is removed before matching, so a padded label still matches.
        String temp = typeName.trim();

        // Branches are tried in order and the first match wins. Most of them use contains, so the
        // input only has to include a label somewhere. Text that includes an earlier branch's
        // label gets that earlier code, even if it also includes a later one.
        int typeCode = 0;
        if (temp.equals(
                String.valueOf(context.getString(R.string.common_no_config) + context
                        .getString(R.string.common_switch_box)))
                || temp.contains(context.getString(R.string.common_no_config)))
        {
            typeCode = 0;
        }
        else if (temp.equals(
                String.valueOf(context.getString(R.string.station_station_type_in) + context
                        .getString(R.string.common_switch_box)))
                || temp.contains(context.getString(R.string.station_station_type_in)))
        {
            typeCode = 1;
        }
        else if (temp.contains(context.getString(R.string.station_station_type_out)))
        {
            typeCode = 2;
        }
        else if (temp.contains(context.getString(R.string.off_office)))
        {
            typeCode = 3;
        }
        else if (temp.contains(context.getString(R.string.station_station_station_type_ats)))
        {
            typeCode = 4;
        }
        else if (temp.contains(context.getString(R.string.station_station_type_in_out)))
        {
            typeCode = 5;
        }
        else if (temp.contains(context.getString(R.string.field_cat_line_bus_tie)))
        {
            typeCode = 6;
        }
        else if (temp.equals("直流电源"))
        {
            typeCode = 7;
        }
        else if (temp.contains("并联"))
        {
            typeCode = 8;
        }

        // Input that matches no branch keeps the initial 0.
        return typeCode;
    }


    /**
     * 根据放电类型描述获取放电类型代码。
     *
     * @param code 放电类型描述
     *
     * @return 放电类型代码
     */
    public int getDischargeCode(String code)
    {
        // Null, empty or context-less input gives 0.
        if (context == null || TextUtils.isEmpty(code))
        {
            return 0;
        }

        // Unlike getTypeCode, each branch compares the whole trimmed text with equals, so the text
        // must be exactly a label produced by getCategoryName. Any other text gives 0, and the
        // no-config label is matched by this first branch.
        int dischargeType;
        if (code.trim().equals(context.getString(R.string.common_no_config)))
        {
            dischargeType = 0;
        }
        else if (code.trim().equals(context.getString(R.string.field_cat_train)))
                {
                    dischargeType = 1;
                }
                else if (code.trim().equals(context.getString(R.string.field_cat_temp_check)))
                        {
                            dischargeType = 2;
                        }
                        else if (code.trim().equals(context.getString(R.string.modify_log_manual)))
                        {
                            dischargeType = 3;
                        }
                        else if (code.trim().equals(context.getString(R.string.field_cat_fast_check)))
                        {
                            dischargeType = 4;
                        }
                        else if (code.trim().equals(context.getString(R.string.anomaly)))
                        {
                            dischargeType = 5;
                        }
                        else if (code.trim().equals(context.getString(R.string.field_cat_less_ten_seconds)))
                        {
                            dischargeType = 6;
                        }
                        else if (code.trim().equals("蓄电池放电"))
                        {
                            dischargeType = 7;
                        }
                        else if (code.trim().equals(context.getString(R.string.common_no_config)))
                        {
                            dischargeType = 8;
                        }
                        else
                        {
                            dischargeType = 0;
                        }

        return dischargeType;
    }


    /**
     * 将字符串转换为 byte 数组：前两个字节为 UTF-8 内容长度（大端），其后为 UTF-8 内容。
     *
     * @param str 字符串
     * @return byte 数组
     */
    public byte[] encodeString(String str)
    {
        // Null and empty input are encoded the same way: a two-byte zero length with no content
        // bytes.
        if (TextUtils.isEmpty(str))
        {
            str = "";
        }

        int size;
        try
        {
            // Two extra bytes are reserved for the length prefix. For 中, which is three UTF-8
            // bytes, size is 5 and the result is 00 03 followed by the three content bytes.
            size = str.getBytes("UTF-8").length + 2;
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this handler and the one
            // below are not expected to run.
            e.printStackTrace();
            size = 0;
        }

        byte[] dataBytes = new byte[size];
        IoBuffer buffer = IoBuffer.allocate(size, false);
        // Big-endian order writes the high byte of the length first. putChar stores the count as
        // an unsigned 16-bit value, so the cast keeps only the low 16 bits, and content over 65535
        // bytes would carry a wrapped length.
        buffer.order(ByteOrder.BIG_ENDIAN);

        // 写入内容长度
        buffer.putChar((char) (size - 2));

        try
        {
            buffer.put(str.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // flip sets the limit to the bytes just written and rewinds to the start, so the following
        // get copies the whole prefixed string into dataBytes.
        buffer.flip();
        buffer.get(dataBytes);

        return dataBytes;
    }


    /**
     * 将整型ID转换为项目ID字符串。
     *
     * @param id 整型ID
     *
     * @return 项目ID字符串
     */
    public String convertProjectId(int id)
    {
        // Splits the id into its upper and lower 16-bit halves. For example, 131077 is 2 × 65536 +
        // 5, so high is 2 and the result is com2-5.
        int high = id / 0x10000;
        // Ids below 65536 have no upper part and print as plain numbers, so 42 gives 42. Negative
        // ids also land here, because their quotient is zero or negative.
        if (high <= 0)
        {
            return String.valueOf(id);
        }

        return "com" + high + "-" + id % 0x10000;
    }


    /**
     * Gets month name by month number.
     *
     * @param month month number
     *
     * @return month name
     */
    public String getMonthName(int month)
    {
        // formatDate appends this result directly, so a null return shows up there as the text
        // null.
        if (context == null)
        {
            return null;
        }

        // Only months 1 to 12 are accepted; 0, 13 and negative values give null instead of an
        // array index exception.
        if (month <= 0 || month >= 13)
        {
            return null;
        }

        // Loading month names stored in string value =R.array.month_name
        String[] monthList = context.getResources().getStringArray(R.array.month_name);

        // The array is indexed from zero, so month 1 reads the first entry, and the month_name
        // array must hold at least twelve names.
        return monthList[month - 1];
    }


    /**
     * 根据状态值获取状态名称。
     *
     * @param status 状态值
     *
     * @return 状态名称
     */
    public String getStatusName(int status)
    {
        // Reads strings through the application instance and ignores the stored context. 1 and 0
        // have their own labels; every other value gets the undefined label.
        if (status == 1)
        {
            return EApplication.getInstance().getString(R.string.local_attracted);
        }
        else if (status == 0)
        {
            return EApplication.getInstance().getString(R.string.local_release);
        }

        return EApplication.getInstance().getString(R.string.local_undefined);
    }


    /**
     * Maps 0, 1 and 2 to the three switch labels through the application instance. Any other value
     * returns null, not an empty string, so callers that display the result must handle null.
     */
    public String getSwitchStatus(int status)
    {
        switch (status)
        {
            case 0:

                return EApplication.getInstance().getString(R.string.local_bounce);

            case 1:

                return EApplication.getInstance().getString(R.string.local_separating_brake);

            case 2:

                return EApplication.getInstance().getString(R.string.local_switch_on);

            default:
                break;
        }

        return null;
    }


    /**
     * 根据项目类型代码获取类别名称。
     *
     * @param context 上下文
     * @param type    项目类型代码
     *
     * @return 项目类别名称
     */
    public String getDisplayName(Context context, int type)
    {
        // Uses the context argument, not the stored one. Only type 2 gets its own label; every
        // other type, including 0 and negative values, gets the other category label.
        if (context == null)
        {
            return "";
        }

        if (type == 2)
        {
            return context.getString(R.string.field_cat_hj);
        }

        return context.getString(R.string.field_cat_ac);
    }


    /**
     * 设置应用程序的语言为给定上下文中的语言。
     *
     * @param context 应用程序的上下文
     */
    public void applyLanguage(Context context)
    {
        if (context == null)
        {
            return;
        }

        // 从首选项中获取语言模式，默认为汉语
        String language = (String) PrefsUtils.getPreference(context,
                "language_mode",
                DEFAULT_LANGUAGE_MODE,
                "language");

        // The preference is read with zh as the default, so the system-locale branch below runs
        // only when the lookup yields null or an empty string.
        if (!TextUtils.isEmpty(language))
        {
            // 如果设置为汉语，则将语言类型设置为1
            if (language.equals(DEFAULT_LANGUAGE_MODE))
            {
                // switchLanguage is given 1 for Chinese and 0 for anything else. These codes
                // differ from the languageType codes, and this method never changes languageType.
                NetworkUtils.getInstance(context).switchLanguage(context, 1);
            }
            else
            {
                // 否则将语言类型设置为0
                NetworkUtils.getInstance(context).switchLanguage(context, 0);
            }
        }
        else
        {
            // 如果未设置语言，则根据系统语言设置应用程序语言
            String defLanguage = context.getResources()
                    .getConfiguration().locale.getLanguage();

            // Only the language part of the locale is compared, so every Chinese locale selects
            // Chinese, whatever its country.
            if (defLanguage.equals("zh"))
            {
                NetworkUtils.getInstance(context).switchLanguage(context, 1);
            }
            else
            {
                NetworkUtils.getInstance(context).switchLanguage(context, 0);
            }
        }
    }


    /**
     * 根据放电类型代码获取放电类型名称。
     *
     * @param type 放电类型代码
     *
     * @return 放电类型名称
     */
    public String getCategoryName(int type)
    {
        // The fallback is read through the application instance because the stored context may be
        // null at this point.
        String typeName = EApplication.getInstance().getResources().getString(R.string.common_no_config);

        if (context == null)
        {
            return typeName;
        }

        // 根据类型编码获取类型名称
        switch (type)
        {
            // Codes 0 to 8 mirror getDischargeCode. Codes 0 and 8, and any code outside that
            // range, share the no-config label.
            case 0:
                typeName = context.getResources().getString(R.string.common_no_config);
                break;

            case 1:
                typeName = context.getResources().getString(R.string.field_cat_train);
                break;

            case 2:
                typeName = context.getResources().getString(R.string.field_cat_temp_check);
                break;

            case 3:
                typeName = context.getResources().getString(R.string.modify_log_manual);
                break;

            case 4:
                typeName = context.getResources().getString(R.string.field_cat_fast_check);
                break;

            case 5:
                typeName = context.getResources().getString(R.string.anomaly);
                break;

            case 6:
                typeName = context.getResources().getString(R.string.field_cat_less_ten_seconds);
                break;

            case 7:
                typeName = "蓄电池放电";
                break;

            case 8:
                typeName = context.getResources().getString(R.string.common_no_config);
                break;

            default:
                typeName = context.getResources().getString(R.string.common_no_config);
        }

        return typeName;
    }


    /**
     * 根据线路类型名称返回对应的整型标识。
     *
     * @param cat 线路类型名称
     *
     * @return 整型标识
     */
    public int parseKind(String cat)
    {
        // Reverse of getRoleName: a recognised label gives 1, 2 or 7, and a missing context, empty
        // text or unrecognised text gives 0.
        int type = 0;

        if (context != null)
        {
            if (TextUtils.isEmpty(cat))
            {
                return type;
            }

            cat = cat.trim();

            // 判断线路类型并返回对应的整型标识
            if (!cat.contains(context.getString(R.string.common_no_config)))
            {
                // Text containing the no-config label was skipped just above and stays 0, even if
                // it also contains a line label. For other text, the first contained label wins in
                // the order 1, 2, 7.
                if (cat.contains(context.getString(R.string.field_cat_line_hj)))
                {
                    type = 1;
                }
                else if (cat.contains(context.getString(R.string.field_cat_line_ac)))
                        {
                            type = 2;
                        }
                        else if (cat.contains(context.getString(R.string.field_cat_line_dc)))
                                {
                                    type = 7;
                                }
            }
        }

        return type;
    }


    /**
     * 将int类型数据转换为byte数组。
     *
     * @param head int类型数据
     * @return byte数组
     */
    public byte[] intToBytes(int head)
    {
        // Writes the int with its high byte first, so 258 (0x00000102) becomes 00 00 01 02.
        int size = 4;
        byte intByte[] = new byte[size];
        IoBuffer buffer = IoBuffer.allocate(size, false);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(head);
        // flip rewinds to the start and limits reading to the four bytes just written, before they
        // are copied into intByte.
        buffer.flip();
        buffer.get(intByte);

        return intByte;
    }


    /**
     * 获取应用程序的版本名称。
     *
     * @param context 应用程序的上下文
     * @return 应用程序的版本名称
     */
    public String getVersionName(Context context)
    {
        String versionName;
        // getPackageInfo returns null when the lookup fails, and then the fixed value 1.0.0 is
        // returned. The context must not be null, because getPackageInfo calls it directly.
        PackageInfo info = getPackageInfo(context);

        // 如果 PackageInfo 对象不为空，则获取应用程序的版本名称
        if (info != null)
        {
            versionName = info.versionName;

            // 打印调试信息
            Log.d("SystemTools", "getVersionName = " + versionName);
        }
        else
        {
            // 如果 PackageInfo 对象为空，则使用默认值
            versionName = "1.0.0";
        }

        // 返回版本名称
        return versionName;
    }


    /**
     * 根据设备类型获取设备名称。
     *
     * @param type 设备类型
     * @return 设备名称
     */
    public String getDeviceName(int type)
    {
        // A missing context gives an empty string, even though all but one of the names below are
        // fixed text.
        String name = "";

        // 检查上下文是否为空
        if (context == null)
        {
            return name;
        }

        // 根据设备类型设置相应的设备名称
        if (type == 0)
        {
            // Known codes are 0–25, 30–38, 40–41, 43–47, 100–101 and 103–114; any other code fails
            // every test and returns the empty string. Each test is an equality, so the order of
            // the chain, with 43–47 after the 100s, does not change the result.
            name = "未配置";
        }
        else if (type == 1)
        {
            name = "低压进线";
        }
        else if (type == 2)
        {
            name = "低压馈线";
        }
        else if (type == 3)
        {
            name = "低压母联";
        }
        else if (type == 4)
        {
            name = "低压马达控制器";
        }
        else if (type == 5)
        {
            name = "低压电容控制器";
        }
        else if (type == 6)
        {
            name = "智能终端出线";
        }
        else if (type == 7)
        {
            name = "固定式出线柜";
        }
        else if (type == 8)
        {
            name = "固定式进线柜";
        }
        else if (type == 9)
        {
            name = "固定式计量PT柜";
        }
        else if (type == 10)
        {
            name = "固定式联络柜";
        }
        else if (type == 11)
        {
            name = "固定式母线提升柜";
        }
        else if (type == 12)
        {
            name = "配电箱进线";
        }
        else if (type == 13)
        {
            name = "配电箱出线";
        }
        else if (type == 14)
        {
            name = "ATS开关";
        }
        else if (type == 15)
        {
            name = "UPS电源";
        }
        else if (type == 16)
        {
            name = "智能终端进线";
        }
        else if (type == 17)
        {
            name = "逆变器";
        }
        else if (type == 18)
        {
            name = "电池组";
        }
        else if (type == 19)
        {
            name = "电池巡检(BMS)";
        }
        else if (type == 20)
        {
            name = "通信电源";
        }
        else if (type == 21)
        {
            name = "馈线绝缘监测";
        }
        else if (type == 22)
        {
            name = "母线绝缘监测";
        }
        else if (type == 23)
        {
            name = "直流母线";
        }
        else if (type == 24)
        {
            name = "充电模块";
        }
        else if (type == 25)
        {
            name = "交流输入";
        }
        else if (type == 30)
        {
            name = "移开式出线柜";
        }
        else if (type == 31)
        {
            name = "移开式进线柜";
        }
        else if (type == 32)
        {
            name = "移开式计量联络柜";
        }
        else if (type == 33)
        {
            name = "移开式联络柜";
        }
        else if (type == 34)
        {
            name = "移开式母线提升柜";
        }
        else if (type == 35)
        {
            name = "移开式隔离柜";
        }
        else if (type == 36)
        {
            name = "移开式PT防雷柜";
        }
        else if (type == 37)
        {
            name = "低压反向进线";
        }
        else if (type == 38)
        {
            name = "并联型直流电源";
        }
        else if (type == 40)
        {
            name = "外部数据";
        }
        else if (type == 41)
        {
            name = "三相不平衡";
        }
        else if (type == 100)
        {
            name = "安防类开关量接入";
        }
        else if (type == 101)
        {
            name = "温湿度";
        }
        else if (type == 103)
        {
            name = "气体";
        }
        else if (type == 104)
        {
            name = "门禁";
        }
        else if (type == 105)
        {
            name = "空调";
        }
        else if (type == 106)
        {
            name = "风机";
        }
        else if (type == 107)
        {
            name = "温控器";
        }
        else if (type == 108)
        {
            // Code 108 is the only one read from resources, so only its name follows the app
            // language; the others are fixed Chinese text.
            name = context.getString(R.string.local_smoke);
        }
        else if (type == 109)
        {
            name = "噪音";
        }
        else if (type == 110)
        {
            name = "形变温度";
        }
        else if (type == 111)
        {
            name = "水位";
        }
        else if (type == 112)
        {
            name = "冷凝除湿";
        }
        else if (type == 113)
        {
            name = "智能避雷针";
        }
        else if (type == 114)
        {
            name = "水泵";
        }
        else if (type == 43)
        {
            name = "智能仪表";
        }
        else if (type == 44)
        {
            name = "智能断路器";
        }
        else if (type == 45)
        {
            name = "电网接入点(微网)";
        }
        else if (type == 46)
        {
            name = "光伏(微网)";
        }
        else if (type == 47)
        {
            name = "电池(微网)";
        }

        return name;
    }


    /**
     * 根据语言编号获取语言名称。
     *
     * @param context 上下文
     * @param status  1 中文，2 英文
     *
     * @return 语言名称
     */
    public String getStateText(Context context, int status)
    {
        if (context == null)
        {
            // When the argument context is null, the no-config label comes from the application
            // instance instead.
            return EApplication.getInstance().getString(R.string.common_no_config);
        }

        String errorText = context.getString(R.string.local_chinese);

        // Status 1 gives the Chinese label and 2 the English label, and the value set just above
        // is always overwritten. Any other status gives no-config. parseLanguageCode maps these
        // labels back to 1 and 2.
        switch (status)
        {
            case 1:
                errorText = context.getString(R.string.local_chinese);
                break;

            case 2:
                errorText = context.getString(R.string.local_english);
                break;

            default:
                errorText = context.getString(R.string.common_no_config);
                break;
        }

        return errorText;
    }


    /**
     * 去除ProjectBeanList重复的ProjectBean。
     *
     * @param projectList ProjectBeanList
     *
     * @return 去除重复ProjectBean后的ProjectBeanList
     */
    public List<ProjectBean> removeDuplicateProjects(List<ProjectBean> projectList)
    {
        // Edits the given list in place and returns that same list, so the list must support
        // remove(int). The first occurrence of each project ID is kept and later ones are removed.
        if (projectList == null)
        {
            return null;
        }

        // 遍历列表，去除项目ID重复的项目
        for (int i = 0; i < projectList.size() - 1; i++)
        {
            // j runs from the end down to i+1, so removing at j only shifts elements this loop has
            // already passed, and the outer bound re-reads size() as the list shrinks. For IDs
            // A,B,A,C,B: pass i=0 removes the A at index 2, giving A,B,C,B; pass i=1 removes the
            // last B, giving A,B,C.
            for (int j = projectList.size() - 1; j > i; j--)
            {
                ProjectBean projectBeanJ = projectList.get(j);
                ProjectBean projectBeanI = projectList.get(i);
                // Null entries are never compared and never removed. getProjectID of each non-null
                // entry must not be null, because equals is called on it.
                if (projectBeanJ != null && projectBeanI != null
                        && projectBeanJ.getProjectID().equals(projectBeanI.getProjectID()))
                {
                    projectList.remove(j);
                }
            }
        }

        return projectList;
    }


    /**
     * 根据线路类型编码获取线路类型名称。
     *
     * @param context 上下文
     * @param role    线路类型编码
     *
     * @return 线路类型名称
     */
    public String getRoleName(Context context, int role)
    {
        // The fallback comes from the application instance, so it is available even when the
        // argument context is null.
        String roleName = EApplication.getInstance().getResources().getString(R.string.common_no_config);

        if (context == null)
        {
            return roleName;
        }

        // 根据编码设置相应的名称
        switch (role)
        {
            // Only roles 1, 2 and 7 have line labels, matching the codes parseKind returns; every
            // other role gives the no-config label.
            case 1:
                roleName = context.getResources().getString(R.string.field_cat_line_hj);
                break;

            case 2:
                roleName = context.getResources().getString(R.string.field_cat_line_ac);
                break;

            case 7:
                roleName = context.getResources().getString(R.string.field_cat_line_dc);
                break;

            default:
                roleName = context.getResources().getString(R.string.common_no_config);
        }

        return roleName;
    }


    /**
     * 格式化整数类型的版本号为字符串形式。
     *
     * @param version 整数类型的版本号
     *
     * @return 格式化后的版本号字符串
     */
    public String formatVersion(int version)
    {
        // 计算版本号的各个部分
        int first = version / 100;
        // Digits come from the decimal form. 123 gives 1, 2 and 3, that is V1.2.3. 1205 gives 12,
        // 0 and 5, that is V12.0.5, so the first part can have several digits while the other two
        // are always one digit.
        int second = version % 100 / 10;
        int third = version % 10;

        // 使用 StringBuilder 构建格式化后的版本号字符串
        StringBuilder builder = new StringBuilder();
        builder.append('V').append(first).append('.').append(second).append('.').append(third);

        // 返回格式化后的版本号字符串
        return builder.toString();
    }


    /**
     * Convert status name to code.
     *
     * @param context context for retrieving string resource.
     * @param status  status in string format
     *
     * @return status as defined in code
     */
    public int matchStatusCode(Context context, String status)
    {
        // Compares the whole string with equals against labels from the argument context. It
        // returns 1 only when status equals the attracted label, and 0 for every other input.
        if (context != null && !TextUtils.isEmpty(status))
        {
            if (status.equals(context.getString(R.string.local_attracted)))
            {
                return 1;
            }
            if (status.equals(context.getString(R.string.local_release)))
            {
            }
        }

        // 其他情况返回 0
        return 0;
    }


    /**
     * Get the version code.
     *
     * @param context application context.
     *
     * @return version code
     */
    public int getVersionCode(Context context)
    {
        // 获取包信息
        PackageInfo info = getPackageInfo(context);

        // 如果包信息不为空，则返回版本号，否则使用默认值
        int versionCode = (info != null) ? info.versionCode : 101;

        // 返回版本号
        return versionCode;
    }


    /**
     * Gets day of week from the date string.
     *
     * @param date date string
     *
     * @return day of week
     */
    public String getWeekday(String date)
    {
        // 如果上下文为空，则返回 null
        if (context == null)
        {
            return null;
        }

        // 如果日期字符串长度不足 10，则无法处理，返回 null
        if (date.length() < 10)
        {
            // Strings shorter than the ten characters of yyyy-MM-dd give null; date itself must
            // not be null, because its length is read first.
            return null;
        }

        // 定义日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // 获取日历实例
        Calendar calendar = Calendar.getInstance();

        // parse reads from the start of the string and ignores anything after the day, so a longer
        // string that starts with yyyy-MM-dd is accepted. If parsing fails, the exception is only
        // printed and the calendar keeps the current time, so the current day's weekday is
        // returned.
        try
        {
            // 解析日期字符串并设置到日历中
            java.util.Date dateUtil = format.parse(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is reduced by one to index
            // weekday_name. That array must therefore start with Sunday and hold seven names.
            calendar.setTime(dateUtil);
        }
        catch (ParseException e)
        {
            // 异常处理日期解析错误
            e.printStackTrace();
        }

        // 加载星期名称列表
        String[] weekdayList = context.getResources().getStringArray(R.array.weekday_name);

        // 返回对应日期的星期名称
        return weekdayList[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }


    /**
     * Parse level code from string description.
     *
     * @param context context for retrieving string resource.
     * @param level   level description in string format
     *
     * @return level code (1, 2, 3), 0 if not matched
     */
    public int parseLevel(Context context, String level)
    {
        // 如果上下文或描述为空，则返回 0
        if (context == null || TextUtils.isEmpty(level))
        {
            return 0;
        }

        // 根据描述解析等级
        if (level.contains(context.getString(R.string.types_appearance_level1)))
        {
            // Tests use contains and run in the order 1, 2, 3, so text that contains the first
            // level label gives 1 even if it also contains another label. getLevelLabel produces
            // the texts matched here.
            return 1;
        }
        else if (level.contains(context.getString(R.string.types_appearance_level2)))
                {
                    return 2;
                }
                else if (level.contains(context.getString(R.string.common_1_level)))
                {
                    return 3;
                }

        // 默认情况下返回 0
        return 0;
    }


    /**
     * Gets level description.
     *
     * @param context context for retrieving string resource.
     * @param level   level number (1, 2, 3)
     *
     * @return level description
     */
    public String getLevelLabel(Context context, int level)
    {
        // 如果上下文为空，则返回第一等级的描述
        if (context == null)
        {
            // With no context, the level-1 label is returned whatever level was asked for.
            return EApplication.getInstance().getString(R.string.types_appearance_level1);
        }

        // The switch below always replaces this value; levels other than 1, 2 and 3, including 0,
        // end with the no-config label.
        String label = context.getString(R.string.common_no_config);

        // 根据等级设置相应的描述
        switch (level)
        {
            case 1:
                label = context.getString(R.string.types_appearance_level1);
                break;

            case 2:
                label = context.getString(R.string.types_appearance_level2);
                break;

            case 3:
                label = context.getString(R.string.common_1_level);
                break;

            default:
                label = context.getString(R.string.common_no_config);
                break;
        }

        return label;
    }


    /**
     * Parse flag code from string description.
     *
     * @param context  context for retrieving string resource.
     * @param grade    description in string format
     *
     * @return flag (1, 2), 0 if not matched
     */
    public int parseStatusFlag(Context context, String grade)
    {
        // 如果上下文或描述为空，则返回 0
        if (context == null || TextUtils.isEmpty(grade))
        {
            return 0;
        }

        // Both labels come from the argument context. Percent is tested first, so text containing
        // both labels gives 1.
        String percent = context.getString(R.string.concise_percent);
        String degree = context.getString(R.string.field_cat_degree);

        // 根据描述解析标志
        if (grade.contains(percent))
        {
            return 1;
        }
        else if (grade.contains(degree))
                {
                    return 2;
                }

        // 默认情况下返回 0
        return 0;
    }


    /**
     * Gets flag description.
     *
     * @param context context for retrieving string resource.
     * @param flag    flag (1, 2)
     *
     * @return flag text
     */
    public String getGradeText(Context context, int flag)
    {
        // 如果上下文为空，则返回默认字符串
        if (context == null)
        {
            // Unlike getLevelLabel, a null context here gives the no-config label, not the first
            // flag's label.
            return EApplication.getInstance().getString(R.string.common_no_config);
        }

        String gradeText = context.getString(R.string.concise_percent);

        // Flags 1 and 2 mirror parseStatusFlag; any other flag gives the no-config label.
        switch (flag)
        {
            case 1:
                gradeText = context.getString(R.string.concise_percent);
                break;

            case 2:
                gradeText = context.getString(R.string.field_cat_degree);
                break;

            default:
                gradeText = context.getString(R.string.common_no_config);
                break;
        }

        return gradeText;
    }


    /**
     * 去除StationBeanList重复的StationBean。
     *
     * @param stationList StationBeanList
     *
     * @return 去除重复StationBean后的StationBeanList
     */
    public List<StationBean> removeDuplicateStations(List<StationBean> stationList)
    {
        // Same in-place pass as removeDuplicateProjects, keyed on getStationID. The first station
        // with each ID stays, later duplicates are removed from this list, and null entries are
        // left untouched.
        if (stationList == null)
        {
            return null;
        }

        // 遍历列表，去除站点ID重复的站点
        for (int i = 0; i < stationList.size() - 1; i++)
        {
            for (int j = stationList.size() - 1; j > i; j--)
            {
                StationBean stationBeanJ = stationList.get(j);
                StationBean stationBeanI = stationList.get(i);
                if (stationBeanJ != null && stationBeanI != null
                        && stationBeanJ.getStationID().equals(stationBeanI.getStationID()))
                {
                    // Removing at j only shifts indexes above j, which this inner loop has already
                    // visited.
                    stationList.remove(j);
                }
            }
        }

        return stationList;
    }


    /**
     * 将 float 类型数据转换为 byte 数组。
     *
     * @param head float 类型数据
     * @return byte 数组
     */
    public byte[] floatToBytes(float head)
    {
        // 初始化一个大小为4的byte数组
        int size = 4;
        // The four bytes are the IEEE 754 bit pattern with the high byte first, so 1.0f
        // (0x3F800000) becomes 3F 80 00 00.
        byte[] dataBytes = new byte[size];

        // 创建一个IoBuffer对象，用于处理二进制数据
        IoBuffer buffer = IoBuffer.allocate(size, false);

        // 设置字节顺序为大端字节序
        buffer.order(ByteOrder.BIG_ENDIAN);

        // 将 float 类型数据写入IoBuffer
        buffer.putFloat(head);

        // 翻转IoBuffer，准备读取数据
        buffer.flip();

        // 将IoBuffer中的数据读取到byte数组中
        buffer.get(dataBytes);

        // 返回转换后的byte数组
        return dataBytes;
    }


    /**
     * 根据编号获取对应的标签文本。
     *
     * @param context context for retrieving string resource.
     * @param phase   0 or 1
     *
     * @return label text.
     */
    public String getPhaseLabel(Context context, int phase)
    {
        // 如果上下文为空，则返回默认字符串
        if (context == null)
        {
            // A null context returns the test-sign label, which is neither of the two phase
            // labels.
            return EApplication.getInstance().getString(R.string.common_test_sign);
        }

        // 初始化标签
        String label = context.getString(R.string.common_no_signal);

        // 根据编号设置相应的标签
        switch (phase)
        {
            // Any phase other than 0 or 1 keeps the no-signal label set just above, because the
            // default branch changes nothing.
            case 0:
                label = context.getString(R.string.common_no_signal);
                break;

            case 1:
                label = context.getString(R.string.local_signal);
                break;

            default:
                break;
        }

        return label;
    }


    /**
     * 根据语言情况返回对应的语言类型代码。
     *
     * @param context  上下文
     * @param language 语言信息
     *
     * @return 语言类型代码
     */
    public int parseLanguageCode(Context context, String language)
    {
        // Reverse of getStateText: 1 for Chinese, 2 for English, 0 for null, empty or unrecognised
        // text.
        if (context == null || TextUtils.isEmpty(language))
        {
            return 0;
        }

        // 根据包含的语言情况判断语言类型
        if (language.contains(context.getString(R.string.local_chinese)) || language.contains("中文") || language
                .contains("中"))
        {
            // Any text containing the character 中 counts as Chinese, and this test runs before the
            // English one, so mixed text gives 1.
            return 1; // 中文
        }
        else if (language.contains("english") || language.contains("English"))
        {
            // Only the spellings english and English are recognised; other capitalisations such as
            // ENGLISH give 0.
            return 2; // 英文
        }

        // 默认返回 0
        return 0;
    }


    /**
     * Looks up this application's own package; the context must not be null. A
     * NameNotFoundException is printed and null is returned, and getVersionName and getVersionCode
     * then fall back to their fixed defaults.
     */
    public PackageInfo getPackageInfo(Context context)
    {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        PackageInfo pkgInfo = null;

        try
        {
            pkgInfo = pm.getPackageInfo(pkgName, 16384);
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            ex.printStackTrace();
        }
        return pkgInfo;
    }


    /**
     * 将 double 类型数据转换为 byte 数组。
     *
     * @param head double 类型数据
     * @return byte 数组
     */
    public byte[] doubleToBytes(double head)
    {
        // 初始化一个大小为8的byte数组
        int size = 8;
        // The eight bytes are the IEEE 754 double bit pattern with the high byte first, so 1.0
        // (0x3FF0000000000000) becomes 3F F0 followed by six zero bytes.
        byte[] dataBytes = new byte[size];

        // 创建一个IoBuffer对象，用于处理二进制数据
        IoBuffer buffer = IoBuffer.allocate(size, false);

        // 设置字节顺序为大端字节序
        buffer.order(ByteOrder.BIG_ENDIAN);

        // 将 double 类型数据写入 IoBuffer
        buffer.putDouble(head);

        // 翻转 IoBuffer，准备读取数据
        buffer.flip();

        // 将 IoBuffer 中的数据读取到 byte 数组中
        buffer.get(dataBytes);

        // 返回转换后的 byte 数组
        return dataBytes;
    }


    /**
     * concatenate byte array
     *
     * @param bytes1 byte array 1
     * @param bytes2 byte array 2
     *
     * @return byte array3 = [byte array1] + [byte array2].
     */
    public byte[] concatBytes(byte[] bytes1, byte[] bytes2)
    {
        // A null argument yields a one-byte array holding 0, not null and not an empty array, so
        // callers get length 1 in that case.
        if (null == bytes1 || null == bytes2)
        {
            byte[] zero = new byte[1];
            zero[0] = 0;

            return zero;
        }

        // 计算拼接后的数组长度
        int length = bytes1.length + bytes2.length;

        // 创建一个新的字节数组作为拼接结果
        byte[] result = new byte[length];

        // 将第一个字节数组复制到结果数组中
        System.arraycopy(bytes1, 0, result, 0, bytes1.length);

        // 将第二个字节数组复制到结果数组中
        System.arraycopy(bytes2, 0, result, bytes1.length, bytes2.length);

        // With inputs of length 2 and 3, the result has length 5: bytes1 at indexes 0–1 and bytes2
        // at 2–4.
        return result;
    }


    /**
     * concatenate byte array
     *
     * @param bytes1 byte array 1
     * @param bytes2 byte array 2
     * @param bytes3 byte array 3
     *
     * @return [byte array1] + [byte array2] + [byte array3].
     */
    public byte[] concatBytes(byte[] bytes1, byte[] bytes2, byte[] bytes3)
    {
        // Any null among the three inputs gives the single zero byte, as in the two-array form.
        if (null == bytes1 || null == bytes2 || null == bytes3)
        {
            byte[] zero = new byte[1];
            zero[0] = 0;
            return zero;
        }

        byte[] result = new byte[bytes1.length + bytes2.length + bytes3.length];

        System.arraycopy(bytes1, 0, result, 0, bytes1.length);
        System.arraycopy(bytes2, 0, result, bytes1.length, bytes2.length);
        // Each start offset is the sum of the lengths before it; with lengths 1, 2 and 3, the
        // third array starts at index 3 of a six-byte result.
        System.arraycopy(bytes3, 0, result, bytes1.length + bytes2.length, bytes3.length);

        return result;
    }


    /**
     * concatenate byte array
     *
     * @param bytes1 byte array 1
     * @param bytes2 byte array 2
     * @param bytes3 byte array 3
     * @param bytes4 byte array 4
     *
     * @return [byte array1] + [byte array2] + [byte array3] + [byte array4].
     */
    public byte[] concatBytes(byte[] bytes1, byte[] bytes2, byte[] bytes3, byte[] bytes4)
    {
        // Any null among the four inputs gives the single zero byte.
        if (null == bytes1 || null == bytes2 || null == bytes3 || null == bytes4)
        {
            byte[] zero = new byte[1];
            zero[0] = 0;
            return zero;
        }

        byte[] result = new byte[bytes1.length + bytes2.length + bytes3.length + bytes4.length];

        System.arraycopy(bytes1, 0, result, 0, bytes1.length);
        System.arraycopy(bytes2, 0, result, bytes1.length, bytes2.length);
        System.arraycopy(bytes3, 0, result, bytes1.length + bytes2.length, bytes3.length);
        // The fourth array starts after the first three; with lengths 1, 2, 3 and 4, it occupies
        // indexes 6–9 of a ten-byte result.
        System.arraycopy(bytes4, 0, result, bytes1.length + bytes2.length + bytes3.length, bytes4.length);

        return result;
    }


    /**
     * concatenate byte array
     *
     * @param bytes1 byte array 1
     * @param bytes2 byte array 2
     * @param bytes3 byte array 3
     * @param bytes4 byte array 4
     * @param bytes5 byte array 5
     *
     * @return [byte array1] + [byte array2] + [byte array3] + [byte array4] + [byte array5].
     */
    public byte[] concatBytes(byte[] bytes1, byte[] bytes2, byte[] bytes3, byte[] bytes4, byte[] bytes5)
    {
        // Any null among the five inputs gives the single zero byte.
        if (null == bytes1 || null == bytes2 || null == bytes3 || null == bytes4 || null == bytes5)
        {
            byte[] zero = new byte[1];
            zero[0] = 0;
            return zero;
        }

        byte[] result = new byte[bytes1.length + bytes2.length + bytes3.length + bytes4.length + bytes5.length];

        System.arraycopy(bytes1, 0, result, 0, bytes1.length);
        System.arraycopy(bytes2, 0, result, bytes1.length, bytes2.length);
        System.arraycopy(bytes3, 0, result, bytes1.length + bytes2.length, bytes3.length);
        System.arraycopy(bytes4, 0, result, bytes1.length + bytes2.length + bytes3.length, bytes4.length);
        // The fifth array starts at the sum of the first four lengths, so it ends exactly at the
        // end of the result array.
        System.arraycopy(bytes5, 0, result, bytes1.length + bytes2.length + bytes3.length + bytes4.length,
                bytes5.length);

        return result;
    }


    /**
     * Read string from input buffer.
     *
     * @param buffer input buffer.
     *
     * @return string
     */
    public String readString(IoBuffer buffer)
    {
        // Reads the layout written by encodeString: an unsigned 16-bit length, then that many
        // UTF-8 bytes. A null buffer or a zero length gives "" and consumes nothing past the
        // length field. If decoding or the read throws, null is returned instead.
        if (buffer == null)
        {
            // 如果输入缓冲区为空，则打印错误日志并返回空字符串
            Logger.logError(Logger.getCallerTag(), "getStringFromBuffer == -->buffer=" + buffer);

            return "";
        }

        // 读取字符串的长度
        char strLength = buffer.getChar();

        // 如果字符串长度为0，则直接返回空字符串
        if (strLength == 0)
        {
            return "";
        }

        // 创建一个字节数组用于存储字符串内容
        byte[] strByte = new byte[strLength];

        // 打印日志
        Logger.logError(Logger.getCallerTag(),
                "getStringFromBuffer == -->strLength=" + (int) strLength + "-->strByte=" + strByte);

        // getChar reads the prefix as an unsigned 16-bit value, so strLength ranges from 0 to
        // 65535 and the array size is never negative. The log call above runs at error level on
        // every non-empty read.
        String str = null;

        // buffer.get needs strLength bytes remaining. If fewer remain it throws, and the two
        // length bytes have already been consumed when null is returned.
        try
        {
            // 从缓冲区中读取字符串内容并使用 UTF-8 编码进行解码
            buffer.get(strByte);
            str = new String(strByte, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return str;
    }


    /**
     * get current network type
     *
     * @param context
     *
     * @return 1-wifi,2-mobile net,0-no net.
     */
    public int getNetworkType(Context context)
    {
        // Stays 0 when neither network is connected; context must not be null, because its system
        // service is read directly.
        int netType = 0;

        // Wi-Fi is checked first, so when both Wi-Fi and mobile are connected the result is 1.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取WiFi网络状态信息
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // 检查WiFi是否连接
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
        {
            netType = 1;
        }
        else
        {
            // 获取移动网络状态信息
            NetworkInfo networkInfo2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // 检查移动网络是否连接
            if (networkInfo2 != null && networkInfo2.getState() == NetworkInfo.State.CONNECTED)
            {
                netType = 2;
            }
        }

        return netType;
    }


    /**
     * Gets localized error message according to given error code.
     *
     * @param context   context for getting string resource.
     * @param errorCode error code returned from server side.
     *
     * @return error message.
     */
    public String getErrorMessage(Context context, int errorCode)
    {
        // Codes -1111, -23 to -1 and any unlisted code read resources, so context must not be null
        // for them. The other listed codes use fixed text, most of it in Chinese.
        String msg;
        switch (errorCode)
        {
            // failed parsing data
            case -1122:
                msg = "Error analysis of data!";
                break;

            case -1111:
                msg = context.getString(R.string.network_state_off);
                break;

            case -100:
                msg = "-100";
                break;

            case -64:
                msg = "配置已提交,不能修改!";
                break;

            case -63:
                msg = "用户已被使用!";
                break;

            case -62:
                msg = "不允许重置密码!";
                break;

            case -61:
                msg = "项目站点已满!";
                break;

            case -60:
                msg = "区域项目已满!";
                break;

            case -59:
                msg = "用户已存在!";
                break;

            case -58:
                msg = "站点已授权!";
                break;

            case -57:
                msg = "项目已授权!";
                break;

            case -56:
                msg = "帐户不能删除!";
                break;

            case -55:
                msg = "站点已存在!";
                break;

            case -54:
                msg = "站点不存在!";
                break;

            case -53:
                msg = "项目已存在!";
                break;

            case -52:
                msg = "项目不存在!";
                break;

            case -51:
                msg = "帐户已存在!";
                break;

            case -50:
                msg = "帐户不存在!";
                break;

            case -23:
                msg = context.getResources().getString(R.string.error_code_23);
                break;

            case -22:
                msg = context.getResources().getString(R.string.error_code_22);
                break;

            case -21:
                msg = context.getResources().getString(R.string.error_code_21);
                break;

            case -20:
                msg = context.getResources().getString(R.string.error_code_20);
                break;

            case -16:
                msg = context.getResources().getString(R.string.error_code_16);
                break;

            case -15:
                msg = context.getResources().getString(R.string.error_code_15);
                break;

            case -14:
                msg = context.getResources().getString(R.string.error_code_14);
                break;

            case -13:
                msg = context.getResources().getString(R.string.error_code_13);
                break;

            case -12:
                msg = context.getResources().getString(R.string.error_code_12);
                break;

            case -11:
                msg = context.getResources().getString(R.string.error_code_11);
                break;

            case -10:
                msg = context.getResources().getString(R.string.error_code_10);
                break;

            case -9:
                msg = context.getResources().getString(R.string.error_code_9);
                break;

            case -8:
                msg = context.getResources().getString(R.string.error_code_8);
                break;

            case -7:
                msg = context.getResources().getString(R.string.error_code_7);
                break;

            case -6:
                msg = context.getResources().getString(R.string.error_code_6);
                break;

            case -5:
                msg = context.getResources().getString(R.string.error_code_5);
                break;

            case -4:
                msg = context.getResources().getString(R.string.error_code_4);
                break;

            case -3:
                msg = context.getResources().getString(R.string.error_code_3);
                break;

            case -2:
                msg = context.getResources().getString(R.string.error_code_2);
                break;

            // -1 gives the unknown-error text alone, while an unlisted code also gets the code
            // appended.
            case -1:
                msg = context.getResources().getString(R.string.common_clear_unknown);
                break;

            // For example, -30 is not listed, so it gives the unknown-error text followed by [
            // code = -30 ].
            default:
                msg = context.getResources().getString(R.string.common_clear_unknown)
                        + "[ code = " + errorCode + " ]";
                break;
        }

        return msg;
    }



    /**
     * Format display of date according to flag and current language type.
     *
     * @param date date string starting with "yyyy-MM-dd" (or "yyyy-MM" for flag 3, "yyyy" for flag 4)
     * @param flag 1 / 2 (year, month and day) / 3 (year and month) / 4 (year only)
     *
     * @return date string.
     */
    public String formatDate(String date, int flag)
    {
        // 创建一个 StringBuilder 对象用于构建格式化后的日期字符串
        StringBuilder dateBuilder = new StringBuilder();

        // 根据标志位选择不同的日期格式处理方式
        switch (flag)
        {
            // Flags 1 and 2 need a full yyyy-MM-dd prefix: characters 0–3 are the year, 5–6 the
            // month and 8–9 the day. Only these positions are read, so the separators may be any
            // character. If languageType is not 1, 2 or 3, or the string is shorter than 10
            // characters, the builder stays empty and an empty string is returned. Whenever text
            // is produced, the stored context must not be null.
            case 1:
            case 2:
                // 如果日期字符串长度符合预期
                if (date.length() >= 10)
                {
                    // 根据当前语言类型选择不同的日期格式处理方式
                    switch (languageType)
                    {
                        // Chinese layout: the year, the year suffix, the month name, then the day
                        // and its suffix. Integer.parseInt drops leading zeros, so a day field of
                        // 07 is written as 7.
                        case 1:
                            // 简体中文日期格式处理
                            dateBuilder.append(date.substring(0, 4)).append(context.getResources().getString(R.string.year));
                            dateBuilder.append(getMonthName(Integer.parseInt(date.substring(5, 7))));
                            dateBuilder.append(Integer.parseInt(date.substring(8, 10))).append(context.getResources().getString(R.string.date));
                            break;

                        // Weekday, comma, day, space, month name, comma, year. The weekday and
                        // month names come from the weekday_name and month_name arrays.
                        case 2:
                            // 英文日期格式处理1
                            dateBuilder.append(getWeekday(date)).append(',');
                            dateBuilder.append(Integer.parseInt(date.substring(8, 10))).append(' ');
                            dateBuilder.append(getMonthName(Integer.parseInt(date.substring(5, 7)))).append(',');
                            dateBuilder.append(date.substring(0, 4));
                            break;

                        // The same parts as case 2, but with the month name before the day.
                        case 3:
                            // 英文日期格式处理2
                            dateBuilder.append(getWeekday(date)).append(',');
                            dateBuilder.append(getMonthName(Integer.parseInt(date.substring(5, 7)))).append(' ');
                            dateBuilder.append(Integer.parseInt(date.substring(8, 10))).append(',');
                            dateBuilder.append(date.substring(0, 4));
                            break;
                    }
                }
                break;

            // Needs the yyyy-MM prefix. The Chinese layout adds the year suffix; any other
            // languageType, including 0, gives month name, comma, year.
            case 3:
                // 如果日期字符串长度符合预期
                if (date.length() >= 7)
                {
                    // 根据当前语言类型选择不同的日期格式处理方式
                    switch (languageType)
                    {
                        case 1:
                            // 简体中文日期格式处理
                            dateBuilder.append(date.substring(0, 4)).append(context.getResources().getString(R.string.year));
                            dateBuilder.append(getMonthName(Integer.parseInt(date.substring(5, 7))));
                            break;

                        default:
                            // 其他情况（例如英文）的日期格式处理
                            dateBuilder.append(getMonthName(Integer.parseInt(date.substring(5, 7)))).append(',');
                            dateBuilder.append(date.substring(0, 4));
                            break;
                    }
                }
                break;

            // No length check here: date must have at least four characters, or substring throws.
            case 4:
                // 根据当前语言类型选择不同的年份格式处理方式
                if (ResourceUtils.languageType == 1)
                {
                    // 简体中文年份格式处理
                    dateBuilder.append(date.substring(0, 4)).append(context.getResources().getString(R.string.year));
                }
                else
                {
                    // 其他情况（例如英文）的年份格式处理
                    dateBuilder.append(date.substring(0, 4));
                }
                break;

            default:
                break;
        }

        // 将构建的日期字符串转换为字符串类型
        String dateStr = dateBuilder.toString();

        // 如果日期字符串不为空
        if (!TextUtils.isEmpty(dateStr))
        {
            // 年份相关的资源字符串
            String year = context.getResources().getString(R.string.year);

            // 如果日期字符串中包含年份
            if (dateStr.contains(year))
            {
                // 如果标志位为4，则替换为空；否则替换为 '-'
                if (flag == 4)
                {
                    // These replacements run on the finished text for every languageType. In the
                    // Chinese layout, the year suffix stands between the year and the month, so
                    // replacing it with a dash gives a year-dash-month form.
                    dateStr = dateStr.replace(year, "");
                }
                else
                {
                    dateStr = dateStr.replace(year, "-");
                }
            }

            // 月份相关的资源字符串
            String month = context.getResources().getString(R.string.month);

            // 如果日期字符串中包含月份
            if (dateStr.contains(month))
            {
                // 如果标志位为3，则替换为空；否则替换为 '-'
                if (flag == 3)
                {
                    dateStr = dateStr.replace(month, "");
                }
                else
                {
                    dateStr = dateStr.replace(month, "-");
                }
            }

            // 日期相关的资源字符串
            String date_1 = context.getResources().getString(R.string.date);

            // 如果日期字符串中包含日期
            if (dateStr.contains(date_1))
            {
                // 替换为空字符串
                dateStr = dateStr.replace(date_1, "");
            }

            // 去除日期字符串首尾的空格
            if (!TextUtils.isEmpty(dateStr))
            {
                dateStr = dateStr.trim();
            }
        }

        // 返回处理后的日期字符串
        return dateStr;
    }


    /**
     * Initialize global language type.
     */
    public void initLanguageType()
    {
        if (this.context == null)
        {
            return;
        }

        // Reads the locale of the current configuration. Only its language part decides
        // languageType; the country is only logged.
        final Configuration configuration = context.getResources().getConfiguration();
        final Locale locale = configuration.locale;
        final String language = locale.getLanguage();
        final String country = locale.getCountry();

        Logger.logDebug(Logger.getCallerTag(), "language =" + language + ",country=" + country);

        // zh gives 1 and en gives 2. Any other language leaves languageType as it was, which is 0
        // if it was never set, and formatDate then returns empty text for flags 1 and 2.
        if (language.endsWith("zh"))
        {
            languageType = 1;
        }
        else if (language.endsWith("en"))
        {
            languageType = 2;
        }
        else if (language.endsWith("en"))
        {
            languageType = 3;
        }
    }


    /**
     * Returns 1 if the given text equals the signal label, otherwise 0.
     *
     * @param context   context for retrieving string resource.
     * @param eventName text to match.
     *
     * @return 1 if matched, otherwise 0.
     */
    public int matchKeyword(Context context, String eventName)
    {
        // Exact equals against the signal label from the argument context, the same label
        // getPhaseLabel returns for 1. There is no trimming, so padded text gives 0.
        if (context != null && !TextUtils.isEmpty(eventName))
        {
            final String name = context.getString(R.string.local_signal);

            if (!TextUtils.isEmpty(name) && eventName.equals(name))
            {
                return 1;
            }
        }

        return 0;
    }
}
