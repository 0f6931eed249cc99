package floating;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.braderia.scientificcalculator.service.FloatingViewService2;

/**
 * Slides the bubble toward the right edge in steps of 30 px, then pins it exactly there on finish.
 */
public class SnapRightTimer extends CountDownTimer {
    public final FloatingViewService2 service;
    public final WindowManager.LayoutParams layoutParams;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public SnapRightTimer(FloatingViewService2 service, long millisInFuture, long countDownInterval, WindowManager.LayoutParams layoutParams) {
        super(millisInFuture, countDownInterval);
        this.service      = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onTick(long l) {
        //animation on the right

        if (layoutParams.x <= service.screenWidth / 2)
            layoutParams.x += 30;

        // The y clamp keeps the bubble on screen. With a 2000 px screen and a 100 px bubble, y
        // stays in [-920, 950].
        if (layoutParams.y <= -service.screenHeight / 2 + service.bubbleView.getHeight() / 2 + 30)
            layoutParams.y = -service.screenHeight / 2 + service.bubbleView.getHeight() / 2 + 30;
        if (layoutParams.y >= service.screenHeight / 2 - service.bubbleView.getMeasuredHeight() / 2)
            layoutParams.y = service.screenHeight / 2 - service.bubbleView.getMeasuredHeight() / 2;

        FloatingViewService2.updateLayout(service, service.bubbleView, layoutParams);
    }

    @Override
    public void onFinish() {
        // Final position is fixed regardless of how many ticks ran.
        layoutParams.x = service.screenWidth / 2;
        FloatingViewService2.updateLayout(service, service.bubbleView, layoutParams);
    }
}
