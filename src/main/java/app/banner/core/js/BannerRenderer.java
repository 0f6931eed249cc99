package app.banner.core.js;

import android.content.Context;

import java.util.List;

import ads.banner.listener.JsCallback;
import h.g.a.common.model.AdInfo;

/**
 * The object a banner page's script talks to: the campaigns it renders and where it answers.
 */
public class BannerRenderer {
    public final Context context;
    public final boolean mediaEnabled;
    public final String unitId;
    /**
     * Not final: set after construction, once the campaigns are known.
     */
    public List<AdInfo> campaigns;
    /**
     * Set after construction; where the page's answers go.
     */
    public JsCallback webCallback;

    public BannerRenderer(Context context, boolean mediaEnabled, String unitId) {
        this.context = context;
        this.mediaEnabled = mediaEnabled;
        this.unitId = unitId;
    }
}
