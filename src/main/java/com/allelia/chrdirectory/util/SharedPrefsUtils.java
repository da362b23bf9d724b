/*
 * Persists the session and sync state as key–value pairs. Each public getter and setter names one
 * key constant and goes through prefs, get and set, so every value lands in the same private
 * preferences file. Callers treat "" as not yet set; the tests, for example, wait until the church
 * history and lectionary dates turn non-empty to know that a sync has stored every section.
 */
package com.allelia.chrdirectory.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's profile, the FCM token and each section's last sync date, kept in one
 * SharedPreferences file; every string defaults to "".
 */
public class SharedPrefsUtils {

    /**
     * This is the file name of the store; renaming it, or any key below, leaves values already
     * saved under the old name unreadable by this class.
     */
    private static final String PREFS = "chrdirectory";
    private static final String USER_ID = "user_id";
    private static final String USERNAME = "username";
    private static final String USER_PHONE = "user_phone";
    private static final String PRAYER_GROUP = "prayer_group";
    private static final String RELATIONSHIP = "relationship";
    private static final String HEAD_ID = "head_id";
    private static final String PROFILE_PIC = "profile_pic";
    private static final String FCM = "fcm";
    private static final String FLASHNEWS_SERVER = "flashnews_server";
    private static final String FLASHNEWS_DATE = "flashnews_date";
    private static final String LECTIONARY_DATE = "lectionary_date";
    private static final String DIRECTORY_DATE = "directory_date";
    private static final String ACHANS_MESSAGE_DATE = "achans_message_date";
    private static final String PARISH_DATE = "parish_date";
    private static final String COMMITTEE_DATE = "committee_date";
    private static final String PRAYER_MEETING_DATE = "prayer_meeting_date";
    private static final String NEWS_EVENT_DATE = "news_event_date";
    private static final String WORSHIP_DOCTRINE_DATE = "worship_doctrine_date";
    private static final String DEVOTION_DATE = "devotion_date";
    private static final String CHURCH_HISTORY_DATE = "church_history_date";
    /**
     * This is the only key stored as a boolean. Reading it with getString would throw
     * ClassCastException, which is why it has its own accessors.
     */
    private static final String LOGIN_FIRST = "login_first";

    /**
     * The lookup runs on every call, but Android keeps one SharedPreferences instance per file
     * name in a process, so repeated calls do not reopen the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" both for a missing key and for one explicitly set to "", so the two cases cannot
     * be told apart.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after a set already sees the new value; a failed disk write is not reported. Passing a
     * null value removes the key, and the getter then returns "".
     */
    private static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUser_id(Context context) {
        return get(context, USER_ID);
    }

    public static void setUser_id(Context context, String value) {
        set(context, USER_ID, value);
    }

    public static String getUsername(Context context) {
        return get(context, USERNAME);
    }

    public static void setUsername(Context context, String value) {
        set(context, USERNAME, value);
    }

    public static String getUserphone(Context context) {
        return get(context, USER_PHONE);
    }

    public static void setUserphone(Context context, String value) {
        set(context, USER_PHONE, value);
    }

    public static String getPrayerGroup(Context context) {
        return get(context, PRAYER_GROUP);
    }

    public static void setPrayerGroup(Context context, String value) {
        set(context, PRAYER_GROUP, value);
    }

    public static String getRelationship(Context context) {
        return get(context, RELATIONSHIP);
    }

    public static void setRelationship(Context context, String value) {
        set(context, RELATIONSHIP, value);
    }

    public static String getHead_id(Context context) {
        return get(context, HEAD_ID);
    }

    public static void setHead_id(Context context, String value) {
        set(context, HEAD_ID, value);
    }

    public static String getProfilePic(Context context) {
        return get(context, PROFILE_PIC);
    }

    /**
     * The setter's name differs from getProfilePic, but both use the same PROFILE_PIC key.
     */
    public static void setProfile_pic(Context context, String value) {
        set(context, PROFILE_PIC, value);
    }

    public static String getFcm(Context context) {
        return get(context, FCM);
    }

    public static void setFcm(Context context, String value) {
        set(context, FCM, value);
    }

    /**
     * The flash-news server and each date below are separate keys, so setting or emptying one
     * leaves all the others as they were.
     */
    public static String get_flashnews_server(Context context) {
        return get(context, FLASHNEWS_SERVER);
    }

    public static void set_flashnews_server(Context context, String value) {
        set(context, FLASHNEWS_SERVER, value);
    }

    public static String get_flashnews_date(Context context) {
        return get(context, FLASHNEWS_DATE);
    }

    public static void set_flashnews_date(Context context, String value) {
        set(context, FLASHNEWS_DATE, value);
    }

    public static String get_lectionary_date(Context context) {
        return get(context, LECTIONARY_DATE);
    }

    public static void set_lectionary_date(Context context, String value) {
        set(context, LECTIONARY_DATE, value);
    }

    /**
     * Reads and writes the DIRECTORY_DATE key, like the other date accessors in this class.
     */
    public static String getDirectory(Context context) {
        return get(context, DIRECTORY_DATE);
    }

    public static void setDirectory(Context context, String value) {
        set(context, DIRECTORY_DATE, value);
    }

    public static String get_AchansMessage_date(Context context) {
        return get(context, ACHANS_MESSAGE_DATE);
    }

    public static void set_AchansMessage_date(Context context, String value) {
        set(context, ACHANS_MESSAGE_DATE, value);
    }

    public static String getParish_date(Context context) {
        return get(context, PARISH_DATE);
    }

    public static void setParish_date(Context context, String value) {
        set(context, PARISH_DATE, value);
    }

    public static String get_Committee_date(Context context) {
        return get(context, COMMITTEE_DATE);
    }

    public static void set_Committee_date(Context context, String value) {
        set(context, COMMITTEE_DATE, value);
    }

    public static String get_prayer_meeting_date(Context context) {
        return get(context, PRAYER_MEETING_DATE);
    }

    public static void set_prayer_meeting_date(Context context, String value) {
        set(context, PRAYER_MEETING_DATE, value);
    }

    public static String get_news_event_date(Context context) {
        return get(context, NEWS_EVENT_DATE);
    }

    public static void set_news_event_date(Context context, String value) {
        set(context, NEWS_EVENT_DATE, value);
    }

    public static String get_worship_doctrine_date(Context context) {
        return get(context, WORSHIP_DOCTRINE_DATE);
    }

    public static void set_worship_doctrine_date(Context context, String value) {
        set(context, WORSHIP_DOCTRINE_DATE, value);
    }

    public static String get_devotion_date(Context context) {
        return get(context, DEVOTION_DATE);
    }

    public static void set_devotion_date(Context context, String value) {
        set(context, DEVOTION_DATE, value);
    }

    public static String get_church_history_date(Context context) {
        return get(context, CHURCH_HISTORY_DATE);
    }

    public static void set_church_history_date(Context context, String value) {
        set(context, CHURCH_HISTORY_DATE, value);
    }

    /**
     * Defaults to false, so a store that was never written, or one cleared by removePreference,
     * reads as false.
     */
    public static boolean isLoginFirst(Context context) {
        return prefs(context).getBoolean(LOGIN_FIRST, false);
    }

    public static void setLoginFirst(Context context, boolean value) {
        prefs(context).edit().putBoolean(LOGIN_FIRST, value).apply();
    }

    /**
     * Clears every key in the file, including the dates and the login flag. Afterwards each string
     * getter returns "" and isLoginFirst returns false; the clear is applied in the background, as
     * set is.
     */
    public static void removePreference(Context context) {
        prefs(context).edit().clear().apply();
    }
}
