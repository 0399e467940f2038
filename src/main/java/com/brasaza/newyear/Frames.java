/*
 * Shows the frame drawables in a two-column grid built in code, with no layout file, and passes
 * the tapped frame's drawable id to EditGreeting in its IMAGE extra.
 */
package com.brasaza.newyear;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid of frames, two columns. A tap opens EditGreeting on that frame.
 */
public class Frames extends AppCompatActivity {
    /**
     * setCategory indexes this array with the cell position, so the grid's cells follow the same
     * order.
     */
    int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new MyRecyclerAdapterFrames(this, frames));
        setContentView(recyclerView);
    }

    /**
     * Reached from a cell tap with that cell's position.
     */
    public void setCategory(int position) {
        Intent intent = new Intent(this, EditGreeting.class);
        intent.putExtra(EditGreeting.IMAGE, frames[position]);
        startActivity(intent);
    }
}
