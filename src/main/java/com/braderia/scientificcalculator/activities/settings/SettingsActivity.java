/*
 * Binds four switches to boolean preferences. Each switch carries its preference key in its tag,
 * so one listener can store any of them. The floating and shortcut switches also start or stop
 * their services. The floating switch is kept in step with its preference both in onResume and
 * through a broadcast from the floating panel. The receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package com.braderia.scientificcalculator.activities.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.service.FloatingViewService2;
import com.braderia.scientificcalculator.service.ShortCutNotificationService;

import app.ads.AppPreferences;

/**
 * Switches for the prefs soundKey, vibrateKey, floatingCalculator and shortcutNotification; the
 * last two also start and stop their services.
 */
public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept so that the receiver and onResume can change this switch after setup.
     */
    private SwitchCompat switchFloating;
    private SharedPreferences preferences;

    // The floating panel's turn-off button broadcasts ACTION_FLOATING with turnOffKey.
    private final BroadcastReceiver floatingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("turnOffKey", false)) {
                // Unchecking fires onCheckedChanged, which stores false and stops the floating
                // service.
                switchFloating.setChecked(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        preferences = AppPreferences.INSTANCE.prefs;
        setUpSwitch(R.id.switch_sound, "soundKey");
        setUpSwitch(R.id.switch_vibrate, "vibrateKey");
        switchFloating = setUpSwitch(R.id.switch_floating, "floatingCalculator");
        setUpSwitch(R.id.switch_shortcut, "shortcutNotification");
        IntentFilter filter = new IntentFilter("com.braderia.scientificcalculator.ACTION_FLOATING");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 this flag marks the receiver as not exported, so only broadcasts from
            // this app reach it.
            registerReceiver(floatingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(floatingReceiver, filter);
        }
    }

    private SwitchCompat setUpSwitch(int id, String key) {
        SwitchCompat switchCompat = findViewById(id);
        // The tag is the preference key that onCheckedChanged writes.
        switchCompat.setTag(key);
        // The saved state is set before the listener is attached, so loading it does not store it
        // again or start a service.
        switchCompat.setChecked(preferences.getBoolean(key, false));
        switchCompat.setOnCheckedChangeListener(this);
        return switchCompat;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference may have changed while this screen was away. If it differs from the
        // switch, setChecked fires onCheckedChanged, which stores the value and starts or stops
        // the service.
        switchFloating.setChecked(preferences.getBoolean("floatingCalculator", false));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(floatingReceiver);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.switch_floating && isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(this)) {
            // The bubble needs the "display over other apps" permission; the user turns the switch
            // on again after granting it.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            // Unchecking fires this method again with false, which stores false and stops the
            // service, so the switch and the preference both end up off.
            buttonView.setChecked(false);
            return;
        }
        // Each accepted change is stored first, for all four switches; only the last two also
        // control services.
        preferences.edit().putBoolean((String) buttonView.getTag(), isChecked).apply();
        if (id == R.id.switch_floating) {
            Intent intent = new Intent(this, FloatingViewService2.class);
            if (isChecked) {
                startService(intent);
            } else {
                stopService(intent);
            }
        } else if (id == R.id.switch_shortcut) {
            Intent intent = new Intent(this, ShortCutNotificationService.class);
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                        "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    // The permission is only requested here. The service start below runs at once,
                    // without waiting for the answer.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                }
                // Turning on uses a foreground start, and the action tells the service which way
                // to go.
                ContextCompat.startForegroundService(this, intent.setAction("actionStartShortcutNotification"));
            } else {
                // Turning off sends a stop action to the service rather than calling stopService.
                startService(intent.setAction("actionStopShortcutNotification"));
            }
        }
    }
}
