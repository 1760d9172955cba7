/*
 * Holds the views of one ad slot and decides when the ad is revealed. initView looks the views up
 * and starts in the loading state. showIfReady shows the ad and notifies the callback when both
 * pending flags are true, and returns to the loading state otherwise. The ad classes raise both
 * flags before calling showIfReady.
 */
package app.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorsalin.scratch.day.win.lottery.R;

import ads.AdHolder;
import ads.TrackerHub;

public class BannerHolder extends AdHolder {

    public View loadingView;
    public View mAdView;
    public ViewGroup bannerContainer;

    public TextView appNameView;
    public TextView appDescriptionView;
    public ImageView iconView;
    public ImageView advertisingView;
    public RatingBar ratingBar;
    public TextView ctaView;
    public ViewGroup choicesContainer;
    public UnifiedAdView unifiedAdView;

    /**
     * Both start true; showIfReady reveals the ad only while both are true and clears them once it
     * has.
     */
    public boolean adPending = true;
    public boolean showPending = true;


    public BannerHolder(TrackerHub callback, View view, boolean show) {
        super(callback, view, show);
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);

        bannerContainer = (ViewGroup) findViewById(R.id.ad_banner_view);
        appNameView = (TextView) findViewById(R.id.ad_app_name_tv);
        appDescriptionView = (TextView) findViewById(R.id.ad_app_description_tv);
        iconView = (ImageView) findViewById(R.id.ad_icon_iv);
        advertisingView = (ImageView) findViewById(R.id.ad_advertising_iv);
        ratingBar = (RatingBar) findViewById(R.id.ad_ratingbar);
        ctaView = (TextView) findViewById(R.id.ad_cat_btn_tv);


        // Lookups may yield null, so each visibility change is guarded.
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if (mAdView != null)
            mAdView.setVisibility(View.INVISIBLE);

        choicesContainer = (ViewGroup) findViewById(R.id.ad_choices_container);

        // When the ad view itself is a UnifiedAdView it is reused; otherwise a separate view is
        // looked up by its own id.
        if (mAdView instanceof UnifiedAdView)
            unifiedAdView = (UnifiedAdView) mAdView;
        else
            unifiedAdView = (UnifiedAdView) findViewById(R.id.ad_admob_unified_adview);
    }

    @Override
    public void showIfReady() {
        super.showIfReady();
        if (adPending && showPending) {
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
            if (mAdView != null)
                mAdView.setVisibility(View.VISIBLE);

            // Clearing the flags means a second showIfReady call, with no new flags set, goes back
            // to the loading state.
            adPending = false;
            showPending = false;
            if (callback != null)
                callback.onReady(view, holderData);
        } else {
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            if (mAdView != null)
                mAdView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }

}
