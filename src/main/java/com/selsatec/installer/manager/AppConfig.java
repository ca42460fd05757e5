/*
 * Holder of static fields only, with no synchronization and no persistence, so every value returns
 * to its initializer when the process restarts. The string fields start null; a reader should
 * check dataModified and modifiedType before trusting any of them.
 */
package com.selsatec.installer.manager;

/**
 * Process-wide state shared between screens through static fields. An editing screen stores the
 * edited text and its type here and sets dataModified, and the screen that opened it applies the
 * value in onResume and clears the fields.
 */
public class AppConfig {

    /**
     * The private constructor keeps the class from being instantiated; it serves only as a
     * namespace for its static fields.
     */
    private AppConfig() {
    }

    // ---- edit screen (DataModificationActivity) hand-over

    /** Type code of the last edit; see DataModificationActivity for the codes. */
    public static int modifiedType = 0;
    /** Set when an edit is waiting to be applied by the screen that opened the editor. */
    public static boolean dataModified = false;

    // Account fields, types 1001-1008 (read by AccountActivity.onResume).
    public static String modifiedPetName;
    /**
     * Each account field keeps the last text stored for its item until the reading screen clears
     * it.
     */
    public static String modifiedUserId;
    public static String modifiedPassword;
    public static String modifiedConfirmPassword;
    public static String modifiedTelephone;
    public static String modifiedEmail;
    public static String modifiedAddress;
    public static String modifiedComment;

    // Text of the other edit types, stored under their type code.
    public static String value1;
    /**
     * A text stays null until an edit of its type is stored, and it keeps its value through edits
     * of other types.
     */
    public static String value2;
    public static String value3;
    public static String value4;
    public static String value101;
    public static String value102;
    public static String value103;
    public static String value104;
    public static String value105;
    public static String value106;
    public static String value107;
    public static String value108;
    public static String value109;
    public static String value110;
    public static String value111;
    public static String value112;
    /**
     * Only the codes 1-4, 101-112, 2001-2004 and 3001-3007 have a field here; an edit of any other
     * type has nowhere to store its text.
     */
    public static String value2001;
    public static String value2002;
    public static String value2003;
    public static String value2004;
    public static String value3001;
    public static String value3002;
    public static String value3003;
    public static String value3004;
    public static String value3005;
    public static String value3006;
    public static String value3007;

    // ---- flags

    /** Set when the app language changed, so open screens reload their texts. */
    public static boolean languageChanged = false;
    /** Set by the alert detail screen after handling an alert: the alert list reloads. */
    public static boolean needRefresh = false;
    /** While true, the gesture password switch is forced off and disabled. */
    public static boolean gesturePasswordLocked = false;
    /** Demo account: the logout button is disabled. */
    public static boolean isDemo = false;
    /** Login as a visitor with the demo account. */
    public static boolean visitorLogin = false;
    /** Cleared when the user logs in by hand. */
    public static boolean autoLogin = true;
    /** Cleared by the alert detail screen, which shows its own progress dialog. */
    public static boolean showLoading = true;

    // ---- message settings (bit mask of the enabled message types, -1 = not known yet)

    /** Mask from the last message setting query (request 1021). */
    public static int messageFlags = -1;
    /** Last known mask; the switches are redrawn from it when offline. */
    public static int messageSettingFlags = -1;
}
