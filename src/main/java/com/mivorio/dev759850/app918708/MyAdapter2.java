/*
 * Shows a mixed list in a RecyclerView: Section entries become clickable cards with text and an
 * image, and every other entry is bound as a Google Mobile Ads native ad. getItemViewType sorts
 * each position by the runtime type of its object. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the same object again to fill the holder. The caller owns
 * both the item list and the ProgressBar, and every bind hides that ProgressBar, so it disappears
 * once the first row is drawn. Taps on cards reach the caller through ListenerRecycler2 as an
 * adapter position.
 */
package com.mivorio.dev759850.app918708;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class MyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so all three must agree on these values.
     */
    private final int MENU_ITEM_VIEW_TYPE = 0;
    private final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    Context context;
    ListenerRecycler2 listenerRecycler2;
    /**
     * Holds Section and UnifiedNativeAd objects; any other type is reported as an ad type by
     * getItemViewType and then fails the UnifiedNativeAd cast when bound.
     */
    List<Object> recyclerViewItems;
    ProgressBar progressBar;


    public MyAdapter2(Context context, List<Object> recyclerViewItems, ListenerRecycler2 listenerRecycler2, ProgressBar progressBar) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
        this.listenerRecycler2 = listenerRecycler2;
        this.progressBar = progressBar;
    }

    public int getItemViewType(int position) {
        // Sections are menu items; everything else is a native ad
        Object recyclerViewItem = recyclerViewItems.get(position);

        if (recyclerViewItem instanceof Section) {
            return MENU_ITEM_VIEW_TYPE;
        }

        return UNIFIED_NATIVE_AD_VIEW_TYPE;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // Ad rows inflate with the parent's context while cards use the stored context;
                // attachToRoot is false because RecyclerView attaches item views itself.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new UnifiedNativeAdViewHolder(view);

            case MENU_ITEM_VIEW_TYPE:
            default:
                // Any view type other than the ad code falls through to the card layout, matching
                // the default branch in onBindViewHolder.
                view = LayoutInflater.from(context).inflate(R.layout.card_view2, parent, false);
                return new MyViewHolder2(view, listenerRecycler2);

        }

    }


    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // The cast relies on getItemViewType having classified this same object as not a
                // Section.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) recyclerViewItems.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;

            case MENU_ITEM_VIEW_TYPE:
                // fall through
            default:
                MyViewHolder2 menuHolder = (MyViewHolder2) holder;
                // The list entry is cast to Section twice, once for the name and once for the
                // image URL; both casts assume the entry is a Section.
                menuHolder.textView2.setText(((Section) recyclerViewItems.get(position)).getName());
                Glide.with(context).load(((Section) recyclerViewItems.get(position)).getUrl()).into(menuHolder.imageView2);

        }
        // Runs after every bind of either row type, so the bar is hidden as soon as the first row
        // appears and stays hidden.
        progressBar.setVisibility(View.GONE);


    }


    /**
     * Headline, body and call to action are set without checks, so ad_unified must register those
     * views on the UnifiedNativeAdView. Each optional asset is shown only when the ad supplies it,
     * and INVISIBLE keeps the view's space so the layout doesn't shift between ads.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        if (nativeAd.getMediaContent() == null) {
            adView.getMediaView().setVisibility(View.INVISIBLE);
        } else {
            adView.getMediaView().setVisibility(View.VISIBLE);

            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    public int getItemCount() {
        return recyclerViewItems.size();
    }


    /**
     * Card holder that looks up the text and image views once from card_view2 and listens for
     * clicks on the whole card.
     */
    public static class MyViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView2;
        private ImageView imageView2;
        ListenerRecycler2 listenerRecycler2;

        public MyViewHolder2(View itemView, ListenerRecycler2 listenerRecycler) {
            super(itemView);
            textView2 = itemView.findViewById(R.id.card_texview2);
            imageView2 = itemView.findViewById(R.id.card_imageview2);
            this.listenerRecycler2 = listenerRecycler;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being removed
            // or not yet laid out, and that value is passed on as it is.
            listenerRecycler2.onClickElement(getAdapterPosition());
        }
    }

    /**
     * Implemented by the caller; the position indexes the same mixed list as recyclerViewItems,
     * ads included.
     */
    public interface ListenerRecycler2 {
        void onClickElement(int position);
    }
}
