/*
 * A two-button prompt shown when leaving a screen. Rate records the choice through
 * SharedPreference and sends the user to the store listing. Exit hands control back to the calling
 * activity. The context is cast to MainActivity or Save1 according to which, so it must be that
 * activity; with any other value, Exit does nothing more than close the dialog.
 */
package com.brasaza.newyear.RatingDailog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brasaza.newyear.MainActivity;
import com.brasaza.newyear.Save1;
import com.brasaza.newyear.SharedPreference;

/**
 * Asks the user to rate the app before leaving. which names the caller: 1 is MainActivity, 3 is
 * Save1; Exit calls that caller's setIntent1().
 */
public class RatingDialog {
    private final Context context;
    private final int which;

    public RatingDialog(Context context, int which) {
        this.context = context;
        this.which = which;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Enjoying the greetings? Please rate us.");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // From now on back closes the caller at once.
                new SharedPreference(context).setRateSubmit(false);
                // The preference is written first, so it holds even if no store page opens.
                openStorePage();
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (which == 1) {
                    ((MainActivity) context).setIntent1();
                } else if (which == 3) {
                    ((Save1) context).setIntent1();
                }
            }
        });
        builder.create().show();
    }

    /**
     * The store app's market URI, or the web page when no store app is there.
     */
    private void openStorePage() {
        String packageName = context.getPackageName();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // open it in a task of its own.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
