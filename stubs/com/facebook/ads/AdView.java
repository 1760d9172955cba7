// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a banner shown as a plain solid-coloured block; load reports on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * Any non-empty placement id loads with no network request, unlike the real SDK, which fetches an
 * ad and can also fail for other reasons.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize != null ? adSize : AdSize.BANNER_HEIGHT_50;
        setBackgroundColor(Color.rgb(59, 89, 152));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(AdView.this, new AdError(AdError.NO_PLACEMENT_ID, "empty placement id"));
                } else {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = getDefaultSize((int) (320 * density), widthMeasureSpec);
        int height = resolveSize((int) (adSize.heightDp * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
