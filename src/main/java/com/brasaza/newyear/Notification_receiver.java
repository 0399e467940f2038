/*
 * Each broadcast builds and posts the same reminder, whose tap brings MainActivity forward.
 */
package com.brasaza.newyear;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the daily alarm that MainActivity schedules and posts a reminder whose tap opens the
 * home menu.
 */
public class Notification_receiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that already exists does not add a
        // second, so doing it on every alarm is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent homeIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes any screens above an existing MainActivity, so the tap lands on the
        // home menu.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT reuses the pending intent for request code 100 and refreshes its
        // contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel removes the reminder once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 100 means a later alarm replaces this reminder instead of adding a second
        // one.
        notificationManager.notify(100, builder.build());
    }
}
