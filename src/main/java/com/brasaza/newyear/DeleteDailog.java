/*
 * Confirmation step for removing the image shown in Save1; the file is never touched here, because
 * all deletion runs in Save1 and only the Yes button reaches it.
 */
package com.brasaza.newyear;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks before Save1 deletes the image it shows. Yes calls Save1.setDelete(); No closes the dialog.
 */
public class DeleteDailog {
    private final Save1 save1;

    public DeleteDailog(Save1 save1) {
        this.save1 = save1;
    }

    public void showDialog() {
        // The builder takes save1 as its context, so the dialog opens over that screen's window.
        AlertDialog.Builder builder = new AlertDialog.Builder(save1);
        builder.setMessage("Delete this image?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                save1.setDelete();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
