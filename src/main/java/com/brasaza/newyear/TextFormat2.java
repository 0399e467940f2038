/*
 * An activity where the user writes or picks greeting text and sends it back to the caller. A
 * shuffle button cycles the built-in quotes into the edit box, and the same quotes appear as a
 * one-column list. OK returns the box's text as the "textdata" extra with result code 102. Cancel
 * and a confirmed back press finish without setting a result. The intent extras read at creation
 * are stored in fields.
 */
package com.brasaza.newyear;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaza.newyear.Adapters.QuoteAdapter;

public class TextFormat2 extends AppCompatActivity {
    private String data;
    TextView okButton, cancelButton;
    private EditText et_data;
    RecyclerView quoteRecycler;
    QuoteAdapter quoteAdapter;
    /**
     * Shared by the shuffle button and the quote list; shuffle order follows this array order.
     */
    String quotes[] = {"May the closeness of friends, the comfort of home, and the unity of our nation, renew your spirits this festive season. Merry Christmas to your family.",
            "‘Tis the season to wish one another joy and love and peace. These are my wishes for you, Merry Christmas our dear friends, may you feel the love this special day.",
            "Christmas is about spending time with family and friends. It’s about creating happy memories that will last a lifetime. Merry Christmas to you and your family!",
            "May this festive season sparkle and shine, may all of your wishes and dreams come true, and may you feel this happiness all year round. Merry Christmas!",
            "You make the stars shine brighter and the winter days warmer just by being in my life. Merry Christmas to my favourite person in the world.",
            "A lovely thing about Christmas is that it’s compulsory, like a thunderstorm and we all go through it together. Lets buckle up and enjoy the ride.",
            "Celebrate the Wonder and the Joy of the Festive Season. Merry Christmas",
            "To a joyful present and a well remembered past. Best wishes for Happy Holidays and a magnificent New Year.",
            "May this Christmas end the present year on a cheerful note and make way for a fresh and bright New Year. Here’s wishing you a Merry Christmas and a Happy New Year!",
            "This festive season is so much more than Christmas parties and gift giving. May your Christmas be filled with the true miracles and meaning of this beautiful time."

    };
    private int cursorPosition;
    private int value;
    private Uri uri;
    private int id;
    boolean useBooleanExtra;
    ImageView shuffleButton;
    /**
     * Index of the next quote for shuffle; each click reads a valid index before incrementing, so
     * the value stays between 0 and quotes.length.
     */
    private int shuffle_value = 0;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TextFormat2.this);
        // Because the dialog is not cancelable, neither the back key nor a tap outside closes it;
        // the user must choose Yes or No.
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Finishing here sets no result, so the caller receives RESULT_CANCELED and no
                // text.
                TextFormat2.this.finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(TextFormat2.this, "please enter the text", Toast.LENGTH_SHORT).show();
                // No only closes the dialog and keeps the activity open for typing.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.text_format1);
        et_data = findViewById(R.id.et_text);
        cancelButton = findViewById(R.id.cancel);
        quoteRecycler = findViewById(R.id.quote_recycler);
        shuffleButton = findViewById(R.id.shuffle);
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the index is in range, the click shows quotes[i] and advances; with 10
                // quotes, clicks 1 to 10 show quotes 0 to 9 and leave shuffle_value at 10.
                if (shuffle_value < quotes.length) {
                    System.out.println("valjdfkds" + quotes.length);
                    et_data.setText(quotes[shuffle_value]);
                    // Putting the cursor after the inserted quote lets the user keep typing at the
                    // end, and data is kept equal to the box's text.
                    cursorPosition = et_data.length();
                    et_data.setSelection(cursorPosition);
                    data = et_data.getText().toString();
                    shuffle_value++;
                } else if (shuffle_value == quotes.length) {
                    System.out.println("dnjfkdnskfnvnf" + shuffle_value);
                    shuffle_value = 0;
                    et_data.setText(quotes[shuffle_value]);
                    cursorPosition = et_data.length();
                    et_data.setSelection(cursorPosition);
                    data = et_data.getText().toString();
                    shuffle_value++;
                } else {
                    System.out.println("shuffle_value" + shuffle_value);
                    et_data.setText(quotes[shuffle_value]);
                    cursorPosition = et_data.length();
                    et_data.setSelection(cursorPosition);
                    data = et_data.getText().toString();
                    shuffle_value++;
                    System.out.println("shuffle_value2" + shuffle_value);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller sees a cancelled result.
                finish();
            }
        });
        cursorPosition = et_data.length();
        et_data.setSelection(cursorPosition);
        okButton = findViewById(R.id.ok);

        // Extras fall back to 0, null data or false when the launching intent lacks them.
        value = getIntent().getIntExtra("value", 0);
        uri = getIntent().getData();
        id = getIntent().getIntExtra("ID", 0);
        useBooleanExtra = getIntent().getBooleanExtra("boolean", false);
        quoteAdapter = new QuoteAdapter(TextFormat2.this, quotes);
        // A GridLayoutManager with a span count of 1 lays the quotes out as a single column.
        quoteRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        quoteRecycler.setAdapter(quoteAdapter);

        data = et_data.getText().toString();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is refused with a toast; a string of only spaces is not empty and
                // still passes.
                if (et_data.getText().toString().isEmpty()) {
                    Toast.makeText(TextFormat2.this, "please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    data = et_data.getText().toString();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("textdata", data);
                    // The caller must check for result code 102 and the textdata key to read the
                    // text.
                    setResult(102, resultIntent);
                    finish();
                }

            }
        });

    }

}
