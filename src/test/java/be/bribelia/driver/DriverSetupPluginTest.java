package be.bribelia.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DriverSetupPluginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /** Calls BribeliaDriverSetup through the bridge as the page does. */
    private PluginCall call(String method, String... keysAndValues) {
        JSObject options = new JSObject();
        for (int i = 0; i < keysAndValues.length; i += 2) options.put(keysAndValues[i], keysAndValues[i + 1]);
        return activity.getBridge().call("BribeliaDriverSetup", method, options);
    }

    private JSObject status() {
        return call("status").getResult();
    }

    @Test
    public void statusReflectsTheDevice() throws Exception {
        JSObject s = status();
        assertEquals("1.0.9", s.getString("version"));
        assertEquals(9, s.getInt("build"));
        assertEquals(35, s.getInt("sdk"));
        assertEquals("denied", s.getString("location"));
        assertFalse(s.getBoolean("camera"));
        assertFalse(s.getBoolean("notifications"));
        assertFalse(s.getBoolean("battery"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("coarse", status().getString("location"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        s = status();
        assertEquals("fine", s.getString("location"));
        assertTrue(s.getBoolean("camera"));
        assertTrue(s.getBoolean("notifications"));
        assertTrue(s.getBoolean("battery"));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        assertTrue(status().getBoolean("dataSaver"));
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED);
        assertFalse(status().getBoolean("dataSaver"));

        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        assertTrue(status().getBoolean("locationServices"));
        shadowOf(lm).setLocationEnabled(false);
        assertFalse(status().getBoolean("locationServices"));
    }

    @Test
    public void requestAsksForTheAliasPermissionsThenAnswersStatus() throws Exception {
        String[][] asked = {
            { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
            { Manifest.permission.CAMERA },
            { Manifest.permission.POST_NOTIFICATIONS } };
        String[] whats = { "location", "camera", "notifications" };
        for (int i = 0; i < whats.length; i++) {
            PluginCall c = call("request", "what", whats[i]);
            ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(asked[i], req.requestedPermissions);
            assertNull(c.getResult());

            shadowOf(app).grantPermissions(asked[i]);
            // The system's answer to the permission dialog.
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                req.requestCode, Activity.RESULT_OK, new Intent());
            assertEquals("android", c.getResult().getString("shell"));
        }
        JSObject s = status();
        assertEquals("fine", s.getString("location"));
        assertTrue(s.getBoolean("camera") && s.getBoolean("notifications"));

        assertEquals("permission inconnue", call("request", "what", "sms").getErrorMessage());
        assertEquals("permission inconnue", call("request").getErrorMessage());
    }

    @Test
    public void openSettingsStartsTheScreenOrFallsBackToAppDetails() {
        String pkg = "package:be.bribelia.driver";
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settingsOpened("location").getAction());
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, settingsOpened("battery").getAction());
        Intent notifications = settingsOpened("notifications");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals("be.bribelia.driver", notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Intent data = settingsOpened("data");
        assertEquals("android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS", data.getAction());
        assertEquals(pkg, data.getDataString());
        Intent unknown = settingsOpened("wifi");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, unknown.getAction());
        assertEquals(pkg, unknown.getDataString());

        // A screen that nothing handles: only the app details screen is installed.
        shadowOf(app).checkActivities(true);
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new android.content.pm.ActivityInfo();
        details.activityInfo.packageName = "com.android.settings";
        details.activityInfo.name = "Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse(pkg)), details);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settingsOpened("location").getAction());
    }

    private Intent settingsOpened(String what) {
        PluginCall c = call("openSettings", "what", what);
        assertTrue(c.getResult() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushTokenAnswersTheTokenFcmDelivered() throws Exception {
        assertEquals("", call("pushToken").getResult().getString("token"));
        Robolectric.setupService(DriverMessagingService.class).onNewToken("fcm-42");
        assertEquals("fcm-42", call("pushToken").getResult().getString("token"));
    }

    @Test
    public void installPermission() throws Exception {
        assertFalse(call("canInstall").getResult().getBoolean("canInstall"));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(call("canInstall").getResult().getBoolean("canInstall"));

        call("openInstallPermission");
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, screen.getAction());
        assertEquals("package:be.bribelia.driver", screen.getDataString());
    }

    @Test
    public void updateChecksSha256BeforeStartingTheInstaller() throws Exception {
        byte[] apk = "not really an apk".getBytes("UTF-8");
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) sha.append(String.format("%02X", b));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        try {
            assertEquals("error", update(url, "00" + sha.substring(2)));
            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(new File(app.getCacheDir(), "update.apk").exists());

            assertEquals("installing", update(url, sha.toString()));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, in.readAllBytes());
            }
        } finally {
            server.stop(0);
        }
        assertEquals("url et sha256 obligatoires", call("startUpdate", "url", url).getErrorMessage());
    }

    private String update(String url, String sha256) throws Exception {
        call("startUpdate", "url", url, "sha256", sha256);
        for (int i = 0; i < 200 && "downloading".equals(call("updateState").getResult().getString("state")); i++) {
            Thread.sleep(50);
        }
        return call("updateState").getResult().getString("state");
    }
}
