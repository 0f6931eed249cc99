/*
 * Ad slot size in density-independent units, with fixed banner presets and a FLUID size marked by
 * -1 in both dimensions. A fluid width is the screen width in dp. A fluid height is picked from
 * banner aspect bands for that width, then clamped between 50 dp and the smaller of 90 dp and 15%
 * of the screen height. Pixel getters scale by display density. Every screen lookup goes through
 * AdsManager.getContext, so AdsManager.init must have run.
 */
package ads.size;

import android.content.Context;
import android.util.DisplayMetrics;

import ads.core.AdsManager;

public class AdSize2 {

    public static final AdSize2 BANNER = new AdSize2(320, 50);

    public static final AdSize2 LARGE_BANNER = new AdSize2(320, 100);

    public static final AdSize2 FULL_BANNER = new AdSize2(468, 60);

    public static final AdSize2 MEDIUM_RECTANGLE = new AdSize2(300, 250);

    public static final AdSize2 FLUID = new AdSize2(-1, -1);
    public final int width;
    public final int height;


    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int toPixels(DisplayMetrics dm, float val) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 50 dp at
        // density 2.625 gives 131.25 + 0.5, which becomes 131.
        return (int) ((val) * dm.density + 0.5f);
    }

    public int resolveHeight() {
        if(height == -1) {
            Context context = AdsManager.getContext();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            // The cast truncates, so a fractional dp height is rounded down.
            int screenHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);
            int width = resolveWidth();

            // For a 411x867 dp screen, 15% of 867 is 130.05, which rounds to 130, so the cap is
            // min(90,130)=90.
            int maxHeightForHW = Math.min(90, Math.round(0.15f * screenHeight));
            int heightForSW;

            // Bands: above 655 scales from 728x90, 633 to 655 is fixed at 81, 527 to 632 scales
            // from 468x60, 433 to 526 is fixed at 68, and anything smaller scales from 320x50. A
            // 411 dp width gives 411/320*50 = 64.2, which rounds to 64.
            if(width > 655) {
                heightForSW = Math.round((width / 728f) * 90);
            }
            else if(width > 632) {
                heightForSW = 81;
            }
            else if(width > 526) {
                heightForSW = Math.round((width / 468f) * 60);
            }
            else if(width > 432) {
                heightForSW = 68;
            }
            else {
                heightForSW = Math.round((width / 320f) * 50);
            }

            // The 50 dp floor outranks the cap: on a 300 dp tall screen the cap is min(90,45)=45,
            // yet the result is still 50.
            return Math.max(Math.min(heightForSW, maxHeightForHW), 50);
        }

        return height;
    }

    public int getWidth() {
        return resolveWidth();
    }

    public int getHeight() {
        return resolveHeight();
    }

    public int getHeightPixels() {
        Context context = AdsManager.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int height = this.height == -1 ? resolveHeight() : this.height;
        return toPixels(displayMetrics, height);
    }

    public int resolveWidth() {
        if(width == -1) {
            Context context = AdsManager.getContext();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (displayMetrics.widthPixels / displayMetrics.density);
        }
        return width;
    }

    public int getWidthPixels() {
        Context context = AdsManager.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For FLUID, the raw screen pixel width is used directly instead of converting to dp and
        // back.
        return width == -1 ? displayMetrics.widthPixels : toPixels(displayMetrics, width);
    }
}
