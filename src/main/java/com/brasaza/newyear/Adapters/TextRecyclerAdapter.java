/*
 * Drives one RecyclerView that serves four text-style pickers, chosen by an int mode. Mode 1
 * previews asset fonts, modes 2 and 4 show colour swatches from the colors table, and mode 3
 * previews text filled with a tiled image. The constructor used decides whether fonts or shaders
 * is filled, and setShadow can later swap in a new shader array and mode. Each bound cell shows
 * either the swatch layout or the text-label layout. In modes 1 to 4, a tap casts the context to
 * NewClass and calls setFont, setcolor, setShadow or setNeon with the bound position.
 */
package com.brasaza.newyear.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaza.newyear.R;

public class TextRecyclerAdapter extends RecyclerView.Adapter<TextRecyclerAdapter.MyViewHolder> {
    int mode = 0;
    Context context;
    String[] fonts;
    int[] shaders;
    /**
     * Colour strings in #RRGGBB form, parsed with Color.parseColor in modes 2 and 4; list position
     * i maps to colors[i]. The array is public, so other classes can read the same table.
     */
    public String[] colors = {
            "#40E0D0", "#FFFF00", "#EE82EE", "#FFFFFF", "#FF6347", "#D8BFD8", "#9ACD32",
            "#00FF7F", "#000000", "#6A5ACD", "#0000FF", "#8A2BE2", "#A52A2A", "#ed0cea",
            "#1df5d9", "#7FFF00", "#D2691E", "#FF7F50", "#6495ED", "#f5ee08",
            "#DC143C", "#00FFFF", "#00008B", "#008B8B", "#B8860B", "#A9A9A9", "#006400",
            "#BDB76B", "#8B008B", "#2be491", "#FF8C00", "#9932CC", "#8B0000", "#E9967A",
            "#8FBC8F", "#483D8B", "#2F4F4F", "#e9150a", "#9400D3", "#FF1493", "#00BFFF",
            "#0a3ee9", "#1E90FF", "#0be67c", "#B22222", "#7705e1", "#228B22", "#FF00FF",
            "#12d76b", "#06af0e", "#1692ea", "#FFD700", "#DAA520", "#a42020", "#808080",
            "#008000", "#970ae2", "#ADFF2F", "#334e33", "#FF69B4", "#CD5C5C", "#4B0082", "#0cefd1",
            "#F0E68C", "#2d2db1",
            "#FFF0F5", "#af3b62", "#FFFACD", "#ADD8E6", "#F08080", "#E0FFFF",
            "#FAFAD2", "#90EE90", "#D3D3D3", "#FFB6C1", "#FFA07A", "#20B2AA",
            "#87CEFA", "#778899", "#B0C4DE", "#FFFFE0", "#00FF00", "#00FF00",
            "#32CD32", "#FAF0E6", "#FF00FF", "#800000", "#800000", "#66CDAA",
            "#0000CD", "#BA55D3", "#9370DB", "#3CB371", "#7B68EE", "#00FA9A",
            "#48D1CC", "#C71585", "#191970", "#F5FFFA", "#FFE4E1", "#FFE4B5",
            "#FFDEAD", "#000080", "#000080", "#CFB53B", "#FDF5E6", "#808000",
            "#808000", "#6B8E23", "#FFA500", "#FF4500", "#DA70D6", "#EEE8AA",
            "#98FB98", "#2a8f8f", "#29b327", "#f1f10b", "#FFDAB9", "#CD853F", "#FFC0CB", "#DDA0DD", "#B0E0E6"
    };
    /**
     * Assigned from context on each tap rather than at construction, so context must implement
     * NewClass before any cell is clicked.
     */
    NewClass listener;

    /**
     * Fills only fonts and leaves shaders null, so this instance must not enter mode 3 unless
     * setShadow supplies an array.
     */
    public TextRecyclerAdapter(Context context, String[] fonts, int mode) {
        this.context = context;
        this.fonts = fonts;
        this.mode = mode;
    }

    /**
     * Fills only shaders and leaves fonts null, so mode 1 would fail in getItemCount.
     */
    public TextRecyclerAdapter(Context context, int[] shader, int mode) {
        this.context = context;
        shaders = shader;
        this.mode = mode;


    }

    @Override
    public int getItemCount() {
        // Modes 2, 4 and above count colors.
        return (mode == 1 ? fonts.length : mode == 3 ? shaders.length : colors.length);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (mode == 1) {
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.firstLayout.setVisibility(View.GONE);
            // fonts entries are asset paths; a path that cannot be loaded makes createFromAsset
            // throw.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);
            holder.label.setTypeface(typeface);
            // Clears any BitmapShader that a recycled holder kept from mode 3, so the font preview
            // draws in plain colour.
            holder.label.getPaint().setShader(null);
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener = (NewClass) context;
                    listener.setFont(position);
                }
            });

        } else if (mode == 2) {
            holder.secondLayout.setVisibility(View.GONE);
            holder.firstLayout.setVisibility(View.VISIBLE);

            holder.newImage.setBackgroundColor(Color.parseColor(colors[position]));
            holder.newImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener = (NewClass) context;
                    listener.setcolor(position);
                }
            });


        } else if (mode == 3) {
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.firstLayout.setVisibility(View.GONE);
            // Decodes the drawable shaders[position] and tiles it in both directions across the
            // label's text, so the glyphs are filled with the repeating image.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), shaders[position]);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            holder.label.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.label.getPaint().setShader(shader);
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener = (NewClass) context;
                    listener.setShadow(position);
                }
            });


        } else if (mode == 4) {
            // Shows the same swatches as mode 2; only the callback differs, setNeon instead of
            // setcolor.
            holder.secondLayout.setVisibility(View.GONE);
            holder.firstLayout.setVisibility(View.VISIBLE);

            holder.newImage.setBackgroundColor(Color.parseColor(colors[position]));
            holder.newImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener = (NewClass) context;
                    listener.setNeon(position);
                }
            });
        } else {
            // getItemCount still returns colors.length here, so this toast fires once for each
            // cell bound, and neither layout's visibility is touched.
            Toast.makeText(context, "Choose One", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_edit_layout, null);
        return new MyViewHolder(view);
    }

    /**
     * Replaces the shader array and the mode together; notifyDataSetChanged then makes the list
     * recount and rebind every cell under the new mode.
     */
    public void setShadow(int[] textShaders, int shaderMode) {
        shaders = textShaders;
        mode = shaderMode;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout firstLayout;
        RelativeLayout secondLayout;
        ImageView newImage;
        TextView label;

        public MyViewHolder(View view) {

            super(view);
            firstLayout = view.findViewById(R.id.relative_one);
            secondLayout = view.findViewById(R.id.relative_two);
            newImage = view.findViewById(R.id.new_image);
            label = view.findViewById(R.id.grid_item_label);
            int width = context.getResources().getDisplayMetrics().widthPixels;

            // Both layouts share one LayoutParams, a third by a fifth of the screen width and
            // centered; on a 1080-pixel-wide screen each cell is 360 by 216.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 5);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            firstLayout.setLayoutParams(layoutParams);
            secondLayout.setLayoutParams(layoutParams);


        }

    }


}
