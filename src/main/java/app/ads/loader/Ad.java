/*
 * Holds one ad's display data. It is built from a JSON object delivered by the loaders, or from a
 * Parcel when it is passed to InterstitialActivity through an Intent extra. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. It also opens the ad's link
 * and loads its icon and banner into image views.
 */
package app.ads.loader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.ads.promo.core.util.AdImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable Advertise.
 */
public class Ad implements Parcelable {

  public int downloadCount;
  public String headline;
  public String body;
  public double rate;
  public String callToAction;

  public int rateCount;
  public String packageName;
  public String iconUrl;
  public String bannerUrl;

  public String adUrl;

  public String[] imageUrls;

  /**
   * Reads fields in exactly the order writeToParcel writes them: packageName, headline, body,
   * iconUrl, bannerUrl, imageUrls, callToAction, rate, rateCount, downloadCount, adUrl; a change
   * on one side must be mirrored on the other.
   */
  public Ad(final Parcel in) {
    packageName = in.readString();
    headline = in.readString();
    body = in.readString();
    iconUrl = in.readString();
    bannerUrl = in.readString();
    imageUrls = in.createStringArray();
    callToAction = in.readString();
    rate = in.readDouble();
    rateCount = in.readInt();
    downloadCount = in.readInt();
    adUrl = in.readString();
  }

  public void openAdUrl(Context context) {
    if (adUrl == null) {
      return;
    }
    try {
      // A null adUrl opens nothing. Only a missing handler
      // activity is caught and logged.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("AdsFamily", "callToAction", e);
    }
  }

  /**
   * Fills fields in order and stops at the first missing or mistyped key, because the exception is
   * caught here; fields after that key keep their defaults (null, 0 or 0.0) and the object is
   * still built.
   */
  public Ad(final JSONObject jsonObject) {
    try {
      packageName = jsonObject.getString("packageName");
      // The JSON key for the headline is "head".
      headline = jsonObject.getString("head");
      body = jsonObject.getString("body");
      iconUrl = jsonObject.getString("iconUrl");
      bannerUrl = jsonObject.getString("bannerUrl");
      // A semicolon-separated value becomes an array, so "a.png;b.png" gives two entries and an
      // empty string gives one empty entry.
      imageUrls = jsonObject.getString("imageUrl").split(";");

      callToAction = jsonObject.getString("callToAction");
      rate = jsonObject.getDouble("rate");
      rateCount = jsonObject.getInt("rateCount");
      downloadCount = jsonObject.getInt("downloadCount");
      adUrl = jsonObject.getString("adUrl");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Lets Intent.getParcelableExtra rebuild an Ad through the Parcel constructor.
   */
  @SuppressWarnings("unused") public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
    @Override public Ad createFromParcel(Parcel in) {
      return new Ad(in);
    }

    @Override public Ad[] newArray(int size) {
      return new Ad[size];
    }
  };

  @SuppressWarnings("WeakerAccess")
  public void loadIcon(ImageView imageView) {
    // A null or empty URL skips the image loader, so the view keeps whatever it already shows.
    if (!TextUtils.isEmpty(iconUrl)) {
      AdImageLoader.getInstance().load(imageView, iconUrl);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public void loadBanner(ImageView imageView) {
    if (!TextUtils.isEmpty(bannerUrl)) {
      AdImageLoader.getInstance().load(imageView, bannerUrl);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(packageName);
    parcel.writeString(headline);
    parcel.writeString(body);
    parcel.writeString(iconUrl);
    parcel.writeString(bannerUrl);
    parcel.writeStringArray(imageUrls);
    parcel.writeString(callToAction);
    parcel.writeDouble(rate);
    parcel.writeInt(rateCount);
    parcel.writeInt(downloadCount);
    parcel.writeString(adUrl);
  }
}
