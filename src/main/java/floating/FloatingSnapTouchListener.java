package floating;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.braderia.scientificcalculator.service.FloatingViewService2;

/**
 * Moves the bubble by drag, toggles the panel on a tap, and on release snaps the bubble to the
 * nearer side edge.
 */
public class FloatingSnapTouchListener implements View.OnTouchListener {
    public final FloatingViewService2 service;
    public final WindowManager.LayoutParams layoutParams;
    public int initialX;
    public int initialY;
    public float initialTouchX;
    public float initialTouchY;
    public FloatingSnapTouchListener(FloatingViewService2 service, WindowManager.LayoutParams layoutParams) {
        this.service    = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //remember the initial position.
                initialX = layoutParams.x;
                initialY = layoutParams.y;

                //get touch event
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();

                return true;

            case MotionEvent.ACTION_UP:

                //finish actions over the view

                int Xdiff = (int) (event.getRawX() - initialTouchX);
                int Ydiff = (int) (event.getRawY() - initialTouchY);

                //the check for whether it was a click or not is simple
                // check the difference between where the user action finished compared to where it began
                if (Xdiff == 0 && Ydiff == 0) {

                    //By Clicking open or close our popup
                    if (service.panelLayout.getVisibility() == View.GONE) {
                        service.panelLayout.setVisibility(View.VISIBLE);
                        service.bubbleView.setVisibility(View.GONE);

                    } else {
                        service.panelLayout.setVisibility(View.GONE);
                        service.bubbleView.setVisibility(View.VISIBLE);
                    }


                }

                // once stop touch we will see if it will be right or left
                CountDownTimer snap;
                // x is centre-relative: negative snaps left, zero or positive snaps right. The
                // snap runs after taps as well.
                if (layoutParams.x < 0)
                    snap = new SnapLeftTimer(service, 400, 5, layoutParams);
                else
                    snap = new SnapRightTimer(service, 400, 5, layoutParams);
                // 400 ms at 5 ms ticks gives up to 80 steps; the tick rate the platform actually
                // delivers may be lower.
                snap.start();


                return true;

            case MotionEvent.ACTION_MOVE:
                //Updating the layout views values
                layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                FloatingViewService2.updateLayout(service, service.bubbleView, layoutParams);
                return true;
        }
        return true;
    }
}
