/*
 * Shows one page from the app's bundled HTML assets in a WebView, chosen by the launching intent's
 * "position" extra and the device language, with a banner and an interstitial ad around it.
 * onCreate starts the ad SDK, reads the extra, resolves the asset URL through selectOption, and
 * loads it with a Callback client that hides the progress bar once the page finishes. selectOption
 * hands the position to selectSpanishUrl or selectEnglishUrl. The option field set in onCreate is
 * read later by onBackPressed to decide whether to show the interstitial. onKeyDown makes the back
 * key step through WebView history before leaving the activity.
 */
package com.mivorio.dev759850.app918708;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class RetoDetailActivity extends AppCompatActivity {

    /**
     * WebViewClient that ties the progress bar to page loading: the bar is shown when the client
     * is built and hidden when a page finishes, and the WebView is made visible at that moment.
     */
    private static class Callback extends WebViewClient {

        private ProgressBar progressBar;

        public Callback(ProgressBar progressBar){
            this.progressBar = progressBar;
            // Shown as soon as the client is built, which onCreate does just before loadUrl, so
            // the bar covers the first load.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Returning false lets the WebView load every navigation itself instead of handing links
         * to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
            return false;
        }

        /**
         * Empty and with no super call, so later navigations do not re-show the progress bar;
         * after the first load it stays hidden.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Reveals the WebView once content is ready; whether it starts hidden depends on the
            // layout.
            view.setVisibility(View.VISIBLE);
        }
    }

    WebView webView;
    Bundle extras;
    /**
     * Kept as a field rather than a local because onBackPressed needs the position after onCreate
     * returns.
     */
    int option;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reto_detail);
        // The completion listener is empty, so the ad loads below are issued right away without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Loaded during onCreate so it may be ready by the time onBackPressed checks isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_instertitial_reto_detail));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        extras = getIntent().getExtras();
        // The launching intent must carry extras, or extras is null and this call throws; if
        // extras exist but lack "position", getInt returns 0, which maps to the first page.
        option = extras.getInt("position");
        String url = selectOption(option);
        // The client is attached before loadUrl so the first load reports to Callback and hides
        // the progress bar.
        webView.setWebViewClient(new  Callback(progressBar));
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom is enabled while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Picks the asset set from the default locale's language code: only "es" gets Spanish pages,
     * and every other language, "en" included, gets English. For example, a French locale gives
     * "fr", so option 3 resolves to ircuatro.html.
     */
    private String selectOption(int option) {
        String loc = Locale.getDefault().getLanguage();
        String url;
        switch (loc) {
            case "es":
                url = selectSpanishUrl(option);
                break;
            case "en":
                url = selectEnglishUrl(option);
                break;
            default:
                url = selectEnglishUrl(option);
                break;
        }
        return url;
    }

    /**
     * The back key first walks back through WebView history; only when there is no earlier page
     * does it fall through to the default handling, which leads to onBackPressed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // The interstitial is tried only when leaving positions 0 or 10; every other position
        // exits with no ad, and an ad not yet loaded is just logged.
        if(option == 0 || option  == 10)
        {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // Runs whether or not the ad was shown, so the activity finishes in every case.
        super.onBackPressed();
    }
    /**
     * Maps positions 0 to 22 to English asset pages; any other value, negatives included, falls
     * back to the page for position 0.
     */
    public String selectEnglishUrl(int option) {
        String url;
        switch (option){
            case 0:
                url = "file:///android_asset/iruno.html";
                break;
            case 1:
                url = "file:///android_asset/irdos.html";
                break;
            case 2:
                url = "file:///android_asset/irtres.html";
                break;
            case 3:
                url = "file:///android_asset/ircuatro.html";
                break;
            case 4:
                url = "file:///android_asset/ircinco.html";
                break;
            case 5:
                url = "file:///android_asset/irseis.html";
                break;
            case 6:
                url = "file:///android_asset/irsiete.html";
                break;
            case 7:
                url = "file:///android_asset/irocho.html";
                break;
            case 8:
                url = "file:///android_asset/irnueve.html";
                break;
            case 9:
                url = "file:///android_asset/irdiez.html";
                break;
            case 10:
                url = "file:///android_asset/ironce.html";
                break;
            case 11:
                url = "file:///android_asset/irdoce.html";
                break;
            case 12:
                url = "file:///android_asset/irtrece.html";
                break;
            case 13:
                url = "file:///android_asset/ircatorce.html";
                break;
            case 14:
                url = "file:///android_asset/irquince.html";
                break;
            case 15:
                url = "file:///android_asset/irdieciseis.html";
                break;
            case 16:
                url = "file:///android_asset/irdiecisiete.html";
                break;
            case 17:
                url = "file:///android_asset/irdieciocho.html";
                break;
            case 18:
                url = "file:///android_asset/irdiecinueve.html";
                break;
            case 19:
                url = "file:///android_asset/irveinte.html";
                break;
            case 20:
                url = "file:///android_asset/irveintiuno.html";
                break;
            case 21:
                url = "file:///android_asset/irveintidos.html";
                break;
            case 22:
                url = "file:///android_asset/irveintitres.html";
                break;
            default:
                url = "file:///android_asset/iruno.html";
        }
        return url;
    }

    /**
     * Follows the same position order as selectEnglishUrl, so a given position opens the matching
     * page in either language; out-of-range values likewise fall back to the page for position 0.
     */
    public String selectSpanishUrl(int option) {
        String url;
        switch (option){
            case 0:
                url = "file:///android_asset/runo.html";
                break;
            case 1:
                url = "file:///android_asset/rdos.html";
                break;
            case 2:
                url = "file:///android_asset/rtres.html";
                break;
            case 3:
                url = "file:///android_asset/rcuatro.html";
                break;
            case 4:
                url = "file:///android_asset/rcinco.html";
                break;
            case 5:
                url = "file:///android_asset/rseis.html";
                break;
            case 6:
                url = "file:///android_asset/rsiete.html";
                break;
            case 7:
                url = "file:///android_asset/rocho.html";
                break;
            case 8:
                url = "file:///android_asset/rnueve.html";
                break;
            case 9:
                url = "file:///android_asset/rdiez.html";
                break;
            case 10:
                url = "file:///android_asset/ronce.html";
                break;
            case 11:
                url = "file:///android_asset/rdoce.html";
                break;
            case 12:
                url = "file:///android_asset/rtrece.html";
                break;
            case 13:
                url = "file:///android_asset/rcatorce.html";
                break;
            case 14:
                url = "file:///android_asset/rquince.html";
                break;
            case 15:
                url = "file:///android_asset/rdieciseis.html";
                break;
            case 16:
                url = "file:///android_asset/rdiecisiete.html";
                break;
            case 17:
                url = "file:///android_asset/rdieciocho.html";
                break;
            case 18:
                url = "file:///android_asset/rdiecinueve.html";
                break;
            case 19:
                url = "file:///android_asset/rveinte.html";
                break;
            case 20:
                url = "file:///android_asset/rveintiuno.html";
                break;
            case 21:
                url = "file:///android_asset/rveintidos.html";
                break;
            case 22:
                url = "file:///android_asset/rveintitres.html";
                break;
            default:
                url = "file:///android_asset/runo.html";
        }
        return url;
    }
}
