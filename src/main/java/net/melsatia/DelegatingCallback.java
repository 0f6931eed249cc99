/*
 * Wraps an optional AdLoadListener, forwarding each callback only when a delegate is set. It also
 * tracks a loading flag that RequestLoader reads and sets. Page-loaded and failure callbacks clear
 * the flag; the other callbacks leave it.
 */
package net.melsatia;

import android.text.TextUtils;

import ads.core2.AdInfo;
import ads.core2.AdLoadListener;
import ads.core2.AdLoadResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DelegatingCallback implements AdLoadListener {
    public boolean hasRequestTag;
    public AdLoadListener delegate;
    /**
     * True from RequestLoader.startRequest until onAdsPageLoaded or onFailed clears it; a start
     * attempted while it is true is reported as a failure.
     */
    public boolean loading = false;

    public DelegatingCallback(AdLoadListener delegate) {
        this.delegate = delegate;
    }

    public DelegatingCallback() {
    }

    @Override
    public void onAdsLoaded(List<AdLoadResponse> adResponses) {
        if (delegate != null) {
            delegate.onAdsLoaded(adResponses);
        }
    }

    @Override
    public void onError(int num) {
        if (delegate != null) {
            delegate.onError(num);
        }
    }

    @Override
    public void onAdsPageLoaded(List<AdInfo> adInfoList, int type) {
        try {
            loading = false;
            List tempList;
            // 复制一份列表再回调
            synchronized (adInfoList) {
                // The copy is taken while holding the list's monitor, and the delegate receives
                // the copy rather than the caller's list.
                tempList = new CopyOnWriteArrayList(adInfoList);
            }

            if (delegate != null) {
                // An empty copy falls back to passing the original list.
                if (tempList.size() > 0) {
                    delegate.onAdsPageLoaded(tempList, type);
                } else {
                    delegate.onAdsPageLoaded(adInfoList, type);
                }
            }
        } catch (Exception e) {
            // Exceptions, including those thrown by the delegate, are printed rather than
            // propagated.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String message) {
        // Cleared before delegating; LoadingNotifier sets it back to true after calling this.
        loading = false;
        if (delegate != null) {
            delegate.onFailed(message);
            TextUtils.isEmpty(null);
        }
    }

    @Override
    public void onAdLoaded(AdInfo adItem) {
        if (delegate != null) {
            delegate.onAdLoaded(adItem);
        }
    }
}
