/*
 * Drives one banner slot: it loads the unit's settings, asks the shared BannerManager for ads and
 * passes visibility and interactivity changes on to it as numeric states. It renders the first ad
 * of the stored response into a lazily created BannerAd. The ad is shown as HTML in a WebView,
 * taken from the cache, a template file or a file URL, or else as an image. BannerAd events come
 * back through viewListener and go on to the public listener. Any failure or request-next event
 * starts another requestAd. showBanner acts only while isPending is true, and it clears the flag
 * after every attempt.
 */
package app.banner2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.listener.BannerAdListener;
import ads.core2.AdSize2;
import app.api.BannerAdView;
import ads.banner.callback.BannerCallback;
import app.banner.core.callback.BannerListener;
import ads.banner.listener.JsCallback;
import app.banner.core.js.BannerRenderer;
import ads.banner.report.BannerEvent;
import app.banner.core.model.RequestConfig;
import ads.banner.view.BannerClickListener;
import ads.banner.view.BannerImageCallback;
import app.banner.core.view.BannerManager;
import ads.banner.view.TouchPositionTracker;
import ads.banner.view.BannerAd;
import ads.webview.AdWebView;
import app.banner.web.BannerWebViewClient;
import h.g.a.common.model.AdInfo;
import sdk.ads.core.foundation.entity.AdResponse;
import com.adkit.sdk.base.app.AdSdk;
import com.adkit.sdk.base.image.loader.ImageLoader;
import app.base.service.report.EventQueue;
import ads.common.report.AdUtils;
import app.base.util.ViewStateUtils;
import app.misc.cache.Cache;
import h.g.a.setting.AdSetting;
import h.g.a.setting.AdStore;
import sdk.ads.core.load.registry.AdLoadRequest;
import lib.helper.CommonUtils;

import java.io.File;
import java.util.List;

/**
 * Controller that owns banner loading state and creates concrete banner views.
 */
public final class BannerController {

    /**
     * The host view: it is handed to each new BannerAd, and ViewStateUtils checks it in
     * reportStatus, which does nothing while it is null.
     */
    public BannerAdView context;
    public BannerAd bannerView;
    public int width;
    public int height;
    public AdResponse campaignSet;
    public boolean visible;
    public boolean interactive;
    public AdSetting unitSetting;
    /**
     * While this stays -1, loadSetting derives refreshInterval from the unit setting; any other
     * value leaves refreshInterval as it is.
     */
    public int configuredInterval = -1;
    /**
     * In seconds; RequestConfig receives it multiplied by 1000, so 30 becomes 30000 ms.
     */
    public int refreshInterval;
    /**
     * In mode 0 the video flag and the close button follow the stored unit setting; other modes
     * use isVideoEnabled.
     */
    public int displayMode;
    /**
     * Gate for showBanner, which clears it after each show attempt whatever the outcome.
     */
    public boolean isPending;
    public boolean isVideoEnabled;
    public String unitId;
    /**
     * When true, requestAd and showBanner return at once.
     */
    public boolean isDestroyed;
    public String placementId;
    public AdLoadRequest requestBuilder;
    public BannerAdListener listener;

    /**
     * Every failure notifies the listener first and then starts a new request, so a failure loops
     * back into loading unless the controller is destroyed.
     */
    public final void onAdFailed(String message) {
        if (this.listener != null) {
            this.listener.onFailed(message);
        }
        requestAd();
    }

    /**
     * Receives BannerAd events and forwards them to the public listener. onLoaded drops the ad
     * list, and onFailed goes through onAdFailed so that a failure also re-requests.
     */
    public BannerListener viewListener = new BannerListener() {

        @Override
        public final void onPrepared() {
            if (listener != null) {
                listener.onPrepared();
            }
        }

        @Override
        public final void onStarted() {
            if (listener != null) {
                listener.onStarted();
            }
        }

        @Override
        public final void onLoaded(List<AdInfo> list) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public final void onFailed(String message) {
            onAdFailed(message);
        }

        @Override
        public final void onClicked() {
            if (listener != null) {
                listener.onClicked();
            }
        }

        // A new request starts before the listener hears of the request-next event.
        @Override
        public final void onRequestNext(AdInfo info) {
            requestAd();
            if (listener != null) {
                listener.onRequestNext();
            }
        }
    };
    /**
     * Callback object given to BannerManager with each request and each active-state report.
     */
    public BannerCallback adListener = new AdCallbackHolder(this);

    public final void requestAd() {
        if (isDestroyed) {
            return;
        }
        // The current state is reported before the request, and the settings are reloaded so that
        // the interval used below is fresh.
        reportStatus();

        loadSetting();
        // Size goes as "WxH", for example 320x50, and the interval in milliseconds, for example 30
        // s becomes 30000.
        RequestConfig requestConfig = new RequestConfig(width + "x" + height, refreshInterval * 1000);
        requestConfig.placementId = placementId;
        BannerManager.getInstance().requestBanner(placementId, unitId, requestConfig, adListener);
    }

    /**
     * Pushes the new flag and the current readiness to any existing view, then tries to show a
     * pending response; setInteractive does the same except for showing.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
        reportStatus();
        if (this.bannerView != null) {
            this.bannerView.setVisibleToUser(this.visible);
            this.bannerView.ready = this.interactive;
            this.bannerView.checkReady();
        }
        showBanner();
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
        reportStatus();
        if (this.bannerView != null) {
            this.bannerView.setVisibleToUser(this.visible);
            this.bannerView.ready = this.interactive;
            this.bannerView.checkReady();
        }
    }

    public final void loadSetting() {
        // Falls back to a default setting for the unit when the store has none, so unitSetting is
        // never null after this line.
        this.unitSetting = AdStore.getInstance().getSetting(AdSdk.getInstance().getAppId(), this.unitId);
        if (this.unitSetting == null) {
            this.unitSetting = AdSetting.createDefault(this.unitId);
        }
        if (this.configuredInterval == -1) {
            int settingSeconds = this.unitSetting.refreshSeconds;
            // Positive values are clamped to 10..180 seconds: 5 becomes 10, 300 becomes 180 and 60
            // stays 60. Zero or negative values pass through unchanged, so 0 gives a 0 ms
            // interval.
            if (settingSeconds > 0) {
                if (settingSeconds < 10) {
                    settingSeconds = 10;
                } else if (settingSeconds > 180) {
                    settingSeconds = 180;
                }
            }
            this.refreshInterval = settingSeconds;
        }
        if (this.displayMode == 0) {
            // Only a flag value of exactly 1 enables video mode, and with it the close button on
            // an existing view.
            this.isVideoEnabled = this.unitSetting.videoFlag == 1;
            if (this.bannerView != null) {
                this.bannerView.showCloseButton = this.isVideoEnabled;
            }
        }
    }

    public final void showBanner() {
        if (!this.isDestroyed && this.isPending) {
            if (this.campaignSet != null) {
                // The view is built once and reused for later shows; its constructor captures
                // isVideoEnabled and unitSetting as they are at that moment.
                if (this.bannerView == null) {
                    this.bannerView = new BannerAd(this.context, this.viewListener, this.placementId, this.unitId, this.isVideoEnabled, this.unitSetting);
                }
                BannerAd view = this.bannerView;
                view.setVisibleToUser(this.visible);
                view.ready = this.interactive;
                view.checkReady();
                boolean videoFlag = this.isVideoEnabled;
                view.displayMode = this.displayMode;
                if (this.displayMode == 0) {
                    // Re-reads the stored setting for the view's unit. If there is none,
                    // showCloseButton keeps whatever value the view already had.
                    AdSetting aDatabaseSettings = AdStore.getInstance().getSetting(AdSdk.getInstance().getAppId(), view.unitId);
                    if (aDatabaseSettings != null) {
                        videoFlag = aDatabaseSettings.videoFlag == 1;
                        view.showCloseButton = videoFlag;
                    }
                } else {
                    view.showCloseButton = videoFlag;
                }
                AdResponse campaignSet = this.campaignSet;
                AdInfo campaign = null;
                if (campaignSet != null) {
                    // Only the first ad of the response is rendered; a null or empty list leaves
                    // campaign null and reports a failure below.
                    view.ads = campaignSet.ads;
                    if (view.ads != null && view.ads.size() > 0) {
                        campaign = view.ads.get(0);
                    }
                }
                view.ad = campaign;
                if (view.ad == null) {
                    view.reportFailure("banner show failed because campain is exception");
                } else {
                    // The earlier render timeout is cancelled before a new 15000 ms one is posted
                    // below, so each show leaves a single timeout pending.
                    view.handler.removeCallbacks(view.renderTimeoutTask);
                    // The close button is created once and starts hidden.
                    if (view.showCloseButton && view.closeButton == null) {
                        view.closeButton = new ImageView(AdSdk.getInstance().context);
                        view.closeButton.setBackgroundResource(CommonUtils.getResourceId(AdSdk.getInstance().context, "mbridge_banner_close", "drawable"));
                        view.closeButton.setVisibility(View.GONE);
                        view.closeButton.setContentDescription("closeButton");
                    }
                    // Per-show flags are reset so that state from the previous ad does not carry
                    // over.
                    view.pageLoaded = false;
                    view.notified = false;
                    view.adDisplayed = false;
                    // The event is sent only when the ad has a local path or a base URL. It is
                    // queued when EventQueue is ready and sent directly otherwise.
                    if (!(TextUtils.isEmpty(view.ad.localPath) && TextUtils.isEmpty(view.ad.baseUrl))) {
                        BannerEvent report = new BannerEvent();
                        report.campaignId = view.ad.adId;
                        report.requestId = view.ad.getRequestId();
                        String campaignUnitId = view.unitId;
                        report.unitId = campaignUnitId;
                        report.templateType = view.ad.templateType;
                        report.key = "2000067";
                        if (EventQueue.getInstance().isReady()) {
                            EventQueue.getInstance().enqueue(report.toQueryString());
                        } else {
                            AdUtils.sendReport(AdSdk.getInstance().context, report.toQueryString(), campaignUnitId);
                        }
                    }
                    view.handler.postDelayed(view.renderTimeoutTask, 15000);

                    // Resolve the banner template: cached HTML first, then the local template file.
                    String resolveHtml;
                    campaign = view.ad;
                    if (campaign != null) {
                        resolveHtml = Cache.Holder.INSTANCE.lookup(campaign.baseUrl);
                        if (TextUtils.isEmpty(resolveHtml)) {
                            resolveHtml = campaign.localPath;
                            if (campaign.isLocalFile()) {
                                try {
                                    File file = new File(resolveHtml);
                                    if (file.exists()) {
                                        resolveHtml = CommonUtils.readFile(file);
                                    } else {
                                        resolveHtml = "";
                                    }
                                } catch (Exception e) {
                                    File file = new File(resolveHtml);
                                    if (file.exists() && file.isFile() && file.canRead()) {
                                        resolveHtml = "file:////" + resolveHtml;
                                    }
                                }
                            } else {
                                File file = new File(resolveHtml);
                                if (file.exists() && file.isFile() && file.canRead()) {
                                    resolveHtml = "file:////" + resolveHtml;
                                }
                            }
                        }
                    } else {
                        resolveHtml = "";
                    }

                    // Only an empty template clears this flag. When the container is null the flag
                    // stays true, so a failure is reported without trying the image.
                    boolean htmlLoaded = true;
                    if (!TextUtils.isEmpty(resolveHtml)) {
                        if (view.container != null) {
                            // The WebView is created once at full size and re-added to the
                            // container only when it has no parent.
                            if (view.webView == null) {
                                view.webView = new AdWebView(AdSdk.getInstance().context);
                                view.webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                                view.webView.setWebViewClient(new BannerWebViewClient(view.unitId, view.ads, view.jsCallback));
                            }
                            // The image fallback from an earlier show is hidden so that only the
                            // WebView is visible.
                            if (view.fallbackImage != null) {
                                view.fallbackImage.setVisibility(View.GONE);
                            }
                            if (!(view.webView.getVisibility() == View.VISIBLE)) {
                                view.webView.setVisibility(View.VISIBLE);
                            }
                            if (view.webView.getParent() == null) {
                                view.container.addView(view.webView);
                            }
                            view.showCloseButton();
                            // A fresh renderer is made for each show and given the ad list and any
                            // JS callback before it is attached to the WebView.
                            view.report = new BannerRenderer(view.container.getContext(), view.mediaEnabled, view.unitId);
                            view.report.campaigns = view.ads;
                            JsCallback webCallback = view.jsCallback;
                            if (webCallback != null) {
                                view.report.webCallback = webCallback;
                            }
                            view.webView.setWebViewListener(view.webViewClient);
                            view.webView.setObject(view.report);
                            // Strings that start with "file" are loaded as URLs; any other string
                            // is loaded as HTML data with the ad's base URL as base, so that its
                            // relative resources resolve against it.
                            if (!resolveHtml.startsWith("file")) {
                                view.webView.loadDataWithBaseURL(view.ad.baseUrl, resolveHtml, "text/html", "utf-8", null);
                            } else {
                                view.webView.loadUrl(resolveHtml);
                            }
                        } else {
                            view.log("banner render failed because banner view is null", Log.VERBOSE);
                            view.reportFailure("banner show failed because banner view is exception");
                        }
                    } else {
                        htmlLoaded = false;
                    }
                    // Image fallback: the WebView is detached and a clickable, touch-tracked
                    // ImageView is built once. The ad's image URL is then loaded into it, and a
                    // missing URL is reported as a failure.
                    if (!htmlLoaded) {
                        if (!(TextUtils.isEmpty(view.ad.localPath) && TextUtils.isEmpty(view.ad.baseUrl))) {
                            view.log("banner render failed because res load failed", Log.VERBOSE);
                        }
                        if (view.container != null) {
                            if (view.webView != null && view.webView.getParent() != null) {
                                view.container.removeView(view.webView);
                            }
                            if (view.fallbackImage == null) {
                                view.fallbackImage = new ImageView(AdSdk.getInstance().context);
                                view.fallbackImage.setOnTouchListener(new TouchPositionTracker(view));
                                view.fallbackImage.setOnClickListener(new BannerClickListener(view));
                            }
                            String imgurl = view.ad.imageUrl;
                            if (!TextUtils.isEmpty(imgurl)) {
                                ImageLoader.getInstance(AdSdk.getInstance().context).load(imgurl, new BannerImageCallback(view));
                            } else {
                                view.reportFailure("banner show failed because campain is exception");
                            }
                        } else {
                            view.reportFailure("banner show failed because banner view is exception");
                        }
                    }
                }
            } else {
                // No response is stored, so this counts as a failure, which also triggers a new
                // request.
                onAdFailed("banner show failed because campain is exception");
            }
            this.isPending = false;
        }
    }

    public final void reportStatus() {
        if (context != null) {
            // Active state 3, with a full request config, is sent only when the banner is visible,
            // interactive and not hidden. Any other case sends state 2 with no config.
            if (visible && interactive && !ViewStateUtils.isHidden(context)) {
                BannerManager.getInstance().notifyState(3, placementId, unitId, new RequestConfig(width + "x" + height, refreshInterval * 1000), adListener);
            } else {
                BannerManager.getInstance().notifyState(2, placementId, unitId, null, null);
            }
            // When the banner is not visible, state 4 follows state 2 and the unit is released
            // from the manager.
            if (!visible) {
                BannerManager.getInstance().notifyState(4, placementId, unitId, null, null);
                BannerManager.getInstance().release(unitId);
            }
        }
    }

    /** A failed load stops the pending show and the unit's refresh. */
    public final void stopLoading() {
        // isDestroyed is left alone, so a later requestAd still works.
        isPending = false;
        BannerManager.getInstance().release(unitId);
    }

    public BannerController(BannerAdView context, AdSize2 adSize, String placementId, String unitId) {
        this.context = context;
        // A null size leaves width and height at 0, which requests "0x0".
        if (adSize != null) {
            this.height = adSize.height;
            this.width = adSize.width;
        }
        this.unitId = unitId;
        this.placementId = placementId;
        String appId = AdSdk.getInstance().getAppId();
        String appKey = AdSdk.getInstance().getAppKey();
        // The field is still null during construction, so a new request object is always created
        // and then prepared with the app's id and key.
        if (this.requestBuilder == null) {
            this.requestBuilder = new AdLoadRequest();
        }
        this.requestBuilder.prepare(AdSdk.getInstance().context, appId, appKey, this.unitId);
        // Settings are loaded before any request, so that refreshInterval and the video flag are
        // set for the first requestAd.
        loadSetting();
    }
}
