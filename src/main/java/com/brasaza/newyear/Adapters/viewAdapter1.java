/*
 * Pages through an array of image files in a ViewPager, one page per file, with Glide loading each
 * file into the page's ImageView. The page view itself is the key that instantiateItem returns.
 * isViewFromObject matches that key by identity, and destroyItem removes it from the container.
 */
package com.brasaza.newyear.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasaza.newyear.R;

import java.io.File;

public class viewAdapter1 extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    File[] files;

    public viewAdapter1(Context context, File[] files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per file, so the array must be non-null.
        return files.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.saveviewpager, null);
        ImageView imageView = view.findViewById(R.id.image1);
        Glide.with(context).load(files[position]).into(imageView);
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
