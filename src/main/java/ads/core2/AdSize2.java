/*
 * Resolves a width and height from a type code: fixed pairs for types 1, 2 and 4, a
 * screen-width-dependent pair for type 3, and the caller's values for type 5.
 */
package ads.core2;

import com.adkit.sdk.base.app.AdSdk;
import h.g.a.common.util.DeviceInfo;

public class AdSize2 {

    public int width;
    public int height;

    public AdSize2(int type, int width, int height) {
        switch (type) {
            case 1:
                this.height = 90;
                this.width = 320;
                break;
            case 2:
                this.height = 250;
                this.width = 300;
                break;
            case 3:
                // Needs the SDK context set beforehand; a screen width of 1080 gives 728 by 90,
                // while 480 gives 320 by 50.
                boolean aboveHighScreen = (DeviceInfo.getScreenWidth(AdSdk.getInstance().context) >= 720);
                if (aboveHighScreen) {
                    this.height = 90;
                    this.width = 728;
                } else {
                    this.height = 50;
                    this.width = 320;
                }
                break;
            case 4:
                this.height = 50;
                this.width = 320;
                break;
            case 5:
                this.height = height;
                this.width = width;
                break;
            // Any other type leaves both at 0; the width and height arguments are read only for
            // type 5.
            default:
                break;
        }
    }
}
