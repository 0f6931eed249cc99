/*
 * Starts MyFCMService with hand-built intents carrying Firebase messaging actions and checks the
 * effects through Robolectric shadows. A data message must post a notification with the intent's
 * title and body. A new token must be saved only after the agree_policy preference is true. Saving
 * is detected through the FCMService log tag, so the check depends on the exact log message "User
 * saved".
 */
package com.braderia.scientificcalculator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.ads.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFCMServiceTest {

    private static void start(Intent intent) {
        // create() followed by startCommand(flags 0, startId 1) hands the intent to the service as
        // the system would on a start.
        Robolectric.buildService(MyFCMService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void dataMessageIsPostedAsNotification() {
        start(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("title", "Tip").putExtra("body", "Try the photo tab"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws if nothing was posted, which fails the test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Tip", shadowOf(notification).getContentTitle());
        assertEquals("Try the photo tab", shadowOf(notification).getContentText());
    }

    @Test
    public void newTokenOfAnActiveUserIsSaved() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        // Without the agree_policy flag the same token is not saved; setting the flag and
        // resending it below must lead to a save.
        assertFalse(saved());

        AppPreferences.INSTANCE.prefs.edit().putBoolean("agree_policy", true).apply();
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        assertTrue(saved());
    }

    private static boolean saved() {
        // ShadowLog records every log call, and any entry under the tag whose message matches
        // exactly counts as saved.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCMService")) {
            if (item.msg.equals("User saved")) {
                return true;
            }
        }
        return false;
    }
}
