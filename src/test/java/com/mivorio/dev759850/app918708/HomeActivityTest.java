/*
 * Robolectric tests for the home screen, plus helpers that the other test classes reuse: start
 * Home from a launcher intent with or without stored consent, press a dialog button, and click a
 * RecyclerView item. The tests cover the 11-section grid and its spacing, the consent dialog, the
 * rating prompt on the fifth start, the question on back, and where each section leads. State
 * lives in the Nombre and Rate shared preferences. Robolectric resets these between tests, so
 * every test begins as a first run.
 */
package com.mivorio.dev759850.app918708;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, resume and visible, so on a first run the consent fragment is
     * already added when this returns.
     */
    static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Starts Home with the consent already given, as on every start after the first. */
    static HomeActivity startConsentedHome() {
        // commit() writes synchronously, so the flag is stored before HomeActivity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Nombre", Context.MODE_PRIVATE)
                .edit().putBoolean("dialogShown", true).commit();
        return startHome();
    }

    /** Presses a dialog button; the dialog hands the click on through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first, then forces a measure and layout at the list's current size so the holder for
     * that position is bound. Without the layout pass, findViewHolderForAdapterPosition returns
     * null for a position that is not yet laid out.
     */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void startShowsTheElevenSectionsInThreeEvenlySpacedColumns() {
        HomeActivity home = startConsentedHome();
        RecyclerView grid = home.findViewById(R.id.recycler_view);

        // Eleven sections at three per row give rows of 3, 3, 3 and 2.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Cards 0 and 5 must carry the section1 and section6 titles, so the list keeps the order
        // of the section strings.
        assertEquals(home.getString(R.string.section1), title(grid.getChildAt(0)));
        assertEquals(home.getString(R.string.section6), title(grid.getChildAt(5)));
        // The card honours its layout's attributes through the shipped cardview ids.
        assertEquals(8f * home.getResources().getDisplayMetrics().density, ((CardView) grid.getChildAt(0)).getRadius(), 0.01f);
        // 25 px between neighbouring columns and rows, none on the outer edges.
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        // These sums match SpacesItemDecoration with 3 columns, spacing 25 and includeEdge false,
        // using integer division. Column 0 gets left 0 and right 25 - 25/3 = 17. Column 1 gets
        // left 8 and right 25 - 50/3 = 9. Column 2 gets left 16 and right 25 - 75/3 = 0. The inner
        // gaps are therefore 17 + 8 and 9 + 16, both 25.
        assertEquals(0, layout.getLeftDecorationWidth(grid.getChildAt(0)));
        assertEquals(25, layout.getRightDecorationWidth(grid.getChildAt(0)) + layout.getLeftDecorationWidth(grid.getChildAt(1)));
        assertEquals(25, layout.getRightDecorationWidth(grid.getChildAt(1)) + layout.getLeftDecorationWidth(grid.getChildAt(2)));
        assertEquals(0, layout.getRightDecorationWidth(grid.getChildAt(2)));
        // Item 2 is in the first row and gets no top offset; item 3 starts the second row and gets
        // the full 25 above it.
        assertEquals(0, layout.getTopDecorationHeight(grid.getChildAt(2)));
        assertEquals(25, layout.getTopDecorationHeight(grid.getChildAt(3)));
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.card_texview)).getText().toString();
    }

    @Test
    public void acceptingTheConsentIsRemembered() {
        // A fresh start has no dialogShown flag, so Home adds the consent fragment under the tag
        // NoticeDialogFragment.
        HomeActivity home = startHome();
        DialogFragment consent = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        press((AlertDialog) consent.getDialog(), DialogInterface.BUTTON_POSITIVE);

        // Accepting stores dialogShown as true and keeps Home open, and a later start adds no
        // consent fragment.
        assertTrue(context.getSharedPreferences("Nombre", Context.MODE_PRIVATE).getBoolean("dialogShown", false));
        assertFalse(home.isFinishing());
        assertNull(startHome().getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment"));
    }

    @Test
    public void decliningOrCancellingTheConsentClosesTheApp() {
        // The negative button finishes Home.
        HomeActivity declined = startHome();
        DialogFragment consent = (DialogFragment) declined.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        press((AlertDialog) consent.getDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());

        HomeActivity cancelled = startHome();
        ((DialogFragment) cancelled.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment")).getDialog().cancel();
        // Cancelling is also delivered through the main looper, so the looper is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        // Neither declining nor cancelling stores the flag, so the next start asks again.
        assertFalse(context.getSharedPreferences("Nombre", Context.MODE_PRIVATE).getBoolean("dialogShown", false));
    }

    @Test
    public void ratingPromptComesOnTheFifthStartAndFollowsItsAnswers() {
        // Preferences start empty in each test, so these are starts one to four, and no dialog of
        // any kind appears.
        for (int start = 1; start <= 4; start++) {
            startConsentedHome();
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The fifth start shows the rating prompt. Its counter lives in the Rate preferences under
        // numberTimes, as the checks below read it.
        HomeActivity fifth = startConsentedHome();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(3);
        // A rating of 3 leaves the prompt open. A rating of 4 closes it and opens the store page
        // through its market URI.
        assertTrue(prompt.isShowing());
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(4);
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=com.mivorio.dev759850.app918708",
                shadowOf(fifth).getNextStartedActivity().getDataString());

        // showRateDialog is called directly to bring the prompt back. tex1 sets numberTimes to
        // 1000, and tex2 sets it to 0 and closes the prompt.
        fifth.showRateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tex1).performClick();
        assertEquals(1000, context.getSharedPreferences("Rate", Context.MODE_PRIVATE).getInt("numberTimes", -1));
        fifth.showRateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tex2).performClick();
        assertEquals(0, context.getSharedPreferences("Rate", Context.MODE_PRIVATE).getInt("numberTimes", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back does not finish Home at once. It shows a question whose negative button keeps the
        // activity and whose positive button finishes it.
        HomeActivity home = startConsentedHome();
        LecturasTest.pressBack(home);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        press(question, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        LecturasTest.pressBack(home);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second back builds a new dialog, which is identified by its close_app_question
        // message.
        assertEquals(home.getString(R.string.close_app_question),
                ((TextView) again.findViewById(android.R.id.message)).getText().toString());
        press(again, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachSectionReachesItsScreenOrIntent() {
        HomeActivity home = startConsentedHome();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The expected target for each grid position. Positions 0 to 3 all open LecturasActivity
        // and differ only by the int extra key; positions 4 to 7 each open their own screen.
        Class<?>[] screens = {LecturasActivity.class, LecturasActivity.class, LecturasActivity.class,
                LecturasActivity.class, HechizosActivity.class, FrasesActivity.class, RetoActivity.class,
                NotificationActivity.class};
        for (int position = 0; position < screens.length; position++) {
            click(grid, position);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
            // Only the four reading sections carry key, and its value equals their position.
            if (position < 4) {
                assertEquals(position, started.getIntExtra("key", -1));
            }
            // Positions 0 to 5 show the loading toast and 6 and 7 do not, which the total of 6
            // toasts below confirms.
            if (position < 6) {
                assertEquals(home.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals(6, ShadowToast.shownToastCount());

        // Positions 8 to 10 start outside intents: the store page by market URI, a share chooser,
        // and a developer page on the web.
        click(grid, 8);
        assertEquals("market://details?id=com.mivorio.dev759850.app918708",
                shadowOf(home).getNextStartedActivity().getDataString());
        click(grid, 9);
        // The share intent is wrapped in a chooser; its text is share_text followed directly by
        // the store link.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_text)
                        + "https://play.google.com/store/apps/details?id=com.mivorio.dev759850.app918708",
                share.getStringExtra(Intent.EXTRA_TEXT));
        click(grid, 10);
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void spellsScreenShowsItsTitleAndText() {
        // Built without an intent because the spells screen reads no extras.
        HechizosActivity spells = Robolectric.buildActivity(HechizosActivity.class).setup().get();
        View content = spells.findViewById(android.R.id.content);
        assertNotNull(findText(content, spells.getString(R.string.section5)));
        assertNotNull(findText(content, spells.getString(R.string.hechizos_text)));
    }

    /**
     * Matches views by their shown text anywhere below the given view, and returns the first match
     * or null when nothing matches.
     */
    private static View findText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
