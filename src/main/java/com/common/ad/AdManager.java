package com.common.ad;

import android.content.Context;
import android.provider.Settings;

/**
 * The side-bar ad's records, kept in the "ad" preferences.
 */
public final class AdManager {

    /** The device's id, which the ad server knows the user by. */
    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Clears the ad record: the coins held and the coins removing the ads costs. */
    public static void clearAdRecord(Context context) {
        context.getSharedPreferences("ad", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
