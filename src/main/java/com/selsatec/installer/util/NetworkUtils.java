/*
 * Collects unrelated helpers, split by whether they need stored state. The static methods take
 * everything as arguments: connectivity and installed-package checks, bit reads from device reply
 * bytes, date text shifted back by days, random codes, address display text and one-row
 * placeholder lists. The instance methods are reached through a lazily created singleton and cover
 * input checks, half-up decimal formatting, list and hop animations, keyboard hiding, locale
 * switching and version reads. The singleton keeps only the context from its first getInstance
 * call, and only the version getters read it. Date and number text is built with Locale.US, so
 * digits and separators stay ASCII on any device language.
 */
package com.selsatec.installer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selsatec.installer.entity.StationBean;

import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Grab-bag of helpers. The static part covers the network state, status bits of device replies,
 * dates relative to now, sizes and placeholder lists. The instance part (getInstance) holds the
 * input validators, the number formatters, animations, the soft keyboard, the app language and
 * the app and device versions.
 */
public class NetworkUtils {
    /**
     * Shared by the date helpers. With Locale.US the digits stay ASCII, so the same text comes out
     * whatever the device language is.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Signed decimal number: "12", "-3", "12.5". */
    private static final Pattern DECIMAL = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    /** Unsigned decimal number: "12", "12.5". */
    private static final Pattern UNSIGNED_DECIMAL = Pattern.compile("^\\d+(\\.\\d+)?$");
    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Any 11-digit number starting with 1. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");
    /** Landline with area code, e.g. "010-12345678" or "057112345678". */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /** SMS verification code: 4 to 6 digits. */
    private static final Pattern PIN_CODE = Pattern.compile("^\\d{4,6}$");
    /** Nickname: Chinese characters, letters, digits and underscores, up to 20. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,20}$");
    /**
     * Only a pre-filter that allows digits and dots in any number or order. isValidServerAddress
     * then requires four parts of 0-255.
     */
    private static final Pattern IPV4_LIKE = Pattern.compile("^[0-9.]+$");
    /**
     * One host label of 1 to 63 letters, digits or hyphens that neither starts nor ends with a
     * hyphen, so "a-b" passes and "-ab" or "ab-" fail.
     */
    private static final Pattern HOST_LABEL = Pattern.compile("^[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?$");

    /**
     * 62 symbols, and generateCode draws each position uniformly from them.
     */
    private static final String CODE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /**
     * One generator shared by all generateCode calls.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Set by the first getInstance call and never replaced afterwards.
     */
    private static NetworkUtils instance;

    private final Context context;

    private NetworkUtils(Context context) {
        // Keeping the application context means the singleton does not hold an Activity after that
        // screen closes. The fallback covers a context whose getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The first call fixes the (application) context that the version getters read. */
    public static synchronized NetworkUtils getInstance(Context context) {
        // The check runs under the class lock of this synchronized method, so two threads cannot
        // each create an instance. A context passed on any later call is ignored.
        if (instance == null) {
            instance = new NetworkUtils(context);
        }
        return instance;
    }

    // ------------------------------------------------------------------ network state

    /** True when a network connection is up (Wi-Fi, mobile or any other transport). */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // A null context and a missing service both count as offline rather than throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting reports isConnected false, so it also
        // counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isNetworkAvailable, as does isNetworkConnected.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // only a successful lookup reaches true.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ status bits

    /**
     * Bit bitIndex (0 = least significant) of byte byteIndex: 1 or 0. -1 when the byte is not
     * there (array too short, or a null element), which the status beans count as a fault.
     */
    public static int getBit(Byte[] bytes, int byteIndex, int bitIndex) {
        // Each check guards the shift below: a null element would throw when unboxed, and an index
        // out of range would throw on the array access.
        if (bytes == null || byteIndex < 0 || byteIndex >= bytes.length || bytes[byteIndex] == null
                || bitIndex < 0 || bitIndex > 7) {
            return -1;
        }
        // The signed byte is sign-extended to int before the shift, but bits 0-7 are unchanged by
        // that and the mask keeps one of them. For example, 0x05 gives 1 for bit 0, 0 for bit 1
        // and 1 for bit 2.
        return (bytes[byteIndex] >> bitIndex) & 0x01;
    }

    // ------------------------------------------------------------------ sizes

    /** dp to pixels. */
    public static float toPx(Context context, float dp) {
        // Scales by the display density, so 16 dp on a density-2.0 screen gives 32 px. A null
        // context throws here.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ dates and codes

    /** "yyyy-MM-dd HH:mm:ss" of now minus the given days. */
    public static String getDateTimeBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls months and years over at their boundaries. A negative days value
        // moves forward instead of back.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // A new SimpleDateFormat is made per call, since one instance of that class must not be
        // used by several threads at once.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(calendar.getTime());
    }

    /** Start of a query window: "yyyy-MM-dd HH:mm:ss" of now minus the given days. */
    public static String getPastDate(int days) {
        return getDateTimeBefore(days);
    }

    /**
     * Start time of a news query (sent where the server reads the window start): now minus the
     * given days, "yyyy-MM-dd HH:mm:ss".
     */
    public static String createNonce(int days) {
        return getDateTimeBefore(days);
    }

    /**
     * The given "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") minus the given days, in the same layout.
     * Text that does not parse comes back unchanged.
     */
    public static String daysBefore(String dateTime, int days) {
        if (TextUtils.isEmpty(dateTime)) {
            return dateTime;
        }
        // The length picks the layout: the 19-character date-time text uses the long pattern, and
        // text of 10 characters or fewer uses the date-only one.
        String pattern = dateTime.length() > 10 ? DATE_TIME_PATTERN : "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            // The default lenient parser reads from the start and ignores trailing text, so
            // characters after a valid prefix are dropped from the result.
            Date date = format.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            // Formatting with the same instance keeps the input's layout, so a date-only text
            // comes back date-only.
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * Re-formats a date text to the layout of the given style, which counts the fields kept:
     * 1 "yyyy", 2 "yyyy-MM", 3 "yyyy-MM-dd", 4 "yyyy-MM-dd HH", 5 "yyyy-MM-dd HH:mm",
     * 6 "yyyy-MM-dd HH:mm:ss". Missing fields of a shorter input read as their start (month 01,
     * day 01, 00:00:00). Text that does not parse, or an unknown style, comes back unchanged.
     */
    public static String formatDate(String date, int style) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        String[] patterns = {"yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH", "yyyy-MM-dd HH:mm", DATE_TIME_PATTERN};
        if (style < 1 || style > patterns.length) {
            return date;
        }
        String text = date.trim();
        // The longest layout is tried first. parse reads only a prefix, so a short layout would
        // also accept a longer text and drop its time fields; trying the longest first keeps every
        // field the text has.
        for (int i = patterns.length - 1; i >= 0; i--) {
            SimpleDateFormat in = new SimpleDateFormat(patterns[i], Locale.US);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            in.setLenient(false);
            try {
                Date parsed = in.parse(text);
                // A shorter target style drops the extra fields, and a longer one fills the
                // missing fields with their start values.
                return new SimpleDateFormat(patterns[style - 1], Locale.US).format(parsed);
            } catch (ParseException e) {
                // try the next shorter layout
            }
        }
        return date;
    }

    /** Random code of the given length from digits and ASCII letters. */
    public static String generateCode(int length) {
        // Math.max keeps the capacity non-negative. A length of 0 or less skips the loop and gives
        // "".
        StringBuilder builder = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            builder.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * Display text of a device (module) address. The alert parser stores -1 when the reply has
     * no address, which shows as empty, as does text that is not a whole number.
     */
    public static String convertAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        String text = address.trim();
        // The regex rejects text that Long.parseLong would otherwise accept, such as a leading
        // '+'. It also rejects spaces inside the number and any decimal part.
        if (!text.matches("^-?\\d+$")) {
            return "";
        }
        try {
            // Digit strings too long for a long still throw, and the catch turns them into "".
            // Leading zeros are dropped, so "007" shows as "7".
            long value = Long.parseLong(text);
            return value < 0 ? "" : String.valueOf(value);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ placeholder lists

    /**
     * One blank row for the list under a screen whose content sits in the list header: the
     * StationAdapter shows a single station as an empty, greyed row.
     */
    public static List<StationBean> getDataList() {
        List<StationBean> list = new ArrayList<>();
        // Each call builds a new list, so a caller may add to or change it without affecting other
        // callers.
        list.add(new StationBean("", ""));
        return list;
    }

    public static List<StationBean> getDefaultList() {
        return getDataList();
    }

    public static List<StationBean> getListItems() {
        return getDataList();
    }

    // ------------------------------------------------------------------ validators

    /** Signed decimal number ("12", "-3", "12.5"). */
    public boolean isNumeric(String text) {
        // Both the integer and fraction parts need digits, so "12." and ".5" are rejected, as is
        // null.
        return text != null && DECIMAL.matcher(text).matches();
    }

    /** Signed decimal number, as isNumeric; used for station attributes and coordinates. */
    public boolean isValidNumber(String text) {
        return text != null && DECIMAL.matcher(text).matches();
    }

    /** Unsigned decimal number: counts, seconds and levels that cannot be negative. */
    public boolean isNumber(String text) {
        return text != null && UNSIGNED_DECIMAL.matcher(text).matches();
    }

    /** Coordinate text: a signed decimal number such as "120.15" or "-33.8". */
    public boolean isValidFormat(String text) {
        return text != null && DECIMAL.matcher(text).matches();
    }

    /**
     * Server address of the login settings dialog: a dotted IPv4 address (four parts 0-255) or a
     * host name (dot-separated labels of letters, digits and inner hyphens, at most 253 chars).
     */
    public boolean isValidServerAddress(String address) {
        // 253 is the longest host name text allowed. This limit bounds the label loop and also
        // rejects an over-long dotted number.
        if (TextUtils.isEmpty(address) || address.length() > 253) {
            return false;
        }
        if (IPV4_LIKE.matcher(address).matches()) {
            // The -1 limit keeps empty trailing parts, so "1.2.3.4." gives five parts and fails
            // instead of passing as four.
            String[] parts = address.split("\\.", -1);
            if (parts.length != 4) {
                return false;
            }
            for (String part : parts) {
                // Each part has 1 to 3 digits here, so parseInt cannot overflow. "256" fails the
                // range check, and a leading zero such as "010" passes as 10.
                if (part.isEmpty() || part.length() > 3 || Integer.parseInt(part) > 255) {
                    return false;
                }
            }
            return true;
        }
        // Any text containing a letter or hyphen lands here. An empty label, from "..", a leading
        // dot or a trailing dot, fails HOST_LABEL.
        String[] labels = address.split("\\.", -1);
        for (String label : labels) {
            if (!HOST_LABEL.matcher(label).matches()) {
                return false;
            }
        }
        // An all-digit top-level label is no host name (it would be a malformed IPv4 address).
        return !labels[labels.length - 1].matches("^\\d+$");
    }

    /** TCP port: a whole number from 1 to 65535. */
    public boolean isValidPort(String port) {
        // Allowing at most five digits keeps parseInt within int range. "0" and "65536" pass the
        // regex but fail the range check.
        if (TextUtils.isEmpty(port) || !port.matches("^\\d{1,5}$")) {
            return false;
        }
        int value = Integer.parseInt(port);
        return value >= 1 && value <= 65535;
    }

    /** SMS verification code: 4 to 6 digits. */
    public boolean isValidPinCode(String code) {
        return code != null && PIN_CODE.matcher(code).matches();
    }

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 11-digit number starting with 1. */
    public boolean isPhoneNumber(String phone) {
        // Wider than isValidPhone: second digits 0-2 pass here, so an 11-digit text starting "12"
        // is accepted by this method and rejected by MOBILE.
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /** Nickname: 1 to 20 Chinese characters, letters, digits or underscores. */
    public boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /** Contact telephone of the user profile: a mobile number or a landline with area code. */
    public boolean isValidAddress(String telephone) {
        // Either form passes, and the landline hyphen after the area code is optional.
        return telephone != null
                && (MOBILE.matcher(telephone).matches() || LANDLINE.matcher(telephone).matches());
    }

    // ------------------------------------------------------------------ formatters

    /** Two fixed decimals: "23.0" gives "23.00", "49.999" gives "50.00". */
    public String formatNumber(String value) {
        return formatDecimal(value, "0.00");
    }

    /** Up to two decimals, no trailing zeros: "3.0" gives "3", "12.5" stays "12.5". */
    public String format(String value) {
        return formatDecimal(value, "0.##");
    }

    /** Configured value for display, up to two decimals: "0.0" gives "0", "63.25" stays. */
    public String formatValue(String value) {
        return formatDecimal(value, "0.##");
    }

    /** Percentage with one decimal: "33.333" gives "33.3". */
    public String formatScale(String value) {
        return formatDecimal(value, "0.0");
    }

    /** Threshold, up to three decimals: "5.0" gives "5", "0.1255" gives "0.126". */
    public String formatThreshold(String value) {
        return formatDecimal(value, "0.###");
    }

    /**
     * Rounds half up with '.' as separator. Text that is not a finite number (empty, "NaN",
     * "Infinity") comes back unchanged.
     */
    private static String formatDecimal(String value, String pattern) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        double number;
        try {
            // trim lets padded text such as " 12.5 " parse. The early returns above and below give
            // back the original text with its spaces.
            number = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        // Double.parseDouble accepts "NaN" and "Infinity", which DecimalFormat would render as
        // symbols instead of digits.
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return value;
        }
        // US symbols fix '.' as the decimal separator, and none of these patterns groups digits,
        // so the output parses back with Double.parseDouble.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds HALF_EVEN by default. With HALF_UP, "0.125" under "0.00" gives
        // "0.13" instead of "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        String text = format.format(number);
        // A small negative that rounds to zero keeps its sign: "-0.001" formats as "-0.00" under
        // "0.00" and as "-0" under "0.##". Stripping the '-' shows a plain zero.
        return "-0".equals(text) || text.matches("^-0\\.0*$") ? text.substring(1) : text;
    }

    // ------------------------------------------------------------------ animations

    /** List rows fade and slide in from below, one after another. */
    public LayoutAnimationController getLayoutAnimation(Context context) {
        // true makes the alpha and translate parts share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        set.addAnimation(alpha);
        // The Y offset runs from 1.0 to 0.0 of the row's own height, so each row starts one row
        // height lower and rises into place.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(300);
        set.addAnimation(translate);
        // The delay is a fraction of the 300 ms animation, so each row starts 90 ms after the one
        // before. ORDER_NORMAL goes from the first child to the last.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.3f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /** List rows slide in from the left, one after another. */
    public LayoutAnimationController createLayoutAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(250);
        set.addAnimation(alpha);
        // The X offset runs from -1.0 to 0.0 of the row's own width, so each row starts one width
        // to the left.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(250);
        set.addAnimation(translate);
        // Each row starts 0.2 × 250 = 50 ms after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /** A hop: moves the view by offsetY pixels and back again, in duration ms each way. */
    public TranslateAnimation createTranslateAnimation(int duration, float offsetY) {
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, offsetY);
        animation.setDuration(duration);
        // One repeat in REVERSE mode plays the move backwards, so the hop lasts 2 × duration and
        // ends where it began. For example, duration 200 with offsetY -20 lifts the view 20 px and
        // brings it back over 400 ms.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    // ------------------------------------------------------------------ keyboard

    public void hideKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes the keyboard of the window that editText is attached to, with no extra flags.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Every caller uses this where input ends (a tap outside the field, a dialog closed, the
     * screen closing), so it puts the keyboard of editText's window away when it is up.
     */
    public void showKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument asks whether the input method is active at all, and the hide
        // call runs only then.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    // ------------------------------------------------------------------ language

    /** 1 switches the app resources to simplified Chinese, anything else to English. */
    @SuppressWarnings("deprecation")
    public void switchLanguage(Context context, int language) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any value other than 1, including 0 or a negative, selects English.
        configuration.locale = language == 1 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // Only strings read from this Resources object after the call use the new locale. Text
        // already on screen is not reloaded here.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // ------------------------------------------------------------------ versions

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        // Missing package info and an unset versionName both give "", so the result is never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's versionCode; 0 when the package cannot be read. */
    @SuppressWarnings("deprecation")
    public long getVersionCode() {
        PackageInfo info = getPackageInfo();
        // The int versionCode widens to long.
        return info == null ? 0L : info.versionCode;
    }

    /** Android release, e.g. "9". */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Device maker and model, e.g. "Google Pixel 3". */
    public String getMobileType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private PackageInfo getPackageInfo() {
        try {
            // Uses the stored application context, so the result does not depend on which screen
            // calls it.
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
