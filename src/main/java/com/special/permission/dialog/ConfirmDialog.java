/*
 * Builds a title-less dialog: the Builder collects a content view and two cancel flags, and create
 * makes the dialog and applies them in one step. The caller still has to show the result.
 */
package com.special.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A title-less dialog showing one content view, built by its Builder.
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context) {
        super(context);
        // Android requires this before content is set, and create sets the view only after
        // construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Both flags start true, so a dialog built without setting them closes on back and on
         * outside taps.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // With no view set, the dialog gets no content view.
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
