/*
 * Exercises the saved-images screen against real files in the app-named folder. The tests cover
 * ordering by last-modified time, the pager and the thumbnail strip staying in step, and sharing
 * and deleting the shown image. They also cover the empty state and the two ways out. Each test
 * writes its own files with chosen timestamps, so the order depends only on those times. Sharing
 * is checked through the chooser's wrapped SEND intent and the content URI that the app's
 * FileProvider builds.
 */
package com.brasaza.newyear;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Save1Test {
    /**
     * FileProvider keeps each authority's roots for the process, but Robolectric gives every test
     * its own external storage folder.
     */
    @Before
    public void forgetProviderRoots() {
        // An empty cache makes the provider read its roots again for this test's folder; otherwise
        // a URI could point into the previous test's path.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
    }

    private File folder() {
        // The same folder that EditGreeting writes into.
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    private File saved(String name, long modified) throws IOException {
        folder().mkdirs();
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds its own name, so none is empty.
            out.write(name.getBytes());
        }
        // The time is set after writing, because the write itself moves it to the present.
        file.setLastModified(modified);
        return file;
    }

    private Save1 start() {
        return Robolectric.buildActivity(Save1.class).setup().get();
    }

    /** Taps share and returns the name of the file that the chooser's intent sends. */
    private String share(Save1 screen) {
        screen.findViewById(R.id.sharelayout).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brasaza.newyear.provider", uri.getAuthority());
        return uri.getLastPathSegment();
    }

    @Test
    public void showsNewestFirstWithPagerAndStripInStepAndSharesTheShownImage() throws IOException {
        // The files are created in an order unlike their times, so only sorting by time gives
        // newest, middle, old.
        saved("old.png", 1000000);
        saved("newest.png", 3000000);
        saved("middle.png", 2000000);
        Save1 screen = start();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        Gallery strip = screen.findViewById(R.id.galleryview);
        assertEquals(3, pager.getAdapter().getCount());
        // The screen opens on position 0, the newest file.
        assertEquals("newest.png", share(screen));

        pager.setCurrentItem(2);
        // Moving the pager moves the strip's selection to the same position.
        assertEquals(2, strip.getSelectedItemPosition());
        assertEquals("old.png", share(screen));

        // A strip click at 1 brings the pager to the middle file.
        strip.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("middle.png", share(screen));
    }

    @Test
    public void deleteAsksThenRemovesTheShownImage() throws IOException {
        File old = saved("old.png", 1000000);
        File newest = saved("newest.png", 3000000);
        File middle = saved("middle.png", 2000000);
        Save1 screen = start();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        screen.findViewById(R.id.deletelayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(middle.exists());
        assertTrue(old.exists() && newest.exists());
        // After the deletion two files remain, and the one shown is newest.png.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("newest.png", share(screen));
    }

    @Test
    public void aMissingOrEmptyFolderShowsTheNoFilesText() {
        // The first pass has no folder at all and the second an empty one; both must show the
        // no-files text and hide share and delete.
        for (int attempt = 0; attempt < 2; attempt++) {
            Save1 screen = start();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.nofiletext).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.sharelayout).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.deletelayout).getVisibility());
            folder().mkdirs();
        }
    }

    @Test
    public void theFramesControlOpensFramesAndClosesThisScreen() {
        Save1 screen = start();
        ArrayList<View> found = new ArrayList<>();
        // The control is found by its text, so it must read Frames.
        screen.getWindow().getDecorView().findViewsWithText(found, "Frames", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(Frames.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Save1 finishes itself after starting Frames.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backShowsTheRatingDialogWhoseExitClosesThisScreen() {
        Save1 screen = start();
        screen.onBackPressed();
        // Exit in the rating dialog, created with which 3, closes Save1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
