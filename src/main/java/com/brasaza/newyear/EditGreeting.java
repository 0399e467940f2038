/*
 * Opens on the drawable id from the IMAGE extra and lays greeting text and stickers over it inside
 * one RelativeLayout, which is then saved as a picture. A single RecyclerView under the card
 * serves every choice. The tapped control decides which adapter it holds and, for text styles,
 * which mode the text adapter runs in. The adapter then calls back through the NewClass methods to
 * restyle the one TextView. Text arrives as an activity result from TextFormat2. Saving draws the
 * whole card, stickers included, before handing over to Save1.
 */
package com.brasaza.newyear;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaza.newyear.Adapters.NewClass;
import com.brasaza.newyear.Adapters.StickerViewAdapter;
import com.brasaza.newyear.Adapters.TextRecyclerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Card editor: the chosen image with the greeting text over it. The text is written in
 * TextFormat2 and styled through TextRecyclerAdapter, stickers come from StickerViewAdapter, and
 * Save writes the card as a PNG into the app-named folder that Save1 shows.
 */
public class EditGreeting extends AppCompatActivity implements NewClass {
    /** Extra holding the drawable id of the card or frame to edit. */
    public static final String IMAGE = "image";
    /**
     * Matched in onActivityResult so that only the text screen's reply changes the card.
     */
    private static final int TEXT_REQUEST = 1;

    /**
     * Asset paths indexed by the position setFont receives; the text adapter is built on this same
     * array, so its list and this lookup stay in step.
     */
    String[] fonts = {"fonts/DejaVuSansMono-Oblique.ttf", "fonts/DejaVuSansMono-BoldOblique.ttf",
            "fonts/DejaVuSerifCondensed-Bold.ttf"};
    /**
     * Handed to the adapter by showStyles and read again by setShadow with the position the
     * adapter reports.
     */
    int[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3};
    int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};
    /**
     * Parent of the image, the text and every sticker; saveCard draws exactly this view.
     */
    RelativeLayout card;
    TextView cardText;
    RecyclerView choices;
    TextRecyclerAdapter textAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_greeting);
        card = findViewById(R.id.card);
        cardText = findViewById(R.id.card_text);
        ((ImageView) findViewById(R.id.card_image)).setImageResource(getIntent().getIntExtra(IMAGE, 0));
        choices = findViewById(R.id.edit_recycler);
        // A horizontal list, so each set of choices scrolls as one strip under the card.
        choices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts in mode 1, the same mode the font control later asks for.
        textAdapter = new TextRecyclerAdapter(this, fonts, 1);
        choices.setAdapter(textAdapter);
    }

    /**
     * The controls under the card, matched by view id.
     */
    public void onClick(View v) {
        // Text styles reuse the one textAdapter with a mode number, while stickers swap in a fresh
        // adapter on each tap.
        switch (v.getId()) {
            case R.id.edit_text:
                startActivityForResult(new Intent(this, TextFormat2.class), TEXT_REQUEST);
                break;
            case R.id.edit_font:
                showStyles(1);
                break;
            case R.id.edit_colour:
                showStyles(2);
                break;
            case R.id.edit_pattern:
                showStyles(3);
                break;
            case R.id.edit_neon:
                showStyles(4);
                break;
            case R.id.edit_stickers:
                choices.setAdapter(new StickerViewAdapter(this, stickers, 1));
                break;
            case R.id.edit_save:
                saveCard();
                break;
        }
    }

    private void showStyles(int mode) {
        // Reattaching matters after the sticker adapter has taken the list; setShadow then
        // switches mode: 1 font, 2 colour, 3 pattern, 4 neon.
        choices.setAdapter(textAdapter);
        textAdapter.setShadow(patterns, mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 carries text; any other result, such as backing out of the text
        // screen, leaves the card as it was.
        if (requestCode == TEXT_REQUEST && resultCode == 102) {
            cardText.setText(data.getStringExtra("textdata"));
        }
    }

    @Override
    public void setFont(int position) {
        // The typeface is loaded from assets on every pick, so position must lie inside fonts.
        cardText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
    }

    @Override
    public void setcolor(int position) {
        // Colours are read from the adapter's own list, so the index matches the swatch that was
        // tapped.
        cardText.setTextColor(Color.parseColor(textAdapter.colors[position]));
    }

    /**
     * Tiles pattern position over the text, as the adapter's preview does.
     */
    @Override
    public void setShadow(int position) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), patterns[position]);
        // The text is moved to a software layer and then given a repeating bitmap shader;
        // invalidate redraws it at once with the pattern.
        cardText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cardText.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        cardText.invalidate();
    }

    @Override
    public void setNeon(int position) {
        // Radius 16 with zero offset spreads the glow evenly around every glyph in the chosen
        // colour.
        cardText.setShadowLayer(16, 0, 0, Color.parseColor(textAdapter.colors[position]));
    }

    /**
     * Puts sticker position on the card; each new sticker stands beside the one before.
     */
    public void stickerImage(int position) {
        // Each sticker is a fifth of the screen width, so five fit side by side.
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(stickers[position]);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The card holds the image and the text before any sticker.
        layoutParams.leftMargin = (card.getChildCount() - 2) * size % (size * 5);
        // With size 200, the first sticker gets margin 0 and the second 200; the sixth gets (5 *
        // 200) % 1000 = 0, so after five the row starts again over the first.
        card.addView(sticker, layoutParams);
    }

    /**
     * Behaves exactly as stickerImage for the same position.
     */
    public void lineImage(int position) {
        stickerImage(position);
    }

    /**
     * Draws the card into a bitmap, writes it as a PNG into the app-named folder on external
     * storage and opens Save1, which shows the newest image first.
     */
    private void saveCard() {
        // The card's current width and height size the bitmap, so the card must already be laid
        // out; draw copies the image, the text and every sticker.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // The result of mkdirs is not checked; a folder that cannot be made shows up as the
        // IOException below.
        folder.mkdirs();
        // The millisecond timestamp keeps file names apart from one save to the next.
        File file = new File(folder, "greeting_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "The card could not be saved", Toast.LENGTH_SHORT).show();
            // After a failed write, Save1 is not opened.
            return;
        }
        Toast.makeText(this, "Saved to " + folder.getName(), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, Save1.class));
    }
}
