/*
 * Binds an array of drawable resource ids to square image cells for the Frames screen. Each bind
 * sizes the image from the current display width and loads it with Glide. A tap calls
 * Frames.setCategory with the cell's position. The context passed in must be a Frames activity,
 * because both the display lookup and the click handler cast to it.
 */
package com.brasaza.newyear;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MyRecyclerAdapterFrames extends RecyclerView.Adapter<MyRecyclerAdapterFrames.MyViewHolder> {

    private int [] categoriesimages;
    private Context context;

    public MyRecyclerAdapterFrames(Context context,int[]categoriesimages) {
        this.context=context;
        this.categoriesimages= categoriesimages;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gimage);
        }
    }

    @Override
    public int getItemCount() {
        return categoriesimages.length;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Frames) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Half the screen width, used for both sides. For example, 1080 px gives 540 x 540 cells.
        // Integer division drops the spare pixel of an odd width.
        int width = (displayMetrics.widthPixels)/2;
        holder.imageView.getLayoutParams().width = width;
        holder.imageView.getLayoutParams().height = width;

        Glide.with(context).load(categoriesimages[position]).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Frames) context).setCategory(position);
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        // Inflated without a parent, so the XML root's layout params are not applied. The cell
        // size comes only from the params set in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_allframes, null);
        return new MyViewHolder(view);

    }


}
