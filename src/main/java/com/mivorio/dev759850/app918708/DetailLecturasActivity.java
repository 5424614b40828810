/*
 * Shows one bundled HTML page from the app's assets in a WebView, with a banner ad and a preloaded
 * interstitial ad. The page depends on the "section" and "position" ints in the launching intent
 * and on the device language. onCreate reads the extras into typeSection and option, then
 * selectOption branches on language and calls a per-language table that switches first on
 * typeSection and then on option. The Callback client shows the progress bar until the page
 * finishes loading. Back presses first step back through WebView history, and leaving from option
 * 4 or 10 may show the interstitial.
 */
package com.mivorio.dev759850.app918708;

import android.graphics.Bitmap;
import android.os.Bundle;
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

public class DetailLecturasActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;
    Bundle extras;
    /**
     * Row position from the extras, also read in onBackPressed to decide whether to show the
     * interstitial.
     */
    int option;
    private AdView mAdView;
    /**
     * Created and loaded in onCreate, and shown only from onBackPressed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Section index from the extras; selectSpanishUrl and selectEnglishUrl read this field rather
     * than a parameter.
     */
    int typeSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturas_detail);

        // The completion listener is empty, and the banner and interstitial requests below are
        // issued right away without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial is created and its request started here so it has time to load before
        // the user backs out; onBackPressed shows it only if isLoaded is true by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_interstitial_detail_lecturas));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);

        // getExtras must not be null here, or the next line throws. Bundle.getInt returns 0 for a
        // missing key, so an intent without "section" falls into section 0, and one without
        // "position" gets that section's default page.
        extras = getIntent().getExtras();
        option = extras.getInt("position");
        typeSection = extras.getInt("section");
        // Must run after typeSection is assigned, because the URL tables read that field.
        String url = selectOption(option);
        // The client is set before loadUrl so that the progress bar its constructor shows is
        // hidden by onPageFinished for this first load.
        webView.setWebViewClient(new Callback(progressBar));
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Picks the asset URL by the default locale's language code: "es" and "en" get their own
     * tables, and every other language falls back to the Spanish table. For example, on an English
     * device with typeSection 2 and option 5 this returns the ibcinco.html asset.
     */
    private String selectOption(int option) {
        String url = null;
        String languaje = Locale.getDefault().getLanguage();
        switch (languaje) {
            case "es":
                url = selectSpanishUrl(option);
                break;
            case "en":
                url = selectEnglishUrl(option);
                break;
            default:
                url = selectSpanishUrl(option);
                break;
        }
        return url;
    }

    /**
     * Maps typeSection 0 to 3 to a filename prefix and option to a page. Only options 1, 2, 4, 5,
     * 7, 8, 10 and 11 have their own page; any other option, such as 0, 3 or 9, gets that
     * section's default page. A typeSection outside 0 to 3 matches no case, and the method returns
     * null.
     */
    public String selectSpanishUrl(int option) {
        String url = null;
        switch (typeSection) {
            case 0: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/dos.html";
                        break;
                    case 2:
                        url = "file:///android_asset/tres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/cuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/cinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/seis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/siete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/ocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/nueve.html";
                        break;
                    default:
                        url = "file:///android_asset/uno.html";
                        break;
                }
            }
            // This break ends the outer switch; without it, section 0 would fall through into
            // section 1 and overwrite url.
            break;
            case 1: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/ados.html";
                        break;
                    case 2:
                        url = "file:///android_asset/atres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/acuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/acinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/aseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/asiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/aocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/anueve.html";
                        break;
                    default:
                        url = "file:///android_asset/auno.html";
                        break;
                }
            }
            break;
            case 2: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/bdos.html";
                        break;
                    case 2:
                        url = "file:///android_asset/btres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/bcuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/bcinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/bseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/bsiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/bocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/bnueve.html";
                        break;
                    default:
                        url = "file:///android_asset/buno.html";
                        break;
                }
            }
            break;
            case 3: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/cdos.html";
                        break;
                    case 2:
                        url = "file:///android_asset/ctres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/ccuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/ccinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/cseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/csiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/cocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/cnueve.html";
                        break;
                    default:
                        url = "file:///android_asset/cuno.html";
                        break;
                }
            }
            break;
        }
       return url;
    }
    /**
     * Has the same shape as selectSpanishUrl, with the same option keys and defaults, but every
     * filename carries an extra leading i. For example, typeSection 0 with option 0 yields
     * iuno.html.
     */
    public String selectEnglishUrl(int option) {
        String url = null;
        switch (typeSection) {
            case 0: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/idos.html";
                        break;
                    case 2:
                        url = "file:///android_asset/itres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/icuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/icinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/iseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/isiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/iocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/inueve.html";
                        break;
                    default:
                        url = "file:///android_asset/iuno.html";
                        break;
                }
            }
            break;
            case 1: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/iados.html";
                        break;
                    case 2:
                        url = "file:///android_asset/iatres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/iacuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/iacinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/iaseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/iasiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/iaocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/ianueve.html";
                        break;
                    default:
                        url = "file:///android_asset/iauno.html";
                        break;
                }
            }
            break;
            case 2: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/ibdos.html";
                        break;
                    case 2:
                        url = "file:///android_asset/ibtres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/ibcuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/ibcinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/ibseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/ibsiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/ibocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/ibnueve.html";
                        break;
                    default:
                        url = "file:///android_asset/ibuno.html";
                        break;
                }
            }
            break;
            case 3: {
                switch (option) {
                    case 1:
                        url = "file:///android_asset/icdos.html";
                        break;
                    case 2:
                        url = "file:///android_asset/ictres.html";
                        break;
                    case 4:
                        url = "file:///android_asset/iccuatro.html";
                        break;
                    case 5:
                        url = "file:///android_asset/iccinco.html";
                        break;
                    case 7:
                        url = "file:///android_asset/icseis.html";
                        break;
                    case 8:
                        url = "file:///android_asset/icsiete.html";
                        break;
                    case 10:
                        url = "file:///android_asset/icocho.html";
                        break;
                    case 11:
                        url = "file:///android_asset/icnueve.html";
                        break;
                    default:
                        url = "file:///android_asset/icuno.html";
                        break;
                }
            }
            break;
        }
        return url;
    }
    /**
     * Static, so it holds no reference to the activity, only to the progress bar it toggles.
     */
    private static class Callback extends WebViewClient{

        private ProgressBar progressBar;

        public Callback(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar is shown as soon as the client is built, which in onCreate happens just
            // before loadUrl.
            this.progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets this WebView load every link itself instead of handing it to
            // another app.
            return (false);
        }

        /**
         * Left empty, so nothing happens when a page starts; only the constructor shows the bar,
         * so later navigations run without it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar and reveals the WebView after each finished load, including pages
            // reached through links.
            this.progressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, the back key is consumed here and steps back one page
        // instead of leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only options 4 and 10 can trigger the interstitial, and only once it has finished
        // loading; the activity still closes right after, whether or not an ad was shown.
        if(option ==4 || option == 10) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        super.onBackPressed();
    }
}
