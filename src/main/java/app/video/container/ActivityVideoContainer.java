/*
 * Final subclass of VideoContainerBase whose constructor accepts an activity and a container view
 * without storing either.
 */
package app.video.container;

import android.app.Activity;

import com.mbridge.msdk.video.module.MBridgeContainerView;

public final class ActivityVideoContainer extends VideoContainerBase {
    /**
     * @param activity                 activity
     * @param mbridgeContainerView     container view
     */
    public ActivityVideoContainer(Activity activity, final MBridgeContainerView mbridgeContainerView) {
    }

}
