package com.mivorio.dev759850.app918708;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        // R.id.ad_view must be a UnifiedNativeAdView in the item layout, or this assignment throws.
        adView = view.findViewById(R.id.ad_view);
        // Set the View elements for headline, body and call to action.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // R.id.ad_media must be a MediaView in the layout.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
    }
}
