package com.braderia.scientificcalculator.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.library.fcm.FCMUser;

import fcm.BaseMessagingService;
import fcm.UserSaveFailureListener;
import fcm.UserSaveSuccessListener;
import h.e.b.b.c.l.m_2;
import h.e.b.b.c.o.l_2;
import h.e.b.b.i.j_2;
import h.e.d.c;
import h.e.d.o.h_2;
import h.e.d.o.i_2;
import h.e.d.o.r.k_2;
import h.e.d.o.r.m0;
import h.e.d.o.r.u0.f_2;
import h.e.d.o.r.u0.g_2;
import h.e.d.o.r.u0.n_2;
import h.e.d.o.r.v0.d;
import h.e.d.o.r.x;
import h.e.d.o.t.b;
import h.e.d.o.t.o_2;
import h.e.d.x.s;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * e handles incoming messages and g handles token refreshes.
 */
public class MyFCMService extends BaseMessagingService {
    @Override
    public void e(@NonNull s remoteMessage) {
        Log.d("FCMService", "From: " + remoteMessage.Z0.getString("from"));
        
        // Data entries are copied into a Bundle and handed on only when the payload is non-empty.
        if (remoteMessage.c().size() > 0) {
            Log.d("FCMService", "Message data payload: " + remoteMessage.c());
            Map<String, String> map = remoteMessage.c();
            Bundle bundle = new Bundle();
            for (String key : map.keySet()) {
                bundle.putString(key, map.get(key));
            }
            BaseMessagingService.handleMessageData(this, bundle);
        }
        
        if (remoteMessage.d() != null) {
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.d().a);
        }
    }
    
    @Override
    public void g(@NonNull String token) {
        Log.d("FCMService", "Refreshed token received");
        
        FCMUser user = new FCMUser(getApplicationContext(), token);
        // Only active users are written. Others return before any database work.
        if (!user.isActiveUser())
            return;
        
        c app = c.b();
        app.a();
        
        String url = app.c_3.c;
        
        if (url == null) {
            app.a();
            if (app.c_3.g == null) {
                throw new h.e.d.o.c("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            
            StringBuilder builder = new StringBuilder();
            builder.append("https://");
            app.a();
            builder.append(app.c_3.g);
            builder.append("-default-rtdb.firebaseio.com");
            url = builder.toString();
        }
        
        h_2 database;
        // The class lock makes concurrent token refreshes share a single instance lookup.
        synchronized (h_2.class) {
            if (!TextUtils.isEmpty(url)) {
                m_2.j(app, "Provided FirebaseApp must not be null.");
                app.a();
                i_2 databaseComponent = app.d_4.a(i_2.class);
                m_2.j(databaseComponent, "Firebase Database component is not present.");
                
                g_2 parsed = h.e.d.o.r.u0.m_2.c(url);
                // The URL must point at the database root. Any path part is rejected.
                if (parsed.b.isEmpty()) {
                    database = databaseComponent.a(parsed.a);
                } else {
                    throw new h.e.d.o.c("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsed.b.toString());
                }
            } else {
                throw new h.e.d.o.c("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
        }
        
        // The repo is created lazily, once per database, under the instance lock.
        synchronized (database) {
            if (database.c == null) {
                database.a.getClass();
                database.c = x.a(database.b, database.a, database);
            }
        }
        
        // Write the user under cal_calculator/<androidID>.
        h.e.d.o.r.m_2 repo = database.c;
        k_2 rootPath = k_2.c1;
        d queryParams = d.i;
        // Each child segment is checked before it is appended to the path.
        if (rootPath.isEmpty()) {
            n_2.b("cal_calculator");
        } else {
            n_2.a("cal_calculator");
        }
        k_2 calculatorPath = rootPath.n0(new k_2("cal_calculator"));
        String androidID = user.androidID;
        if (androidID == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        if (calculatorPath.isEmpty()) {
            n_2.b(androidID);
        } else {
            n_2.a(androidID);
        }
        k_2 userPath = calculatorPath.n0(new k_2(androidID));
        h.e.d.o.e reference = new h.e.d.o.e(repo, userPath);
        h.e.d.o.t.m_2 priority = o_2.b(userPath, null);
        k_2 writePath = reference.b;
        Pattern pathPattern = n_2.a_4;
        b firstKey = writePath.E1();
        // Writes under keys that start with "." are rejected.
        if (firstKey != null && firstKey.Z0.startsWith(".")) {
            throw new h.e.d.o.c("Invalid write location: " + writePath.toString());
        }
        new m0(reference.b).e(user);
        Object value = h.e.d.o.r.u0.o.a.a(user);
        n_2.c(value);
        h.e.d.o.t.m_2 node = l_2.b(value, priority);
        char[] charTable = h.e.d.o.r.u0.m_2.a_4;
        j_2 taskSource = new j_2<>();
        h.e.d.o.r.u0.l_2 completionListener = new h.e.d.o.r.u0.l_2(taskSource);
        f_2 taskAndListener = new f_2<>(taskSource.a, completionListener);
        reference.a_4.o(new h.e.d.o.d(reference, node, taskAndListener));
        
        ((h.e.b.b.i.i_2) taskAndListener.a_4).b(new UserSaveSuccessListener(this)).d(new UserSaveFailureListener(this));
    }
}
