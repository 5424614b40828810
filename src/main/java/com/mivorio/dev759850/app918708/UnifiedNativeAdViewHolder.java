package com.mivorio.dev759850.app918708;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Registers the native ad subviews once per holder, so binding an ad only needs to fill them with
 * content.
 */
public class UnifiedNativeAdViewHolder  extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The item layout must hold R.id.ad_view as a UnifiedNativeAdView, or this cast throws.
        adView = (UnifiedNativeAdView)view.findViewById(R.id.ad_view);
        // Set the View elements for headline, body and call to action.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The cast requires R.id.ad_media to be a MediaView in the layout.
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
    }
}
