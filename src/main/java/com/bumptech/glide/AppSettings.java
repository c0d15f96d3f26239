/*
 * Static helpers over one private SharedPreferences file named matka, opened from the given
 * Context on every call. Writes use apply, so they are saved in the background while later reads
 * in the same process already see them.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings. */
public final class AppSettings {
    private AppSettings() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("matka", Context.MODE_PRIVATE);
    }

    /** Ends the session: every saved setting is cleared. */
    public static void clearSession(Context context) {
        // This also removes the balance entry, so a later read of balance falls back to the
        // caller's default.
        getPreferences(context).edit().clear().apply();
    }

    /** Saves the balance. */
    public static void saveBalance(Context context, String balance) {
        getPreferences(context).edit().putString("balance", balance).apply();
    }

    /** Saves the play-training data. */
    public static void savePlayTraining(Context context, String data) {
        getPreferences(context).edit().putString("playTraining", data).apply();
    }
}
