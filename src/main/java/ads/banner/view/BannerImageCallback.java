/*
 * Receives the result of loading the banner's fallback image. On success it shows the bitmap in
 * place of the web view, and on failure it reports a show failure. Once a bitmap arrives,
 * notifyImageLoaded and reportShow run whether or not a fallback ImageView exists.
 */
package ads.banner.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adkit.sdk.base.image.loader.ImageLoadCallback;

public final class BannerImageCallback implements ImageLoadCallback {

    public final BannerAd banner;

    public BannerImageCallback(BannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        if(banner.fallbackImage != null) {
            banner.fallbackImage.setImageBitmap(bitmap);
        }

        // imageLoaded becomes true even when there is no fallbackImage to hold the bitmap.
        banner.imageLoaded = true;
        if(banner.fallbackImage != null) {
            if(banner.webView != null) {
                banner.webView.setVisibility(View.GONE);
            }

            if(banner.fallbackImage.getVisibility() != View.VISIBLE) {
                banner.fallbackImage.setVisibility(View.VISIBLE);
            }

            if(banner.container != null) {
                // The image fills the container, and FIT_XY stretches it to that size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                banner.fallbackImage.setScaleType(ImageView.ScaleType.FIT_XY);

                // The parent check prevents adding the view twice, which would throw
                // IllegalStateException; an image already attached elsewhere keeps its old layout
                // params.
                if(banner.fallbackImage.getParent() == null) {
                    banner.container.addView(banner.fallbackImage, params);
                }
            }
        }

        banner.notifyImageLoaded();
        banner.reportShow();
    }

    @Override
    public final void onLoadFailed(String url, String error) {
        banner.reportFailure("banner show failed because banner default view is exception");
    }

}
