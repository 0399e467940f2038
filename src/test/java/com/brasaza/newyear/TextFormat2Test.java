/*
 * Drives the TextFormat2 activity through Robolectric by clicking its views by id and reading back
 * the result code and intent it sets. Each test starts a fresh activity with start(), so the
 * shuffle position and any dialogs from one test never reach another. The tests cover the shuffle
 * cycle over screen.quotes, OK and cancel results, the back-press confirmation, and the quote
 * list.
 */
package com.brasaza.newyear;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextFormat2Test {
    /**
     * setup() brings the activity to resumed and laid out, so findViewById finds views and
     * performClick reaches their listeners.
     */
    private TextFormat2 start() {
        return Robolectric.buildActivity(TextFormat2.class).setup().get();
    }

    @Test
    public void shuffleGoesThroughTheQuotesInOrderAndWrapsToTheFirst() {
        TextFormat2 screen = start();
        EditText text = screen.findViewById(R.id.et_text);
        // Twelve presses over ten quotes show the wrap. Presses 0 to 9 show quotes[0] to
        // quotes[9], press 10 gives 10 % 10 = 0 and back to quotes[0], and press 11 gives
        // quotes[1]. The first press shows quotes[0], not quotes[1].
        for (int press = 0; press < 12; press++) {
            screen.findViewById(R.id.shuffle).performClick();
            assertEquals(screen.quotes[press % 10], text.getText().toString());
        }
    }

    @Test
    public void okReturnsTheTextAsEditedAfterAShuffle() {
        TextFormat2 screen = start();
        EditText text = screen.findViewById(R.id.et_text);
        screen.findViewById(R.id.shuffle).performClick();
        // Appending after the shuffle shows that OK sends the EditText's current content, not the
        // quote the shuffle put there.
        text.append(" Love, Ann");
        screen.findViewById(R.id.ok).performClick();
        assertEquals(102, shadowOf(screen).getResultCode());
        assertEquals(screen.quotes[0] + " Love, Ann", shadowOf(screen).getResultIntent().getStringExtra("textdata"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelClosesWithNoText() {
        TextFormat2 screen = start();
        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
        // Cancel sets no result, so the code stays at the default RESULT_CANCELED and no intent is
        // returned.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void backAsksBeforeClosing() {
        TextFormat2 screen = start();
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's button click posts its dismiss to the main looper, so the looper has to be
        // idled before isShowing reflects it.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        // A second back press opens a new dialog, and its positive button is the one that finishes
        // the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theQuoteListShowsAllTenQuotes() {
        TextFormat2 screen = start();
        RecyclerView list = screen.findViewById(R.id.quote_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns only holders that are bound and laid out.
        // setup() laid out the list, so position 0 is present here.
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_quote);
        assertEquals(screen.quotes[0], first.getText().toString());
    }
}
