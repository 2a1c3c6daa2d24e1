package be.bribelia.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsWithThePluginOnItsBridge() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        JSObject status = activity.getBridge().call("BribeliaDriverSetup", "status", new JSObject()).getResult();
        assertEquals("android", status.optString("shell"));
        assertNull(shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    }

    private static Intent tapNotification(String tag, String url) {
        DriverMessagingServiceTest.push("tag", tag, "url", url);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(tag, 0);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void notificationTapLoadsItsUrlAtStartAndWhileRunning() {
        ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class, tapNotification("a", "https://driver.example/a")).setup();
        assertEquals("https://driver.example/a",
            shadowOf(controller.get().getBridge().getWebView()).getLastLoadedUrl());

        controller.newIntent(tapNotification("b", "https://driver.example/b"));
        assertEquals("https://driver.example/b",
            shadowOf(controller.get().getBridge().getWebView()).getLastLoadedUrl());
    }
}
