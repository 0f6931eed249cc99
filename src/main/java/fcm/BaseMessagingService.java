/*
 * Turns a push message's data bundle into a system notification. It picks the body and title,
 * makes sure the notification channel exists on Android 8 and later, and attaches the app's launch
 * intent when there is one.
 */
package fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Base of the app's push service: shows a push message's data as a notification that opens the app.
 */
public class BaseMessagingService extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "PushChannel";

    /**
     * Posts a notification with the data's "title" (the app's name when missing) and "body" (or
     * "message").
     */
    public static void handleMessageData(Context context, Bundle data) {
        // "body" wins over "message"; with neither key present, nothing is posted.
        String body = data.getString("body", data.getString("message"));
        if (body == null) {
            return;
        }
        String title = data.getString("title", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it unchanged, so doing this for each
            // message is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
        if (open != null) {
            // Request code 0 with the same launch intent gives every notification the same
            // PendingIntent. FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        // The current time in milliseconds, cut to an int, serves as the id. Each message
        // therefore usually gets its own notification instead of replacing the previous one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
