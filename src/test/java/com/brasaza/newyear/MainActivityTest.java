/*
 * Covers the home menu. At launch it checks the banner and the daily alarm, then the reminder that
 * alarm posts. It checks the read-then-write permission chain before any screen opens and the
 * interstitial every adnumber moves. It also covers the store link and the rating dialog on back.
 * Permission prompts are answered by returning the permission names and results as the request's
 * activity result, the same extras the system fills in.
 */
package com.brasaza.newyear;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void resetNavigationCount() {
        // advalue is static and outlives any activity, so a count left by an earlier test would
        // otherwise shift when the interstitial loads.
        MainActivity.advalue = 1;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers the last permission request the way the system does. */
    private void answer(MainActivity home, String permission, int requestCode, int result) {
        // The request's code and its single permission are checked before answering, so a change
        // in order fails here.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        // The permission request starts an activity of its own, and the answer must be given
        // against that intent.
        Intent asked = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    /** Taps a home control and grants read, then write. */
    private Intent navigate(MainActivity home, int controlId) {
        home.findViewById(controlId).performClick();
        // Read is asked for first with code 2, and only its grant leads to the write request with
        // code 1.
        answer(home, READ, 2, PackageManager.PERMISSION_GRANTED);
        answer(home, WRITE, 1, PackageManager.PERMISSION_GRANTED);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheBannerAndSchedulesTheDailyReminderOnce() {
        MainActivity home = start();
        // The banner is added in code as the first child of its container.
        assertTrue(((LinearLayout) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        AlarmManager alarmManager = home.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        // Expected: an RTC wake-up alarm that repeats daily at 06:01:10 local time and fires
        // Notification_receiver.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, at.get(Calendar.MINUTE));
        assertEquals(10, at.get(Calendar.SECOND));
        assertEquals(Notification_receiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The second launch schedules nothing even after the alarm was cancelled, so only the
        // first launch sets it.
        alarmManager.cancel(alarm.operation);
        start();
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void theAlarmPostsAReminderThatOpensTheHomeMenu() {
        MainActivity home = start();
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        // Firing sends the alarm's broadcast, and idling lets the receiver post its notification.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(getMainLooper()).idle();
        Notification notification = shadowOf(home.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(home.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        // The reminder's tap target is MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void greetingsAskReadThenWritePermissionAndOpenOnlyWhenGranted() {
        MainActivity home = start();
        Intent next = navigate(home, R.id.chris1);
        assertEquals(Greetings1.class.getName(), next.getComponent().getClassName());
        // Greetings1 is opened with the extra newyear set to 1.
        assertEquals(1, next.getIntExtra("newyear", 0));

        home.findViewById(R.id.chris1).performClick();
        answer(home, READ, 2, PackageManager.PERMISSION_GRANTED);
        // With write refused, a toast appears and no screen opens.
        answer(home, WRITE, 1, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission denied ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void framesAndSavedImagesOpenTheirScreens() {
        MainActivity home = start();
        assertEquals(Frames.class.getName(), navigate(home, R.id.chris2).getComponent().getClassName());
        assertEquals(Save1.class.getName(), navigate(home, R.id.instruct).getComponent().getClassName());
        // After the move to Save1, the pending transition is the slide-left pair.
        assertEquals(R.anim.slide_left_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_left_out, shadowOf(home).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void everyAdnumberthMoveAlsoLoadsAnInterstitialAndRestartsTheCount() {
        MainActivity home = start();
        // adnumber comes from a string resource, so it is read here rather than fixed.
        int adnumber = Integer.parseInt(home.getString(R.string.adnumber));
        // If adnumber is 3, moves 1 and 2 load nothing, while move 3 loads the interstitial and
        // sets advalue back to 1.
        for (int move = 1; move < adnumber; move++) {
            assertNotNull(navigate(home, R.id.chris2));
        }
        // The field is private, so it is read by reflection; null means no interstitial has been
        // built yet.
        assertNull(ReflectionHelpers.getField(home, "interstitialAd"));
        assertNotNull(navigate(home, R.id.chris2));
        assertNotNull(ReflectionHelpers.getField(home, "interstitialAd"));
        assertEquals(1, MainActivity.advalue);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        MainActivity home = start();
        home.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Robolectric does not resolve activities by default, so the first tap takes the market
        // URI.
        assertEquals(Uri.parse("market://details?id=com.brasaza.newyear"), store.getData());

        // No store app: only a browser answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.brasaza.newyear"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web listing has an activity that answers it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        home.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void backShowsTheRatingDialogUntilTheUserHasRated() {
        MainActivity home = start();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Rate clears the flag and opens the store page, while the home menu keeps running.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new SharedPreference(home).RateSubmit());
        assertEquals(Uri.parse("market://details?id=com.brasaza.newyear"), shadowOf(home).getNextStartedActivity().getData());
        assertFalse(home.isFinishing());

        // Once the flag is false, back finishes at once with no dialog.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitInTheRatingDialogClosesTheHomeMenu() {
        MainActivity home = start();
        home.onBackPressed();
        // Exit reaches MainActivity.setIntent1, which ends with the home menu finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
