/*
 * Lets the user drag the floating calculator panel by changing window layout params that it shares
 * with the service. A press records the starting window position and raw touch point. Each move
 * sets the position from the start plus the finger's travel and applies it. A release clamps the
 * position into bounds derived from screen and panel size before a final update. The panel shows
 * the pressed background from press or move until release.
 */
package floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.service.FloatingViewService2;

public class FloatingDragTouchListener implements View.OnTouchListener {
    public final FloatingViewService2 service;
    public final WindowManager.LayoutParams layoutParams;
    public int initialX;
    public int initialY;
    public float initialTouchX;
    public float initialTouchY;

    public FloatingDragTouchListener(FloatingViewService2 service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                service.panelLayout.setBackgroundResource(R.drawable.floating_background_start);
                //remember the initial position.
                initialX = layoutParams.x;
                initialY = layoutParams.y;

                //get touch event
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();

                return true;
            case MotionEvent.ACTION_UP:
                service.panelLayout.setBackgroundResource(R.drawable.floating_background);
                //finish actions over the view
                int Xdiff = (int) (event.getRawX() - initialTouchX);
                int Ydiff = (int) (event.getRawY() - initialTouchY);

                WindowManager.LayoutParams lp = layoutParams;
                // E.g. screenHeight 2000 and panel height 600 give maxDown 1000+300-120 = 1180 and
                // maxUp -1000+300+30 = -670; width 1080 and panel width 600 give maxLeft -440 and
                // maxRight 980.
                int maxDown = service.screenHeight / 2 +service.panelLayout.getHeight() / 2 - 120;
                int maxUp = -service.screenHeight / 2 + service.panelLayout.getHeight() / 2 + 30;
                int maxLeft = -service.screenWidth / 2 + service.panelLayout.getWidth() / 6;
                int maxRight = service.screenWidth - service.panelLayout.getWidth() / 6;

                if (lp.y > maxDown)
                    lp.y = maxDown;
                if (lp.y < maxUp)
                    lp.y = maxUp;
                if (lp.x > maxRight)
                    lp.x = maxRight;
                if (lp.x < maxLeft)
                    lp.x = maxLeft;

                // Any exception from the window manager is ignored, so the release is still
                // reported as handled.
                try {
                    service.windowManager.updateViewLayout(service.panelLayout, lp);
                } catch (Exception e) {
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Horizontal travel is subtracted while vertical travel is added: moving the
                // finger 50 px right lowers x by 50, and moving it 50 px down raises y by 50.
                layoutParams.x = initialX - (int) (event.getRawX() - initialTouchX);
                layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                layoutParams.x = initialX- (int) (event.getRawX() - initialTouchX);
                layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                FloatingViewService2.updateLayout(service, service.panelLayout, layoutParams);
                service.panelLayout.setBackgroundResource(R.drawable.floating_background_start);
                return true;
        }

        return true;
    }
}
