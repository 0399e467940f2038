/*
 * Walks the editor flow end to end. A grid tap carries the drawable id into EditGreeting, and a
 * reply from TextFormat2 sets the text. Each style list then restyles that text. A sticker adds a
 * child to the card, and Save writes a PNG and opens Save1. The helpers start the editor on a
 * given image and tap items inside the shared choice list, idling the main looper so the
 * RecyclerView has bound the holder before it is read.
 */
package com.brasaza.newyear;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditGreetingTest {
    /**
     * Set by each test that uses choose, which reads it.
     */
    private EditGreeting editor;

    private EditGreeting start(int image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGreeting.class).putExtra(EditGreeting.IMAGE, image);
        // setup runs create, start and resume, so the views exist when they are looked up.
        return Robolectric.buildActivity(EditGreeting.class, intent).setup().get();
    }

    /** Taps an editor control, then the view with viewId in the choice at position. */
    private void choose(int controlId, int position, int viewId) {
        editor.findViewById(controlId).performClick();
        RecyclerView choices = editor.findViewById(R.id.edit_recycler);
        // Scrolling and then idling lays the item out, because a holder that has not been laid out
        // is not found.
        choices.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        choices.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    private static Intent tapCell(Activity grid, int position) {
        // Frames and Greetings1 set the RecyclerView itself as content, so it is the first child
        // of the content frame.
        RecyclerView cells = (RecyclerView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The cell tap only records the started intent, so it is read back from the shadow.
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void aTappedCardOrFrameOpensTheEditorOnIt() {
        // Position 2 is the third cell, so the extra must be card3; position 1 below gives frame2.
        Intent card = tapCell(Robolectric.buildActivity(Greetings1.class).setup().get(), 2);
        assertEquals(EditGreeting.class.getName(), card.getComponent().getClassName());
        assertEquals(R.drawable.card3, card.getIntExtra(EditGreeting.IMAGE, 0));
        Intent frame = tapCell(Robolectric.buildActivity(Frames.class).setup().get(), 1);
        assertEquals(EditGreeting.class.getName(), frame.getComponent().getClassName());
        assertEquals(R.drawable.frame2, frame.getIntExtra(EditGreeting.IMAGE, 0));
    }

    @Test
    public void textFromTheTextScreenIsStyledWithFontColourPatternAndNeon() {
        editor = start(R.drawable.card1);
        TextView text = editor.findViewById(R.id.card_text);
        editor.findViewById(R.id.edit_text).performClick();
        Intent toText = shadowOf(editor).getNextStartedActivity();
        // The text screen is built from the very intent the editor started, and its result is fed
        // back as if the system returned it.
        TextFormat2 textScreen = Robolectric.buildActivity(TextFormat2.class, toText).setup().get();
        ((EditText) textScreen.findViewById(R.id.et_text)).setText("Happy 2027");
        textScreen.findViewById(R.id.ok).performClick();
        shadowOf(editor).receiveResult(toText, shadowOf(textScreen).getResultCode(), shadowOf(textScreen).getResultIntent());
        assertEquals("Happy 2027", text.getText().toString());

        Typeface before = text.getTypeface();
        // Font 1 differs from the default face, so the typeface object must change.
        choose(R.id.edit_font, 1, R.id.grid_item_label);
        assertNotEquals(before, text.getTypeface());
        // A swatch past the number of fonts: the colour choice lists every colour.
        choose(R.id.edit_colour, 4, R.id.new_image);
        assertEquals(Color.parseColor("#FF6347"), text.getCurrentTextColor());
        // Pattern 0 must leave a BitmapShader on the text paint.
        choose(R.id.edit_pattern, 0, R.id.grid_item_label);
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        choose(R.id.edit_neon, 1, R.id.new_image);
        // Neon reads the same colour list, so position 1 gives the second colour, and the radius
        // must be above zero for the glow to show.
        assertEquals(Color.parseColor("#FFFF00"), text.getShadowColor());
        assertTrue(text.getShadowRadius() > 0);
    }

    @Test
    public void aStickerGoesOnTheCardAndSaveWritesItForSave1() {
        editor = start(R.drawable.frame1);
        ViewGroup card = editor.findViewById(R.id.card);
        choose(R.id.edit_stickers, 1, R.id.image_sticker);
        // The image and the text plus one sticker make three children.
        assertEquals(3, card.getChildCount());

        editor.findViewById(R.id.edit_save).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // Only this save's file can be in the folder, so the count is exactly one.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertEquals(Save1.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
