/*
 * Keeps the latest push token in private app preferences under one key. DriverMessagingService
 * writes it whenever a new token arrives, and DriverSetupPlugin reads it for the web layer.
 */
package be.bribelia.driver;

import android.content.Context;
import android.content.SharedPreferences;

/** Jeton FCM du livreur, conservé dans les préférences de l'app. */
final class DriverPushStore {

    private static final String PREFS = "bribelia_driver_push";
    private static final String KEY_TOKEN = "fcm_token";

    private DriverPushStore() {}

    static void setToken(Context ctx, String token) {
        // A null token is stored as "", so token() returns "" both before any token arrives and
        // after a null one.
        prefs(ctx).edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
    }

    static String token(Context ctx) {
        return prefs(ctx).getString(KEY_TOKEN, "");
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
