/*
 * Holds one ad's display data and metadata as public mutable fields with accessors, and is also
 * the image-load callback for its own icon and image. releaseIcon or releaseImage stores a
 * DrawableCallback in listener, then asks the shared ImageLoader to load the matching URL with
 * this object as callback. onBitmapLoaded compares the delivered URL with imageUrl and iconUrl and
 * forwards a BitmapDrawable to listener, with type 3 for the image and 2 for the icon. Because
 * listener is one field, a later release call redirects loads still in flight to the newer
 * callback.
 */
package ads.core2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.adkit.sdk.base.app.AdSdk;
import com.adkit.sdk.base.image.loader.ImageLoadCallback;
import com.adkit.sdk.base.image.loader.ImageLoader;

import java.io.Serializable;

public class AdInfo implements ImageLoadCallback, Serializable {

    public String title = "";      // 标题
    public String description = "";     // 描述
    public String ctaText = "";       // CTA text
    public String brand = "";         // 品牌名
    public String advertiser = "";    // 广告主
    /**
     * Unlike the other string fields this has no default, so getAdId returns null until the field
     * is assigned.
     */
    public String adId;               // ad的唯一标识
    public String iconUrl = "";       // icon url
    public String imageUrl = "";        // image url
    public String clickUrl = "";        // click url
    /**
     * Null until assigned; nothing in this class reads it.
     */
    public app.base.entity.TrackingUrls trackingUrls;   // impression and click tracking urls
    public long expireTime = 0;        // 过期时间
    public int timeout = 33333;         // 超时时间
    public int adType = 1;             // 广告类型
    public int position = 0;            // 广告位置
    public int rank = 0;
    public double price;         // 价格
    public int layoutType = 0;
    /**
     * Read when each bitmap arrives, not when the load starts; while null, loaded bitmaps are
     * dropped.
     */
    public DrawableCallback listener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getDescription() {
        return description;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getBrand() {
        return brand;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public void onSaved(String url, String filePath) { }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String fromUrl) {
        // Both checks run independently: if imageUrl and iconUrl are the same URL, one delivery
        // calls listener twice, first with type 3 and then with type 2. A URL matching neither
        // field, or a null bitmap, produces no call.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(fromUrl)) {
            if (bitmap != null) {
                new BitmapDrawable(bitmap);
                if (listener != null) {
                    listener.onDrawableReady(new BitmapDrawable(bitmap), 3);
                }
            }
        }
        if (!TextUtils.isEmpty(iconUrl) && iconUrl.equals(fromUrl)) {
            if (bitmap != null) {
                new BitmapDrawable(bitmap);
                if (listener != null) {
                    listener.onDrawableReady(new BitmapDrawable(bitmap), 2);
                }
            }
        }

    }

    /**
     * Stores callback as listener before loading, so loads started here reach it when they
     * finish.
     */
    public void releaseIcon(DrawableCallback callback) {
        this.listener = callback;
        // TextUtils.isEmpty treats null as empty, so a missing iconUrl skips loading, yet the
        // callback has still replaced listener and will receive a later image load.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance(AdSdk.getInstance().context).loadImage(iconUrl, this);
        }
    }

    /**
     * Same order as releaseIcon: callback is stored as listener first.
     */
    public void releaseImage(DrawableCallback callback) {
        this.listener = callback;
        // With an empty or null imageUrl nothing loads, but listener is still replaced.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(AdSdk.getInstance().context).loadImage(imageUrl, this);
        }
    }

}
