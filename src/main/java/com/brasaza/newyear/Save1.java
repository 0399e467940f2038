/*
 * Shows the images saved in an external-storage folder named after the app_name string, newest
 * first. A ViewPager shows the full images and a Gallery strip shows thumbnails, and the two are
 * kept in step both ways. The files array and selecpos are the shared state. Both adapters index
 * into files, and selecpos marks the current page for the thumbnail highlight, delete and share.
 * setDelete removes the selected file, lists the folder again from disk and rebinds both views.
 * Back either finishes or shows a rating dialog, depending on a stored flag.
 */
package com.brasaza.newyear;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.brasaza.newyear.Adapters.viewAdapter1;
import com.brasaza.newyear.RatingDailog.RatingDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class Save1 extends AppCompatActivity{
    ViewPager viewPager;
    /**
     * Sorted newest first. An index into this array equals the pager page and the gallery
     * position. It is null when the folder is missing or cannot be read.
     */
    private  File[] files;
    viewAdapter1 pagerAdapter;
    TextView noFileText;
    ImageView shareImage,deleteImage,backImage;
    LinearLayout shareLayout,deleteLayout;
    private AdView adView;
    private GalleryImageAdapter galleryImageAdapter;
    private int width;
    Gallery gallery;
    /**
     * Index into files of the page on screen. Page changes update it, and setDelete resets it from
     * the pager.
     */
    private int selecpos;
    SharedPreference preference;

    private void bannerdisplay()

    {
        // Creates a 50dp-high banner for the placement id from resources and attaches it to
        // banner_container. onDestroy releases it.
        adView = new AdView(getApplicationContext(),getResources().getString(R.string.banneraplacementid), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Request an ad
        adView.loadAd();

    }

    public void back(View view)
    {
        // RateSubmit defaults to true, so this shows RatingDialog with argument 3 until false has
        // been stored. After that it just finishes.
        if(!preference.RateSubmit())
        {
            setIntent1();
        }
        else
        {

            RatingDialog ratingDialog=new RatingDialog(this, 3);
            ratingDialog.showDialog();
        }


    }

    public void deleteimage(View view)
    {
        // Only opens the confirmation dialog, which receives this activity. No file is removed
        // here.
        DeleteDailog deleteDailog=new DeleteDailog(this);
        deleteDailog.showDialog();

    }

    @Override
    public void onBackPressed() {

        if(!preference.RateSubmit())
        {
            setIntent1();
        }
        else
        {
            RatingDialog ratingDialog=new RatingDialog(this, 3);
            ratingDialog.showDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.saved);
        bannerdisplay();
        backImage=findViewById(R.id.backimage);

        noFileText =findViewById(R.id.nofiletext);
        viewPager=findViewById(R.id.viewPager);
        shareImage=findViewById(R.id.shareimage);
        deleteImage=findViewById(R.id.deleteimage);
        shareLayout=findViewById(R.id.sharelayout);
        deleteLayout=findViewById(R.id.deletelayout);

        // The back image finishes at once, without the rating check done in back(View) and
        // onBackPressed.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        preference=new SharedPreference(this);

        width=getResources().getDisplayMetrics().widthPixels;
        RelativeLayout mainLayout=findViewById(R.id.mainlayout);
        // Makes the main layout a centred square as wide as the screen. For example, 1080 px gives
        // 1080 x 1080.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width,width);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        mainLayout.setLayoutParams(layoutParams);
        String file_path= Environment.getExternalStorageDirectory().getAbsolutePath();
        // listFiles returns null when the folder does not exist or cannot be read. That case takes
        // the last else branch below.
        files=new File(file_path+ "/" + getResources().getString(R.string.app_name)).listFiles();

        if(files!=null)
        {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Putting o2 first gives descending order. A file changed at 2000 ms sorts
                    // before one changed at 1000 ms.
                    return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
                }
            });
            if(files.length!=0)
            {
                shareLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                noFileText.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                pagerAdapter   =   new viewAdapter1(Save1.this, files);
                viewPager      .   setAdapter(pagerAdapter);
                // Reads back the pager's current page right after the adapter is set, so the
                // thumbnail highlight starts on the shown page.
                selecpos=viewPager.getCurrentItem();
                gallery=findViewById(R.id.galleryview);
                // Thumbnail spacing is a twentieth of the screen width. For example, 1080 px gives
                // 54 px.
                gallery.setSpacing(width/20);
                galleryImageAdapter=new GalleryImageAdapter(Save1.this);
                gallery.setAdapter(galleryImageAdapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // selecpos must be updated before refresh, because getView compares each
                        // position with it to pick the highlight colour. setSelection then scrolls
                        // the strip to the same thumbnail.
                        selecpos=position;
                        galleryImageAdapter.refresh();
                        gallery.setSelection(position);

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // When the position differs, moving the pager fires onPageSelected, which
                        // updates selecpos. The refresh here redraws the strip either way.
                        viewPager.setCurrentItem(position);
                        galleryImageAdapter.refresh();
                    }
                });
            }
            else
            {
                // An empty folder gets the same "no files" view as a missing one. gallery and
                // galleryImageAdapter are not set on this path.
                viewPager.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                noFileText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            viewPager.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            noFileText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        if(adView!=null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    private class GalleryImageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        GalleryImageAdapter(Context c) {
            mInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // Reads the outer files field, so once setDelete replaces the array,
            // notifyDataSetChanged picks up the new count.
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        void refresh(){
            notifyDataSetChanged();
        }
        class ViewHolder {
            ImageView selectionView;
            ImageView imageView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Only a newly inflated view is sized and tagged. A recycled convertView reuses its
            // holder from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gallerylayout, null);
                // Each thumbnail cell is a fifth of the screen width square. For example, 1080 px
                // gives 216 px.
                convertView.setLayoutParams(new Gallery.LayoutParams(width / 5, width / 5));
                holder = new ViewHolder();
                holder.selectionView = convertView.findViewById(R.id.imagesview);
                holder.imageView = convertView.findViewById(R.id.imagesview);
                holder.selectionView.setLayoutParams(new RelativeLayout.LayoutParams(width / 4, width / 4));
                holder.selectionView.setVisibility(View.VISIBLE);
                holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(width / 5, width / 5));
                holder.imageView.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The padding is a thirty-fifth of the width, about 30 px at 1080 px. It is set on
            // every bind, so recycled views match new ones.
            holder.imageView.setPadding(width / 35, width / 35, width / 35, width / 35);
            Glide.with(getApplicationContext())
                    .load(files[position])
                    .into(holder.imageView);
            // Both branches set the background, so a recycled view never keeps the highlight of
            // the position it showed before.
            if (position == selecpos)
            {
                holder.selectionView.setBackgroundResource(R.color.colorPrimaryDark);
            } else {
                holder.selectionView.setBackgroundResource(R.color.gradient_end);
            }
            return convertView;
        }
    }

    public  void setIntent1()
    {
        finish();

    }
    /**
     * Opens Frames without the "newyear" extra that MainActivity adds, then closes this screen.
     */
    public void selectframe(View view){
        startActivity(new Intent(this,Frames.class));
        finish();

    }
    public void setDelete() {
        // The folder is listed again from disk instead of removing one array entry. For example,
        // deleting index 1 of three files leaves a two-file array that the pager and gallery are
        // rebuilt from.
        files[selecpos].delete();
        Toast.makeText(this, "Your Image Saved Is Deleted", Toast.LENGTH_SHORT).show();
        String file_path= Environment.getExternalStorageDirectory().getAbsolutePath();
        files=new File(file_path+ "/" + getResources().getString(R.string.app_name)).listFiles();
        Arrays.sort(files, new Comparator<File>()
        {
            @Override
            public int compare(File o1, File o2) {
                return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
            }
        });
        if(files.length!=0)
        {
            shareLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            noFileText.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            pagerAdapter = new viewAdapter1(Save1.this, files);
            viewPager.setAdapter(pagerAdapter);
            // Setting a new adapter resets the pager, so selecpos is read back from it rather than
            // kept from before the delete.
            selecpos=viewPager.getCurrentItem();
        }
        else
        {
            viewPager.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            noFileText.setVisibility(View.VISIBLE);
        }
        // Called after files is reassigned, so the strip's count and images follow the new array.
        // The selection goes back to the first thumbnail.
        galleryImageAdapter.notifyDataSetChanged();
        gallery.setSelection(0);

    }

    public void shareimage(View view) {
        // The authority must match a FileProvider declared for this package. The read-grant flag
        // lets the app chosen in the chooser open the content URI.
        Uri contentUri    = FileProvider.getUriForFile(this, "com.brasaza.newyear.provider", files[selecpos]);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM,contentUri);
        sendIntent.setType("image/*");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sendIntent, "Share image File"));


    }
}
