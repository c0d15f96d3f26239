package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings. */
public final class f {
    private f() {
    }

    public static SharedPreferences q(Context context) {
        return context.getSharedPreferences("matka", Context.MODE_PRIVATE);
    }

    /** Ends the session: every saved setting is cleared. */
    public static void x(Context context) {
        q(context).edit().clear().apply();
    }

    /** Saves the balance. */
    public static void H(Context context, String balance) {
        q(context).edit().putString("balance", balance).apply();
    }

    /** Saves the play-training data. */
    public static void F(Context context, String data) {
        q(context).edit().putString("playTraining", data).apply();
    }
}
