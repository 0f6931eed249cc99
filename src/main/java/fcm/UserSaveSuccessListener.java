/*
 * Logs a debug line under the FCMService tag when the task that writes the push user's record
 * succeeds.
 */
package fcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Reports that the push user's record was written.
 */
public class UserSaveSuccessListener implements OnSuccessListener<Void> {
    public final Context context;

    public UserSaveSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void result) {
        Log.d("FCMService", "User saved");
    }
}
