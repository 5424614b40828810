/*
 * Lists the nine readings of one section, with native ads mixed in, and opens a reading's detail
 * screen on tap. The "key" extra from HomeActivity picks the section (0 to 3), and addObjects
 * fills recyclerViewItems with that section's Section objects. loadNativeAds then requests up to
 * four ads. When loading ends, insertAdsInMenuItem inserts the ads that arrived into the same
 * list, and loadMenu attaches MyAdapter2. So the list stays without an adapter until every ad
 * response has come back, whether it succeeded or failed.
 */
package com.mivorio.dev759850.app918708;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class LecturasActivity extends AppCompatActivity implements MyAdapter2.ListenerRecycler2{

    /**
     * Forwards the position reported by MyAdapter2 together with the current section. The detail
     * screen gets both values, because a position alone does not say which section's set it
     * belongs to.
     */
    @Override
    public void onClickElement(int item) {
        Intent intent = new Intent(this, DetailLecturasActivity.class);
        intent.putExtra("position",item);
        intent.putExtra("section",typeSection);
        startActivity(intent);
    }

    private RecyclerView recyclerView2;
    private LinearLayoutManager linearLayoutManager2;

    /**
     * The section index read from the "key" extra. It selects the item set in addObjects and is
     * passed on to the detail screen.
     */
    int typeSection;

    ProgressBar progressBar;

    /**
     * Holds Section entries and, after loading, UnifiedNativeAd entries, which is why its element
     * type is Object. Insertion shifts positions, so the index of a Section here can differ from
     * its index in addObjects.
     */
    List<Object> recyclerViewItems = new ArrayList<>();

    AdLoader adLoader;
    /**
     * Keeps every ad that loaded, so insertion can place them and onDestroy can release them.
     */
    List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * The number of ads requested in one loadAds call. Fewer may arrive, and insertion adapts to
     * the real count.
     */
    public static final int NUMBER_OF_ADS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturas);

        // The activity expects to be started with extras. A Bundle without "key" yields 0, the
        // first section.
        typeSection = getIntent().getExtras().getInt("key");
        progressBar = findViewById(R.id.progress_bar);

        // The completion callback is empty; ad loading below starts without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        recyclerView2 = findViewById(R.id.recycler_view2);

        linearLayoutManager2 = new LinearLayoutManager(this);

        recyclerView2.setLayoutManager(linearLayoutManager2);

        // Items must be in the list before ad loading starts, because insertion computes its
        // spacing from the list size.
        addObjects();
        loadNativeAds();
    }

    /**
     * Builds an AdLoader for unified native ads from the ad unit string resource and requests
     * NUMBER_OF_ADS ads at once. Both the success and failure callbacks check isLoading, so
     * insertion waits for the last response of the batch instead of running after each ad.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(LecturasActivity.this, getResources().getString(R.string.ad_native_lecturas_activity));
        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        nativeAds.add(unifiedNativeAd);
                        // Once the loader reports it is no longer loading, this response is the
                        // batch's last one, and the collected ads are placed into the list.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItem();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItem();
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * Each loaded ad is destroyed before the activity goes away, because the list keeps references
     * to them.
     */
    @Override
    protected void onDestroy() {
        for (UnifiedNativeAd ad : nativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * Spreads the loaded ads evenly through the items, then shows the list either way.
     */
    private void insertAdsInMenuItem() {
        // With no ad loaded the items are shown alone. This also keeps the offset division below
        // from dividing by zero.
        if (nativeAds.size() <= 0) {
            loadMenu();
            return;
        }


        // The spacing is the item count divided by the number of ads, plus one. With 9 items and 4
        // ads, 9 / 4 = 2 and the offset is 3. That puts ads at 3, 6, 9 and 12, and each index is
        // valid because every insert grows the list by one.
        int offset = (recyclerViewItems.size() / nativeAds.size()) + 1;
        // The first ad goes in as the fourth entry, after three readings. For example, with 9
        // items and 2 ads the offset is 5 and ads land at 3 and 8.
        int index = 3;
        for (UnifiedNativeAd ad : nativeAds) {
            recyclerViewItems.add(index, ad);
            index = index + offset;
        }
        loadMenu();
    }

    /**
     * Creates the adapter only now, after ads are in place, so positions stay stable once it is
     * attached. The progress bar is passed to MyAdapter2 instead of being used here.
     */
    private void loadMenu(){


        MyAdapter2 myAdapter2 = new MyAdapter2(LecturasActivity.this, recyclerViewItems,this,progressBar);
        recyclerView2.setAdapter(myAdapter2);
        recyclerView2.setVisibility(View.VISIBLE);
    }


    /**
     * Fills the list with nine Sections for the chosen section, each a localized title plus an
     * image address. A typeSection outside 0 to 3 matches no case and leaves the list empty.
     */
    private void addObjects() {

        // Cases 0 to 3 match the grid positions that HomeActivity forwards as "key".
        switch (typeSection) {
            case 0: {
                recyclerViewItems.add(new Section(getString(R.string.object1_1), "https://cdn.pixabay.com/photo/2015/09/05/07/28/writing-923882_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_2), "https://cdn.pixabay.com/photo/2016/07/11/15/43/pretty-woman-1509956_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_3), "https://cdn.pixabay.com/photo/2017/08/30/07/52/money-2696219_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_4), "https://cdn.pixabay.com/photo/2018/01/01/19/20/nature-3054797_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_5), "https://cdn.pixabay.com/photo/2015/09/02/13/08/woman-918896_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_6), "https://cdn.pixabay.com/photo/2019/10/15/16/11/spiritualism-4552237_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_7), "https://cdn.pixabay.com/photo/2015/06/08/15/18/steering-wheel-801994_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_8), "https://cdn.pixabay.com/photo/2016/04/30/13/12/texture-1362879_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object1_9), "https://cdn.pixabay.com/photo/2017/08/30/07/56/money-2696228_1280.jpg"));

                break;
            }

            case 1: {
                recyclerViewItems.add(new Section(getString(R.string.object2_1), "https://cdn.pixabay.com/photo/2013/02/21/19/06/beach-84533_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_2), "https://cdn.pixabay.com/photo/2018/02/03/09/51/bulletin-board-3127287_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_3), "https://cdn.pixabay.com/photo/2016/09/19/18/30/calculator-1680905_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_4), "https://cdn.pixabay.com/photo/2017/08/30/07/56/money-2696229_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_5), "https://cdn.pixabay.com/photo/2015/01/08/18/26/write-593333_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_6), "https://cdn.pixabay.com/photo/2017/06/25/08/07/sunbeds-2439951_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_7), "https://cdn.pixabay.com/photo/2016/08/15/17/38/piggy-bank-1595992_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_8), "https://cdn.pixabay.com/photo/2016/02/19/11/19/office-1209640_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object2_9), "https://cdn.pixabay.com/photo/2016/12/08/13/49/pencil-1891732_1280.jpg"));

                break;
            }

            case 2: {
                recyclerViewItems.add(new Section(getString(R.string.object3_1), "https://cdn.pixabay.com/photo/2017/02/13/08/54/brain-2062057_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_2), "https://cdn.pixabay.com/photo/2015/07/31/17/52/suit-869380_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_3), "https://cdn.pixabay.com/photo/2019/01/17/19/27/data-3938447_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_4), "https://cdn.pixabay.com/photo/2013/07/18/10/56/packs-163497_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_5), "https://cdn.pixabay.com/photo/2019/03/02/10/11/money-4029562_1280.png"));
                recyclerViewItems.add(new Section(getString(R.string.object3_6), "https://cdn.pixabay.com/photo/2015/11/07/12/02/business-1031754_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_7), "https://cdn.pixabay.com/photo/2018/04/24/13/34/golden-3346988_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_8), "https://cdn.pixabay.com/photo/2016/04/30/00/28/dollar-1362243_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object3_9), "https://cdn.pixabay.com/photo/2016/11/29/04/07/boat-1867236_960_720.jpg"));

                break;
            }

            case 3: {
                recyclerViewItems.add(new Section(getString(R.string.object4_1), "https://cdn.pixabay.com/photo/2016/11/29/09/32/concept-1868728_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object4_2), "https://cdn.pixabay.com/photo/2015/01/08/18/30/entrepreneur-593371_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object4_3), "https://cdn.pixabay.com/photo/2018/10/03/18/46/money-3722123_960_720.png"));
                recyclerViewItems.add(new Section(getString(R.string.object4_4), "https://cdn.pixabay.com/photo/2019/01/17/19/27/data-3938447_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object4_5), "https://cdn.pixabay.com/photo/2020/01/03/01/05/investment-4737118_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object4_6), "https://cdn.pixabay.com/photo/2018/03/12/10/35/money-3219337_1280.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object4_7), "https://cdn.pixabay.com/photo/2015/11/07/12/02/business-1031754_960_720.jpg"));
                recyclerViewItems.add(new Section(getString(R.string.object4_8), "https://cdn.pixabay.com/photo/2019/03/20/12/42/money-4068357_1280.png"));
                recyclerViewItems.add(new Section(getString(R.string.object4_9), "https://cdn.pixabay.com/photo/2020/09/06/02/45/credit-card-5547852_1280.jpg"));

                break;
            }
        }
    }
}
