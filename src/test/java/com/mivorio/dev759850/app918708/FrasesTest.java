/*
 * Robolectric tests for the phrases screen, reached through a real click on home position 5. One
 * test taps a thumbnail, puts a bitmap into the large view, presses the share button, and then
 * checks the chooser intent and the file its URI points to. The other test checks that the button
 * starts nothing when the large view has no bitmap. Picasso's content provider is registered
 * before each test.
 */
package com.mivorio.dev759850.app918708;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FrasesTest {

    @Before
    public void createPicassoProvider() {
        // A device creates the manifest's providers before the app starts; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mivorio.dev759850.app918708.com.squareup.picasso");
    }

    /**
     * Starts Home with consent already stored, so no consent dialog is in the way. It clicks
     * position 5 and builds the activity from the intent Home started.
     */
    private static FrasesActivity openFromHome() {
        HomeActivity home = HomeActivityTest.startConsentedHome();
        HomeActivityTest.click(home.findViewById(R.id.recycler_view), 5);
        return Robolectric.buildActivity(FrasesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theLargeImageIsSharedAsAPngThroughTheFileProvider() throws Exception {
        FrasesActivity frases = openFromHome();
        GridView grid = frases.findViewById(R.id.grid_view);
        assertEquals(22, grid.getAdapter().getCount());
        // getChildAt counts only laid-out views, so index 3 is the fourth visible cell, which is
        // adapter position 3 while the grid is unscrolled.
        grid.getChildAt(3).performClick();

        // The tapped image arrives in the large view.
        ((ImageView) frases.findViewById(R.id.image_view)).setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        frases.findViewById(R.id.fab).performClick();

        // The send intent is wrapped in a chooser and is read back through EXTRA_INTENT.
        Intent chooser = shadowOf(frases).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The receiving app needs the read grant to open a content URI it does not own.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must carry the app's FileProvider authority, not a file path.
        assertEquals("com.mivorio.dev759850.app918708.provider", uri.getAuthority());

        // The URI is mapped back to a file by its last path segment inside the external Pictures
        // directory, so the image must be written there under that same name.
        File png = new File(frases.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        byte[] header = new byte[4];
        try (InputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(header));
        }
        // The first four bytes must be the PNG signature, which shows the bitmap was compressed as
        // PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, header);
    }

    @Test
    public void withoutABitmapTheButtonDoesNothing() {
        // No bitmap was ever set on the large view, so the click must start no chooser.
        FrasesActivity frases = openFromHome();
        frases.findViewById(R.id.fab).performClick();
        assertNull(shadowOf(frases).getNextStartedActivity());
    }
}
