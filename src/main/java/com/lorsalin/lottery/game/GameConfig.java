/*
 * Holds process-wide static state shared by the game code: keys built from decoded strings, the
 * current Activity and its class, and one shared Gson instance. init must run before any code
 * reads activity or activityClass, because both stay null until then.
 */
package com.lorsalin.lottery.game;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import strings.StringDecoder;

/**
 * 游戏配置
 */

public class GameConfig {

    public static final String facebookUidKey = StringDecoder.decode(new byte[]{}, "");
    public static final String adwordsReferrerKey = StringDecoder.decode(new byte[]{}, "");
    public static final String LAUNCHER_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String rewardReminderKey = StringDecoder.decode(new byte[]{}, "");
    /** 首次安装 */
    public static final String firstInstallKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstOnResumeKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * Set only by init; GameUtils reads it for every toast, redirect, resource lookup and package
     * query it makes.
     */
    public static Activity activity;
    public static Class activityClass = null;

    public static Gson gson = new GsonBuilder().create();

    /**
     * Storing the Activity and its class together keeps them consistent; calling init again with
     * another Activity replaces both.
     */
    public static void init(final Activity activity) {
        GameConfig.activity = activity;
        activityClass = activity.getClass();
    }
}
