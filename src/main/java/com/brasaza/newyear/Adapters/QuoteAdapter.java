/*
 * Shows an array of quote strings as a RecyclerView list, one text row per entry. The adapter
 * keeps the array it is given and binds position i to quotes[i]. Each row's holder finds its text,
 * spacer and divider views once, when the row is inflated. Binding only swaps the text, so
 * recycled rows keep the black divider set at creation.
 */
package com.brasaza.newyear.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaza.newyear.R;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.MyHolder> {
    String quotes[];

    public QuoteAdapter(Context context, String[] quotes) {
        // Keeps the caller's array reference; the item count and every bind read it, so it must be
        // non-null.
        this.quotes=quotes;
    }

    @Override
    public int getItemCount() {
        return quotes.length;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.quoteText.setText(quotes[position]);

        holder.quoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_layout, null);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView quoteText;
        View divider;
        LinearLayout spaceLayout;
        public MyHolder(View view) {
            super(view);
            quoteText = view.findViewById(R.id.text_quote);

            spaceLayout = view.findViewById(R.id.space);
            divider = view.findViewById(R.id.view);
            divider.setBackgroundColor(Color.BLACK);
        }
    }
}
