/*
 * Shows a foreground notification with five shortcut buttons, each opening HomePageActivity with
 * its own action string. onCreate registers the notification channel that the builder later names.
 * A start command with the start action builds the custom view and calls startForeground, while
 * the stop action removes the notification and stops the service.
 */
package com.braderia.scientificcalculator.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;

public class ShortCutNotificationService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from Android O; on older versions the builder's channel id is
        // ignored. Creating a channel that already exists leaves it unchanged, so running this on
        // every create does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ShortCutChannel",
                    "ShortCutChannel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Description");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the system passes a null intent. That reaches neither branch and
        // leaves the service running with no notification.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("actionStartShortcutNotification")) {
                // Each button gets its own PendingIntent, which carries its action string to
                // HomePageActivity when tapped.
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_shortcut_notification_extend);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ShortCutChannel");
                addShortcutButton("actionclickbuttonCalculator", remoteViews, R.id.shortcut_calculator);
                addShortcutButton("actionclickbuttonEquation", remoteViews, R.id.shortcut_equation);
                addShortcutButton("actionclickbuttonPhoto", remoteViews, R.id.shortcut_photo);
                addShortcutButton("actionclickbuttonConvert", remoteViews, R.id.shortcut_convert);
                addShortcutButton("actionclickbuttonConvertMoney", remoteViews, R.id.shortcut_convert_money);
                
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.ic_baseline_notifications_24)
                        .setCustomContentView(remoteViews);
                Notification notification = builder.build();
                // Notification id 1 is reused on every start command, so a repeated start replaces
                // the same notification instead of adding another.
                startForeground(1, notification);
            } else if (intent.getAction().contains("actionStopShortcutNotification")) {
                // Passing true also removes the notification before the service stops itself.
                stopForeground(true);
                stopSelf();
            }
        }
        
        return START_STICKY;
    }
    
    public final void addShortcutButton(String intentString, RemoteViews remoteViews, int resourceID) {
        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
        // NEW_TASK is required to launch an activity from a service context. CLEAR_TOP removes
        // activities stacked above an existing HomePageActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setAction(intentString);
        // Every button uses request code 0. The PendingIntents stay distinct only because each
        // intent carries a different action. Android 12 and later require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        remoteViews.setOnClickPendingIntent(resourceID, pendingIntent);
    }
}
