/*
 * Robolectric tests for the challenge screen opened from home position 6. Its grid of 23 entries
 * opens a WebView detail page, and the default locale at the moment of the tap picks which asset
 * that page loads. On the detail page, back walks the WebView history before it finishes and shows
 * the interstitial. Both URL tables are checked against the bundled assets, and the locale is
 * restored after each test.
 */
package com.mivorio.dev759850.app918708;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RetoTest {

    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /**
     * Clicks a grid position, builds the detail activity from the intent the list started, and
     * returns the URL its WebView was asked to load.
     */
    private static String openedPage(RecyclerView grid, RetoActivity reto, int position) {
        HomeActivityTest.click(grid, position);
        Intent open = shadowOf(reto).getNextStartedActivity();
        RetoDetailActivity detail = Robolectric.buildActivity(RetoDetailActivity.class, open).setup().get();
        return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void anEntryOpensItsPageInTheDeviceLanguage() {
        HomeActivity home = HomeActivityTest.startConsentedHome();
        HomeActivityTest.click(home.findViewById(R.id.recycler_view), 6);
        RetoActivity reto = Robolectric.buildActivity(RetoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = reto.findViewById(R.id.recycler_view);
        assertEquals(23, grid.getAdapter().getItemCount());

        // The locale is changed before each click, so the table is chosen per tap: position 5 in
        // Spanish, then 22, the last entry, in English.
        Locale.setDefault(new Locale("es", "ES"));
        assertEquals("file:///android_asset/rseis.html", openedPage(grid, reto, 5));
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("file:///android_asset/irveintitres.html", openedPage(grid, reto, 22));
    }

    @Test
    public void backStepsThroughThePagesThenLeavesWithTheInterstitialOnOptionsZeroAndTen() throws Exception {
        // Started directly with position 10, one of the two positions whose exit shows the
        // interstitial.
        RetoDetailActivity detail = Robolectric.buildActivity(RetoDetailActivity.class,
                new Intent().putExtra("position", 10)).setup().get();
        LecturasTest.RecordingInterstitial interstitial = LecturasTest.replaceInterstitial(detail);
        // While canGoBack is true, back stays in the activity. Once it is false, back finishes and
        // shows the recording interstitial.
        shadowOf((WebView) detail.findViewById(R.id.webView)).setCanGoBack(true);
        LecturasTest.pressBack(detail);
        assertFalse(detail.isFinishing());

        shadowOf((WebView) detail.findViewById(R.id.webView)).setCanGoBack(false);
        LecturasTest.pressBack(detail);
        assertTrue(detail.isFinishing());
        assertTrue(interstitial.shown);
    }

    @Test
    public void everyPageOfBothTablesIsBundled() throws IOException {
        RetoDetailActivity detail = Robolectric.buildActivity(RetoDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        // Options 0 to 22 cover all 23 entries, in both the Spanish and English tables.
        for (int option = 0; option <= 22; option++) {
            LecturasTest.assertBundled(detail, detail.selectSpanishUrl(option));
            LecturasTest.assertBundled(detail, detail.selectEnglishUrl(option));
        }
    }
}
