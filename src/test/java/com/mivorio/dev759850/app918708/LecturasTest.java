/*
 * Robolectric tests for the reading lists and their detail pages. The list opened from home mixes
 * ads among its items, a tap opens a WebView page from the bundled assets, and back walks the page
 * history before leaving. The detail screen is driven by the section and position extras. The
 * helpers here are shared with RetoTest: pressBack sends a full key press, assertBundled opens a
 * URL as an asset, and replaceInterstitial swaps in an ad that records whether it was shown.
 */
package com.mivorio.dev759850.app918708;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LecturasTest {

    @Test
    public void anItemAfterTheAdsOpensItsOwnPage() {
        HomeActivity home = HomeActivityTest.startConsentedHome();
        HomeActivityTest.click(home.findViewById(R.id.recycler_view), 2);
        LecturasActivity list = Robolectric.buildActivity(LecturasActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView items = list.findViewById(R.id.recycler_view2);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.progress_bar).getVisibility());
        // Nine items plus NUMBER_OF_ADS ads. The loop expects ad view type 1 only at slots 3, 6, 9
        // and 12, one after every three items.
        assertEquals(9 + LecturasActivity.NUMBER_OF_ADS, items.getAdapter().getItemCount());
        for (int position = 0; position < items.getAdapter().getItemCount(); position++) {
            boolean ad = position == 3 || position == 6 || position == 9 || position == 12;
            assertEquals(ad ? 1 : 0, items.getAdapter().getItemViewType(position));
        }

        // The seventh item of the third section stands at 8, behind two ads.
        HomeActivityTest.click(items, 8);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The raw adapter position 8, ads included, is passed on unchanged together with section
        // 2. The detail screen must map them to ibsiete.html.
        assertEquals(8, open.getIntExtra("position", -1));
        assertEquals(2, open.getIntExtra("section", -1));
        DetailLecturasActivity detail = Robolectric.buildActivity(DetailLecturasActivity.class, open).setup().get();
        WebView page = detail.findViewById(R.id.webView);
        assertEquals("file:///android_asset/ibsiete.html", shadowOf(page).getLastLoadedUrl());
        // While the page loads, the WebView stays hidden and the progress bar shows.
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.progressbar).getVisibility());
        // The page finishes loading.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        // After the success callbacks, the URL is loaded again and the looper idled so that the
        // finished-page handling runs. The page then shows and the progress bar hides.
        page.loadUrl(shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void offlineTheItemsShowWithoutAds() {
        // A null active network puts the list in its offline path.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Started directly with key 1, not through Home. Only the nine items appear, and slot 3
        // holds an ordinary item of type 0.
        LecturasActivity list = Robolectric.buildActivity(LecturasActivity.class,
                new Intent().putExtra("key", 1)).setup().get();

        RecyclerView items = list.findViewById(R.id.recycler_view2);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(9, items.getAdapter().getItemCount());
        assertEquals(0, items.getAdapter().getItemViewType(3));
    }

    @Test
    public void backStepsThroughThePagesThenLeavesWithTheInterstitialOnOptionsFourAndTen() throws Exception {
        // Section 0, position 4 is one of the two options whose exit shows the interstitial.
        DetailLecturasActivity detail = openDetail(0, 4);
        RecordingInterstitial interstitial = replaceInterstitial(detail);
        ShadowWebView page = shadowOf((WebView) detail.findViewById(R.id.webView));
        // A link on the page opened a second one: the WebView holds both in its history.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("file:///android_asset/dos.html");

        // The first back moves back in the WebView history without finishing. The second back
        // finishes and shows the loaded interstitial.
        pressBack(detail);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(detail.isFinishing());
        pressBack(detail);
        assertTrue(detail.isFinishing());
        assertTrue(interstitial.shown);

        // Position 5 finishes without showing the ad, even though the replacement ad counts as
        // loaded.
        DetailLecturasActivity other = openDetail(0, 5);
        RecordingInterstitial notShown = replaceInterstitial(other);
        pressBack(other);
        assertTrue(other.isFinishing());
        assertFalse(notShown.shown);
    }

    @Test
    public void everyPageOfBothTablesIsBundled() throws IOException {
        // Every section 0 to 3 and every option 0 to 12 must name an existing asset, in both the
        // Spanish and English tables.
        for (int section = 0; section < 4; section++) {
            DetailLecturasActivity detail = openDetail(section, 0);
            for (int option = 0; option <= 12; option++) {
                assertBundled(detail, detail.selectSpanishUrl(option));
                assertBundled(detail, detail.selectEnglishUrl(option));
            }
        }
    }

    static void assertBundled(Activity activity, String url) throws IOException {
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    /** Presses and releases the back key, through the activity's key dispatch. */
    static void pressBack(Activity activity) {
        // Both key down and key up are sent, so back handling on either event sees the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static DetailLecturasActivity openDetail(int section, int position) {
        Intent intent = new Intent().putExtra("section", section).putExtra("position", position);
        return Robolectric.buildActivity(DetailLecturasActivity.class, intent).setup().get();
    }

    /**
     * show() records only whether the ad reported itself loaded when show was called; shown stays
     * false if show is never called.
     */
    static class RecordingInterstitial extends InterstitialAd {
        boolean shown;

        RecordingInterstitial(Activity activity) {
            super(activity);
        }

        @Override
        public void show() {
            shown = isLoaded();
        }
    }

    /** Puts a loaded interstitial that records show() in the place of the activity's own. */
    static RecordingInterstitial replaceInterstitial(Activity activity) throws Exception {
        // loadAd is called first so the ad can count as loaded when show() checks it.
        // getDeclaredField finds only fields declared on the activity's own class, so
        // mInterstitialAd must be declared there under that exact name.
        RecordingInterstitial interstitial = new RecordingInterstitial(activity);
        interstitial.loadAd(null);
        Field field = activity.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        field.set(activity, interstitial);
        return interstitial;
    }
}
