/*
 * Turns each incoming Firebase data message into a high-importance system notification that opens
 * MainActivity, and saves every new push token through DriverPushStore. onMessageReceived first
 * makes sure the notification channel exists, then picks a notification tag from the payload and
 * posts under that tag, so later messages with the same tag replace earlier ones. Anything thrown
 * while building or posting is logged and swallowed, so a bad payload drops only that one message.
 */
package be.bribelia.driver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Affiche un message poussé par le restaurant comme une notification système.
 * Canal dédié « importance haute ».
 */
public class DriverMessagingService extends FirebaseMessagingService {

    /**
     * ensureChannel stops early once a channel with this id exists, so changing the sound or
     * vibration below reaches installed devices only if this id changes too.
     */
    static final String CHANNEL_ID = "driver_alerts_v1";
    private static final String TAG = "BribeliaDriverPush";

    @Override
    public void onNewToken(String token) {
        // Overwrites the stored token; DriverSetupPlugin.pushToken later reads it back for the web
        // layer.
        DriverPushStore.setToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            Map<String, String> d = message.getData();
            Context ctx = getApplicationContext();
            NotificationManager nm = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
            // With no NotificationManager nothing can be posted, so the message is dropped without
            // a log entry.
            if (nm == null) return;

            // On Android 8 and later a notification posted to a channel that does not exist is not
            // shown, so the channel must exist before notify.
            ensureChannel(ctx, nm);

            // Tag precedence is "tag", then "orderId", then a fixed default; for example
            // {"orderId":"42"} gives tag "42", so a second alert for order 42 replaces the first,
            // while payloads with neither key all share the "driver-alert" slot.
            String tag = d.get("tag");
            if (tag == null || tag.isEmpty()) tag = d.get("orderId");
            if (tag == null || tag.isEmpty()) tag = "driver-alert";

            Intent open = new Intent(ctx, MainActivity.class);
            // NEW_TASK is required to start an activity from a service; SINGLE_TOP reuses
            // MainActivity when it is already on top instead of stacking a copy.
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            String url = d.get("url");
            if (url != null && !url.isEmpty()) open.putExtra("url", url);
            // Extras do not make intents distinct, so the tag's request code gives each tag its own
            // PendingIntent; FLAG_UPDATE_CURRENT sets the url of a message that replaces its tag.
            PendingIntent content = PendingIntent.getActivity(ctx, tag.hashCode(), open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            String title = d.get("title");
            String body = d.get("body");
            Notification.Builder b = new Notification.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title == null ? "Message du restaurant" : title)
                .setContentText(body == null ? "" : body)
                .setStyle(new Notification.BigTextStyle().bigText(body == null ? "" : body))
                .setContentIntent(content)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_MESSAGE);

            // The id is always 0, so the tag alone decides which earlier notification is replaced.
            nm.notify(tag, 0, b.build());
        } catch (Throwable t) {
            Log.w(TAG, "onMessageReceived failed", t);
        }
    }

    /**
     * Creates the channel only on first use; an existing channel, including any changes the user
     * made to it, is left as it is.
     */
    static void ensureChannel(Context ctx, NotificationManager nm) {
        if (nm.getNotificationChannel(CHANNEL_ID) != null) return;
        NotificationChannel ch = new NotificationChannel(CHANNEL_ID,
            "Messages du restaurant", NotificationManager.IMPORTANCE_HIGH);
        ch.setDescription("Le restaurant vous signale une urgence sur votre tournee.");
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ch.setSound(sound, new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        ch.enableVibration(true);
        // Alternates off and on durations in milliseconds: no delay, buzz 250, pause 120, buzz
        // 250.
        ch.setVibrationPattern(new long[] { 0, 250, 120, 250 });
        // On a secure lock screen the alert shows, but its content stays hidden until unlock.
        ch.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        nm.createNotificationChannel(ch);
    }
}
