/*
 * Stand-in for the Cobub analytics SDK (com.wbtech.ums.UmsAgent), with the members the app calls.
 * Nothing is sent to a server: every call is kept in memory as an event line ("type:value") that
 * getEvents() returns, and logged with android.util.Log. Events may be recorded before init.
 */
package com.wbtech.ums;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UmsAgent {

    private static final String TAG = "UmsAgent";

    public enum LogLevel {
        Verbose(Log.VERBOSE);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    public enum SendPolicy {
        BATCH
    }

    private static final List<String> sEvents = new ArrayList<>();
    private static boolean sDebugEnabled;
    private static LogLevel sDebugLevel = LogLevel.Verbose;
    private static String sUrl;
    private static SendPolicy sPolicy;
    private static String sUserId;

    public static void init(Context context, String url) {
        sUrl = url;
        record("init", url);
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static void setDebugLevel(LogLevel level) {
        sDebugLevel = level;
    }

    public static void postTags(Context context, String tags) {
        record("tags", tags);
    }

    public static void setDefaultReportPolicy(Context context, SendPolicy policy) {
        sPolicy = policy;
    }

    public static void bindUserid(Context context, String userId) {
        sUserId = userId;
        record("user", userId);
    }

    public static void onResume(Context context) {
        record("resume", context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause", context.getClass().getSimpleName());
    }

    /** A copy of the events kept so far, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(sEvents);
    }

    static synchronized void record(String type, String value) {
        String event = type + ":" + value;
        sEvents.add(event);
        // With debug on, events are logged at the chosen level; otherwise at INFO.
        Log.println(sDebugEnabled ? sDebugLevel.priority : Log.INFO, TAG,
                event + " (user " + sUserId + ", policy " + sPolicy + ", url " + sUrl + ")");
    }
}
