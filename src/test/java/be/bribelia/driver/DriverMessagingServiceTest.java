package be.bribelia.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /** Sends FCM data to the service as FCM does. */
    static DriverMessagingService push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        DriverMessagingService service = Robolectric.setupService(DriverMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    @Test
    public void pushTokenIsStoredAndNullBecomesEmpty() {
        assertEquals("", DriverPushStore.token(app));
        DriverMessagingService service = Robolectric.setupService(DriverMessagingService.class);
        service.onNewToken("tok-1");
        assertEquals("tok-1", DriverPushStore.token(app));
        service.onNewToken(null);
        assertEquals("", DriverPushStore.token(app));
    }

    @Test
    public void pushMessageBecomesHighImportanceNotificationOpeningMainActivity() {
        push("title", "Commande 12", "body", "Client absent", "tag", "order-12", "url", "https://driver.example/o/12");

        NotificationChannel channel = nm.getNotificationChannel("driver_alerts_v1");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertArrayEquals(new long[] { 0, 250, 120, 250 }, channel.getVibrationPattern());

        Notification n = shadowOf(nm).getNotification("order-12", 0);
        assertEquals("driver_alerts_v1", n.getChannelId());
        assertEquals("Commande 12", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Client absent", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://driver.example/o/12", open.getStringExtra("url"));

        // A later push under another tag keeps the older notification's own url.
        push("tag", "order-13", "url", "https://driver.example/o/13");
        Notification later = shadowOf(nm).getNotification("order-13", 0);
        assertEquals("https://driver.example/o/13", shadowOf(later.contentIntent).getSavedIntent().getStringExtra("url"));
        assertEquals("https://driver.example/o/12", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void missingTitleAndTagFallBackAndSameTagReplaces() {
        push("body", "a", "orderId", "77");
        push("body", "b", "orderId", "77");
        push("title", "t");

        assertEquals(2, shadowOf(nm).size());
        Notification byOrder = shadowOf(nm).getNotification("77", 0);
        assertEquals("Message du restaurant", byOrder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("b", byOrder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Notification fallback = shadowOf(nm).getNotification("driver-alert", 0);
        assertEquals("", fallback.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(fallback.contentIntent).getSavedIntent().getStringExtra("url"));
    }
}
