package floating;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.braderia.scientificcalculator.service.FloatingViewService2;

/**
 * Mirror of SnapRightTimer: slides the bubble left in steps of 30 px, then pins it exactly at
 * -screenWidth/2.
 */
public class SnapLeftTimer extends CountDownTimer {
    public final FloatingViewService2 service;
    public final WindowManager.LayoutParams layoutParams;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public SnapLeftTimer(FloatingViewService2 service, long millisInFuture, long countDownInterval, WindowManager.LayoutParams layoutParams) {
        super(millisInFuture, countDownInterval);
        this.service      = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onTick(long l) {
        //animation on the left
        // - make left margin in animation smaller ---> (Left)

        if (layoutParams.x >= -service.screenWidth / 2)
            layoutParams.x -= 30;

        // Same vertical clamp as the right snap. The top bound uses getHeight and the bottom bound
        // uses getMeasuredHeight.
        if (layoutParams.y <= -service.screenHeight / 2 + service.bubbleView.getHeight() / 2 + 30)
            layoutParams.y = -service.screenHeight / 2 + service.bubbleView.getHeight() / 2 + 30;
        if (layoutParams.y >= service.screenHeight / 2 - service.bubbleView.getMeasuredHeight() / 2)
            layoutParams.y = service.screenHeight / 2 - service.bubbleView.getMeasuredHeight() / 2;

        FloatingViewService2.updateLayout(service, service.bubbleView, layoutParams);
    }

    @Override
    public void onFinish() {
        // Ends exactly on the left edge whatever position the ticks reached.
        layoutParams.x = -service.screenWidth / 2;
        FloatingViewService2.updateLayout(service, service.bubbleView, layoutParams);
    }
}
