/*
 * Capacitor plugin that gives the web layer a device and permission report, the stored push token,
 * self-update controls handed to DriverUpdater, permission prompts and shortcuts to system
 * settings screens. status builds a single JSON object from several probes, and each probe falls
 * back to a fixed value when its system service is missing or throws. request answers with that
 * same object once the permission prompt ends, through afterRequest. The aliases declared in the
 * annotation are the constants that request picks from the caller's "what" value.
 */
package be.bribelia.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

/**
 * Diagnostic et autorisations de la coque Android.
 */
@CapacitorPlugin(
    name = "BribeliaDriverSetup",
    permissions = {
        @Permission(alias = DriverSetupPlugin.LOCATION,
            strings = { Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION }),
        @Permission(alias = DriverSetupPlugin.CAMERA,
            strings = { Manifest.permission.CAMERA }),
        // Notifications : exigées seulement à partir du palier 33.
        @Permission(alias = DriverSetupPlugin.NOTIFICATIONS,
            strings = { Manifest.permission.POST_NOTIFICATIONS })
    }
)
public class DriverSetupPlugin extends Plugin {

    // These values must equal the @Permission aliases, because requestPermissionForAlias looks
    // permissions up by alias.
    static final String LOCATION = "location";
    static final String CAMERA = "camera";
    static final String NOTIFICATIONS = "notifications";

    /** État complet de l'appareil et des autorisations. */
    @PluginMethod
    public void status(PluginCall call) {
        // Also used as the reply of request and afterRequest; "location" is "fine", "coarse" or
        // "denied", "build" and "sdk" are numbers, and the remaining probe fields are booleans.
        JSObject o = new JSObject();
        o.put("shell", "android");
        o.put("version", BuildConfig.VERSION_NAME);
        o.put("build", BuildConfig.VERSION_CODE);
        o.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        o.put("androidRelease", Build.VERSION.RELEASE);
        o.put("sdk", Build.VERSION.SDK_INT);
        o.put("location", locationState());
        o.put("locationServices", locationServicesOn());
        o.put("battery", batteryUnrestricted());
        o.put("notifications", notificationsAllowed());
        o.put("camera", granted(Manifest.permission.CAMERA));
        o.put("dataSaver", dataSaverRestricting());
        call.resolve(o);
    }

    /** "fine" = précise, "coarse" = approximative, sinon "denied". */
    private String locationState() {
        // Fine is tested first, so when both are granted the report says "fine".
        if (granted(Manifest.permission.ACCESS_FINE_LOCATION)) return "fine";
        if (granted(Manifest.permission.ACCESS_COARSE_LOCATION)) return "coarse";
        return "denied";
    }

    /** Le service de localisation du système est-il actif. */
    private boolean locationServicesOn() {
        try {
            LocationManager lm = (LocationManager) getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
            if (lm == null) return false;
            // From API 28 there is one system-wide switch; on earlier versions location counts as
            // on when either the GPS or the network provider is enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return lm.isLocationEnabled();
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean batteryUnrestricted() {
        try {
            PowerManager pm = (PowerManager) getContext().getSystemService(android.content.Context.POWER_SERVICE);
            // A missing service or an error reports unrestricted, so a failed probe raises no
            // battery warning.
            if (pm == null) return true;
            return pm.isIgnoringBatteryOptimizations(getContext().getPackageName());
        } catch (Exception e) {
            return true;
        }
    }

    /** Notifications autorisées (système) ; toujours vrai sous le palier 33. */
    private boolean notificationsAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        return granted(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Économiseur de données système actif pour cette app ; en cas d'erreur,
     * pas d'alerte.
     */
    private boolean dataSaverRestricting() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // Only ENABLED counts; DISABLED, or WHITELISTED when this app is exempt from the
            // saver, gives false.
            return cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Jeton FCM enregistré pour cette installation. */
    @PluginMethod
    public void pushToken(PluginCall call) {
        JSObject o = new JSObject();
        // Returns "" until the messaging service has saved a token.
        o.put("token", DriverPushStore.token(getContext()));
        call.resolve(o);
    }

    /* ── Mise à jour de la coque par installation directe ── */

    @PluginMethod
    public void canInstall(PluginCall call) {
        JSObject o = new JSObject();
        o.put("canInstall", DriverUpdater.canInstall(getContext()));
        call.resolve(o);
    }

    @PluginMethod
    public void openInstallPermission(PluginCall call) {
        // Resolves as soon as the screen has been opened, not when the user comes back.
        DriverUpdater.openInstallPermission(getContext());
        call.resolve();
    }

    @PluginMethod
    public void startUpdate(PluginCall call) {
        String url = call.getString("url");
        String sha256 = call.getString("sha256");
        // Only the presence of both values is checked here; their contents go unchanged to
        // DriverUpdater.start, and progress is read later through updateState.
        if (url == null || sha256 == null) { call.reject("url et sha256 obligatoires"); return; }
        DriverUpdater.start(getContext(), url, sha256);
        call.resolve();
    }

    @PluginMethod
    public void updateState(PluginCall call) {
        JSObject o = new JSObject();
        o.put("state", DriverUpdater.state());
        call.resolve(o);
    }

    /* ── Demandes d'autorisations ── */

    @PluginMethod
    public void request(PluginCall call) {
        // A missing "what" becomes "", which matches no branch and is rejected.
        String what = call.getString("what", "");
        String alias;
        if ("location".equals(what)) alias = LOCATION;
        else if ("camera".equals(what)) alias = CAMERA;
        else if ("notifications".equals(what)) {
            // Sous le palier 33, pas d'invite : on renvoie directement l'état.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { status(call); return; }
            alias = NOTIFICATIONS;
        }
        else { call.reject("permission inconnue"); return; }
        // Keep-alive holds the call open until the permission result arrives; the string
        // "afterRequest" must match the callback method's name.
        call.setKeepAlive(true);
        requestPermissionForAlias(alias, call, "afterRequest");
    }

    @PermissionCallback
    private void afterRequest(PluginCall call) {
        // Keep-alive is cleared before status resolves, so the call is released after this final
        // answer.
        call.setKeepAlive(false);
        status(call); // réponse = état complet à jour
    }

    /**
     * Ouvre l'écran système demandé ; à défaut, les infos de l'application.
     */
    @PluginMethod
    public void openSettings(PluginCall call) {
        // The default "app" matches no branch, so intent stays null and the app details screen
        // opens.
        String what = call.getString("what", "app");
        Intent intent = null;
        if ("location".equals(what)) intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        else if ("battery".equals(what)) intent = new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        else if ("notifications".equals(what) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
        }
        else if ("data".equals(what)) {
            // Réglage « données non restreintes » de l'app.
            intent = new Intent(android.provider.Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS)
                .setData(Uri.parse("package:" + getContext().getPackageName()));
        }

        // Falls back to app details both when no screen matched and when the chosen screen could
        // not be started.
        if (intent == null || !launch(intent)) {
            launch(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + getContext().getPackageName())));
        }
        // Resolves whether or not any screen actually opened.
        call.resolve();
    }

    private boolean launch(Intent intent) {
        try {
            // The plugin's context need not be an activity, so starting an activity from it needs
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            // For example, a device without the requested settings screen fails here, and the
            // false result lets openSettings fall back.
            return false;
        }
    }
}
