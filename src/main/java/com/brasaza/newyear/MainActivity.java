/*
 * Runs the home screen. It shows a banner ad, schedules a daily repeating broadcast alarm while a
 * stored flag is still true, and routes taps to the greetings, frames or saved-image screens. Each
 * navigation tap stores the chosen screen in targetScreen and asks for read-storage permission.
 * The result for request code 2 then asks for write-storage permission with code 1. Only a granted
 * code 1 result calls MoveonTotask, which reads targetScreen to pick the screen. The static
 * advalue counter decides when an interstitial is requested. onDestroy releases both ad objects.
 */
package com.brasaza.newyear;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brasaza.newyear.RatingDailog.RatingDialog;

import java.util.Calendar;

public class MainActivity extends Activity {
    LinearLayout chrisButton;
    /**
     * Screen code read by MoveonTotask: 2 opens Greetings1, 3 opens Frames, 4 opens Save1. It must
     * be written before the permission request, because the choice is only acted on in the later
     * permission callback.
     */
    private  int targetScreen;
    /**
     * Static, so the count carries over between MainActivity instances in the same process. It
     * starts at 1 and runs up to the adnumber resource value.
     */
    public static  int advalue=1;
    private InterstitialAd interstitialAd;
    AdView bannerAdView;
    AlertDialog.Builder dialogBuilder;
    SharedPreference sharedPreference;
    int returnFromFrames;


    /**
     * Opens the screen chosen in targetScreen. When advalue equals R.string.adnumber, an
     * interstitial is also requested and the count resets to 1. Otherwise the count only grows.
     * Example with adnumber 3: the first and second navigations open directly, and the third also
     * requests an ad.
     */
    private void MoveonTotask()
    {
            // The adnumber resource is parsed on every call. A value that is not an integer makes
            // Integer.parseInt throw NumberFormatException here.
            if(advalue==Integer.parseInt(getString(R.string.adnumber)))
            {
                // Only starts an asynchronous load. The next screen starts at once, and the ad
                // shows later from onAdLoaded.
                interstitialAddisplay();

                if(targetScreen==2)
                {
                    Intent intent=new Intent(this,Greetings1.class);
                    intent.putExtra("newyear",1);
                    startActivity(intent);
                }
                if(targetScreen==3)
                {
                    Intent intent=new Intent(this,Frames.class);
                    intent.putExtra("newyear",1);
                    startActivity(intent);
                    returnFromFrames=1;
                }
                if(targetScreen==4)
                {
                    startActivity(new Intent(this,Save1.class));
                    // Called right after startActivity so that the slide animation applies to this
                    // transition.
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
                advalue=1;

            }
            else
            {
                // Counts up before navigating. A targetScreen other than 2, 3 or 4 still advances
                // the count but opens nothing.
                advalue++;
                if(targetScreen==2)
                {
                    Intent intent=new Intent(this,Greetings1.class);
                    intent.putExtra("newyear",1);
                    startActivity(intent);
                }
                if(targetScreen==3)
                {
                    Intent intent=new Intent(this,Frames.class);
                    intent.putExtra("newyear",1);
                    startActivity(intent);
                }
                if(targetScreen==4)
                {
                    startActivity(new Intent(this,Save1.class));
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }


            }


    }

    private void bannerdisplay()
    {
        // Creates a 50dp-high banner for the placement id from resources and attaches it to the
        // banner_container layout.
        bannerAdView = new AdView(getApplicationContext(),getResources().getString(R.string.banneraplacementid), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAdView);

        // Every callback is empty, so a failed banner load is not retried or reported.
        bannerAdView.setAdListener(new AdListener() {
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
        bannerAdView.loadAd();
    }

    private void interstitialAddisplay()
    {
        // Releases the previous interstitial before the field is replaced.
        if(interstitialAd!=null)
        {
            interstitialAd.destroy();
        }
        // Instantiate an InterstitialAd object with your placement ID and show the ad
        interstitialAd = new InterstitialAd(getApplicationContext(),getResources().getString(R.string.intertitialaplacementid));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Each call creates a new InterstitialAd and replaces the field. onDestroy destroys the
        // last one.
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dialogBuilder=new AlertDialog.Builder(this);
        sharedPreference=new SharedPreference(this);
        // notificationlanch defaults to true, and launchHomeScreen stores false. The alarm is
        // therefore scheduled only on the first create after the app's data is created or cleared.
        if(sharedPreference.notificationlanch())
        {
            launchHomeScreen();
        }
        bannerdisplay();

        chrisButton=findViewById(R.id.chris1);
        // Sets targetScreen to 2 and starts the permission chain, the same as the chris1 case in
        // onClick(View).
        chrisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("aaaaaaaaaaaaaaaaaa   checkkk");
                targetScreen=2;
                marshmellowpermissions();
            }
        });

    }

    private void marshmellowpermissions()
    {

        // The fully qualified android.Manifest is needed because this package has its own Manifest
        // class that shadows the simple name. Request code 2 marks the first stage of the chain.
        ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},2);
    }
    /**
     * Every branch sets targetScreen before requesting permission, because the result callback
     * reads it.
     */
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.chris1:
                targetScreen=2;
                marshmellowpermissions();

                break;
            case R.id.chris2:
                targetScreen=3;
                marshmellowpermissions();
                break;

            case R.id.instruct:
                targetScreen=4;
                marshmellowpermissions();
                break;
            case R.id.rate:
                // Tries the store app URI first. When no activity handles it,
                // ActivityNotFoundException switches to the web page for the same package id.
                final Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;


        }


    }

    @Override
    public void onBackPressed() {

        // RateSubmit defaults to true, so back shows RatingDialog with argument 1 until false has
        // been stored. After that, back just finishes.
        sharedPreference=new SharedPreference(this);
        if(!sharedPreference.RateSubmit())
        {
            setIntent1();
        }
        else
        {
            RatingDialog ratingDialog=new RatingDialog(this, 1);
            ratingDialog.showDialog();
        }
    }

    public  void setIntent1()
    {
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The code 2 result is not checked. The write request follows whether read access was
        // granted or denied.
        switch (requestCode)
        {
            case 2:
                ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                break;

            case 1:
                // An empty grantResults array, which happens when the request is interrupted, is
                // handled as a denial.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    MoveonTotask();
                }
                else
                {
                    Toast.makeText(this,"Permission denied ",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void launchHomeScreen() {
        sharedPreference.setNotificationlanch(false);
        // The trigger time is today at 06:01:10 in local time, and the alarm repeats every
        // INTERVAL_DAY after it.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,6);
        calendar.set(Calendar.MINUTE,1);
        calendar.set(Calendar.SECOND,10);
        Intent intent=new Intent(getApplicationContext(),Notification_receiver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call. A
        // new setRepeating therefore replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    @Override
    protected void onDestroy() {
        if(bannerAdView!=null)
        {
            bannerAdView.destroy();
        }
        // interstitialAd stays null until the first navigation that requests an ad, so the null
        // check is needed.
        if(interstitialAd!=null)
        {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
