/*
 * Writes the raw screen coordinates of each touch on a view into the owning banner's touchX and
 * touchY.
 */
package ads.banner.view;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPositionTracker implements View.OnTouchListener {

    public final BannerAd owner;

    public TouchPositionTracker(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.touchX = event.getRawX();
        owner.touchY = event.getRawY();
        // Returning false leaves the touch to the view's other handlers.
        return false;
    }
}
