/*
 * Stores the activity passed to canShow or show in a field before calling the subclass hook, so
 * shouldShow, onShow and showDialog all work against the latest activity; the built dialog is kept
 * in the dialog field.
 */
package com.special.home.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.ImageView;

/**
 * A home popup bound to the activity it is asked from. Subclasses say whether they should show
 * and what showing does; showDialog gives them a two-button dialog whose message is HTML.
 */
public abstract class BasePopup implements HomePopup {
    /**
     * Overwritten on each canShow and show; null until one of them runs, so showDialog must not be
     * called before that.
     */
    protected Activity activity;
    protected AlertDialog dialog;

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

    public abstract boolean shouldShow();

    public abstract void onShow();

    @Override
    public boolean canShow(Activity activity) {
        // Set before shouldShow so the subclass check can use this activity.
        this.activity = activity;
        return shouldShow();
    }

    @Override
    public void show(Activity activity) {
        this.activity = activity;
        onShow();
    }

    /**
     * imageRes is shown under the message in an ImageView; listener must be non-null because both
     * buttons call it unchecked, and closing the dialog with back or an outside touch calls
     * neither method.
     */
    protected void showDialog(String title, String message, int imageRes, final DialogListener listener) {
        ImageView image = new ImageView(activity);
        image.setImageResource(imageRes);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setView(image)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onConfirm();
                    }
                })
                .create();
        dialog.show();
    }
}
