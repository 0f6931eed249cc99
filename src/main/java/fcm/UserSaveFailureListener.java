package fcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Reports that the push user's record could not be written.
 */
public class UserSaveFailureListener implements OnFailureListener {
    public final Context context;

    public UserSaveFailureListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        // This only logs; the exception's stack trace goes out with the warning.
        Log.w("FCMService", "User not saved", e);
    }
}
