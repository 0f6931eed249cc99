/*
 * Receives Firebase Cloud Messaging callbacks. Data payloads are copied into a Bundle and handed
 * to BaseMessagingService.handleMessageData. Each refreshed registration token is saved to the
 * Realtime Database for an active user, with success and failure listeners attached to the write.
 */
package com.braderia.scientificcalculator.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.library.fcm.FCMUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import fcm.BaseMessagingService;
import fcm.UserSaveFailureListener;
import fcm.UserSaveSuccessListener;

import java.util.Map;

/**
 * onMessageReceived handles incoming messages and onNewToken handles token refreshes.
 */
public class MyFCMService extends BaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d("FCMService", "From: " + remoteMessage.getFrom());
        
        // A message carrying only a notification part has an empty data map, so it skips the
        // handler and is only logged below.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCMService", "Message data payload: " + remoteMessage.getData());
            Map<String, String> map = remoteMessage.getData();
            Bundle bundle = new Bundle();
            // Each value is stored as a string under its own key. For example, a payload
            // {type=promo} becomes a Bundle with the string "promo" under "type".
            for (String key : map.keySet()) {
                bundle.putString(key, map.get(key));
            }
            BaseMessagingService.handleMessageData(this, bundle);
        }
        
        if (remoteMessage.getNotification() != null) {
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
    
    @Override
    public void onNewToken(@NonNull String token) {
        Log.d("FCMService", "Refreshed token received");
        
        FCMUser user = new FCMUser(getApplicationContext(), token);
        // For an inactive user nothing is written, so the new token is not stored.
        if (!user.isActiveUser())
            return;
        
        // Write the user under cal_calculator/<androidID>.
        FirebaseDatabase.getInstance().getReference("cal_calculator").child(user.androidID).setValue(user)
                .addOnSuccessListener(new UserSaveSuccessListener(this)).addOnFailureListener(new UserSaveFailureListener(this));
    }
}
