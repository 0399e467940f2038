/*
 * Feeds a RecyclerView of sticker images and passes taps to a context that must be an
 * EditGreeting. An int mode given to the constructor picks the data: the image comes from stickers
 * in mode 1 and from lineImages in every other mode. Each bind also wires a click that reports the
 * bound position to stickerImage in mode 1, or to lineImage otherwise. The holder sizes the image
 * to a fixed fraction of the screen width.
 */
package com.brasaza.newyear.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.brasaza.newyear.EditGreeting;
import com.brasaza.newyear.R;

public class StickerViewAdapter extends RecyclerView.Adapter<StickerViewAdapter.MyViewHolder> {
   private   View view;
    Context context;
    /**
     * Selects the data set; set by the constructor and read by getItemCount and onBindViewHolder.
     */
    int mode = 0;

    int stickers[];
    /**
     * Starts as a zero-length array, so while it keeps that value every mode other than 1 reports
     * no items and nothing is bound.
     */
    int lineImages[] = new int[0];
    String[] colors = {"#40E0D0", "#FFFF00", "#EE82EE", "#FFFFFF", "#FF6347", "#D8BFD8", "#9ACD32", "#00FF7F", "#000000",
            "#6A5ACD", "#0000FF", "#8A2BE2", "#A52A2A", "#ed0cea", "#1df5d9", "#7FFF00", "#D2691E", "#FF7F50",
            "#6495ED", "#f5ee08", "#DC143C", "#00FFFF", "#00008B", "#008B8B", "#B8860B", "#A9A9A9", "#006400",
            "#BDB76B", "#8B008B", "#2be491", "#FF8C00", "#9932CC", "#8B0000", "#E9967A", "#8FBC8F", "#483D8B",
            "#2F4F4F", "#e9150a", "#9400D3", "#FF1493", "#00BFFF", "#0a3ee9", "#1E90FF", "#0be67c", "#B22222",
            "#7705e1", "#228B22", "#FF00FF", "#12d76b", "#06af0e", "#1692ea", "#FFD700", "#DAA520", "#a42020",
            "#808080", "#008000", "#970ae2", "#ADFF2F", "#334e33", "#FF69B4", "#CD5C5C", "#4B0082", "#0cefd1",
            "#F0E68C", "#2d2db1", "#FFF0F5", "#af3b62", "#FFFACD", "#ADD8E6", "#F08080", "#E0FFFF", "#FAFAD2",
            "#90EE90", "#D3D3D3", "#FFB6C1", "#FFA07A", "#20B2AA", "#87CEFA", "#778899", "#B0C4DE", "#FFFFE0",
            "#00FF00", "#00FF00", "#32CD32", "#FAF0E6", "#FF00FF", "#800000", "#800000", "#66CDAA", "#0000CD",
            "#BA55D3", "#9370DB", "#3CB371", "#7B68EE", "#00FA9A", "#48D1CC", "#C71585", "#191970", "#F5FFFA",
            "#FFE4E1", "#FFE4B5", "#FFDEAD", "#000080", "#000080", "#CFB53B", "#FDF5E6", "#808000", "#808000",
            "#6B8E23", "#FFA500", "#FF4500", "#DA70D6", "#EEE8AA", "#98FB98", "#2a8f8f", "#29b327", "#f1f10b",
            "#FFDAB9", "#CD853F", "#FFC0CB", "#DDA0DD", "#B0E0E6"};

    /**
     * The context is used for Glide, resource lookups and the click casts; if it is not an
     * EditGreeting, a tap throws ClassCastException.
     */
    public StickerViewAdapter(Context context, int[] stickers, int mode) {

        this.context = context;
        this.stickers = stickers;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // Mode 1 counts stickers, and modes 2, 3 and any other value all count lineImages; for
        // example, a 12-entry stickers array in mode 1 gives 12 rows.
        return (mode == 1 ? stickers.length : mode == 2 ? lineImages.length : mode == 3 ? lineImages.length : lineImages.length);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Glide is asked for stickers[position] in every branch, so stickers needs an entry at
        // each bound position, even in modes that count lineImages.
        if (mode == 1) {
            Glide.with(context).load(stickers[position]).into(holder.image);
        } else if (mode == 2) {
            Glide.with(context).load(stickers[position]).into(holder.image);
        } else if (mode == 3) {
            Glide.with(context).load(stickers[position]).into(holder.image);
        } else {
            Glide.with(context).load(stickers[position]).into(holder.image);
        }
        // Only mode 1 changes visibility, hiding the first layout and showing the second; other
        // modes leave whatever state a recycled holder last had.
        if (mode == 1) {
            holder.firstLayout.setVisibility(View.GONE);
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.image.setImageResource(stickers[position]);
            // position is captured final at bind time, so a tap reports the index this holder was
            // bound to.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((EditGreeting) context).stickerImage(position);
                }
            });

        } else if (mode == 2) {
            // Modes other than 1 index lineImages and report taps through lineImage rather than
            // stickerImage.
            holder.image.setImageResource(lineImages[position]);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EditGreeting) context).lineImage(position);
                }
            });
        } else if (mode == 3) {
            holder.image.setImageResource(lineImages[position]);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View  view) {
                    ((EditGreeting) context).lineImage(position);
                }
            });
        } else {
            holder.image.setImageResource(lineImages[position]);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EditGreeting) context).lineImage(position);
                }
            });
        }

    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickerlayout, null);

        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        RelativeLayout firstLayout;
        RelativeLayout secondLayout;
        private final RecyclerView recycler485;

        /**
         * As an inner class, the holder reads the adapter's context to get the screen width.
         */
        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_sticker);
            firstLayout = view.findViewById(R.id.relative483);
            secondLayout = view.findViewById(R.id.relative485);
            recycler485 = view.findViewById(R.id.recycler485);

            int width = context.getResources().getDisplayMetrics().widthPixels;

            // The image is a third of the screen width wide and a fifth tall, centered; on a
            // 1080-pixel-wide display that is 360 by 216 pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 5);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            image.setLayoutParams(layoutParams);

        }
    }
}
