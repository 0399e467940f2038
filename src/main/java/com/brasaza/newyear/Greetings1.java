/*
 * Follows the same flow as Frames but over the card drawables: a two-column grid built in code
 * whose tapped cell sends its drawable id to EditGreeting.
 */
package com.brasaza.newyear;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid of greeting cards, two columns. A tap opens EditGreeting on that card.
 */
public class Greetings1 extends AppCompatActivity {
    int[] images = {R.drawable.card1, R.drawable.card2, R.drawable.card3, R.drawable.card4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The count passed is the array length, so every card gets a cell.
        recyclerView.setAdapter(new MyRecyclerViewAdapter(this, images, images.length));
        setContentView(recyclerView);
    }

    /**
     * A tap on cell 2 sends card3, the third entry.
     */
    public void setCategory(int position) {
        Intent intent = new Intent(this, EditGreeting.class);
        intent.putExtra(EditGreeting.IMAGE, images[position]);
        startActivity(intent);
    }
}
