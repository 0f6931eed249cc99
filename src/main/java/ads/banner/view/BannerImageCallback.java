package ads.banner.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.common.image.ImageLoadCallback;

/**
 * Shows the banner image once it loads, and only then reports the impression.
 */
public final class BannerImageCallback implements ImageLoadCallback {

    public final BannerView banner;

    public BannerImageCallback(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        if(banner.imageView != null) {
            banner.imageView.setImageBitmap(bitmap);
        }

        banner.imageLoaded = true;
        if(banner.imageView != null) {
            if(banner.webView != null) {
                // The image takes the place of the web view, so both are never visible together.
                banner.webView.setVisibility(View.GONE);
            }

            if(banner.imageView.getVisibility() != View.VISIBLE) {
                banner.imageView.setVisibility(View.VISIBLE);
            }

            if(banner.container != null) {
                // -1 is MATCH_PARENT, so the image fills the container and FIT_XY stretches it to
                // that size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                banner.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // This check stops a second addView, which would throw because the view already
                // has a parent.
                if(banner.imageView.getParent() == null) {
                    banner.container.addView(banner.imageView, params);
                }
            }
        }

        banner.notifyImageLoaded();
        // The show report is sent only on a successful image load, so a failed load never counts
        // as an impression.
        banner.reportShow();
    }

    @Override
    public final void onLoadFailed(String url, String error) {
        banner.showError("banner show failed because banner default view is exception");
    }

}
