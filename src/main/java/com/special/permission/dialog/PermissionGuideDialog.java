/*
 * Wraps a ConfirmDialog around an inflated guide layout that has a title, a message, a picture
 * background, a confirm button and a close button. Construction inflates the layout, binds the
 * views and builds the dialog in that order; callers then set content and listeners and call show.
 * Both buttons go through one shared listener that reports stats, forwards to the caller's
 * listener and dismisses the dialog. PermissionStatsReporter receives action 1 on show, 2 on
 * confirm and 3 on close.
 */
package com.special.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.permission.entrance.R;
import com.special.permission.stats.PermissionStatsReporter;

/**
 * Description: 授权引导dialog
 *
 */
public class PermissionGuideDialog {

    private Context context;
    private TextView titleView, messageView;
    private Button confirmButton;
    private View contentView;
    private RelativeLayout picLayout;
    private ConfirmDialog dialog;
    private PermissionStatsReporter statsReporter;
    /**
     * Both caller callbacks are optional and may be set before or after show, because they are
     * read only when a button is clicked.
     */
    private View.OnClickListener closeListener, confirmListener;

    public PermissionGuideDialog(Context context) {
        statsReporter = new PermissionStatsReporter();
        this.context = context;
        // Instance field initializers, including clickListener declared at the end of the class,
        // run before this body, so bindViews already sees a non-null listener.
        inflateView();
    }

    private void inflateView() {
        contentView = View.inflate(context, R.layout.back_doze_guide_dialog, null);
        bindViews();
        // createDialog passes contentView to the builder, so it must come after inflating and
        // binding.
        createDialog();
    }

    public void setContent(String title, String message, String buttonLabel, int imgBg) {
        setTitle(title);
        setMessage(message);
        setButtonText(buttonLabel);
        setBackgroundRes(imgBg);
    }

    public void setTitle(String title) {
        if (dialog == null) {
            return;
        }
        setTextSafely(titleView, title);
    }

    public void setMessage(String message) {
        if (dialog == null) {
            return;
        }
        setTextSafely(messageView, message);
    }

    private void setButtonText(String btnLabel) {
        if (dialog == null) {
            return;
        }
        setTextSafely(confirmButton, btnLabel);
    }

    private void setTextSafely(TextView textView, String txt) {
        if (textView == null) {
            return;
        }
        // Null or empty text leaves the text that the layout already shows.
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        textView.setText(txt);
    }

    private void setBackgroundRes(int resId) {
        // picLayout is null when the layout has no view with that id, and the background is then
        // left unchanged.
        if (dialog == null || picLayout == null) {
            return;
        }
        picLayout.setBackgroundResource(resId);
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    private void createDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setView(contentView);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(true);
        dialog = builder.create();
        disableBackKey();
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Calling show again while the dialog is visible does nothing and reports no second action
        // 1.
        if (isDialogShowing()) {
            return;
        }

        dialog.show();
        disableOutsideTouch();
        // Reported once for each show call that gets past the visibility guard.
        statsReporter.reportAction((byte) 1);
    }

    private void disableBackKey() {
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    private void disableOutsideTouch() {
        if (contentView == null) {
            return;
        }
        if (dialog == null || dialog.getWindow() == null || dialog.getWindow().getDecorView() == null) {
            return;
        }
        dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void dismissDialog() {
        // Dismiss is only attempted when a dialog was created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void bindViews() {
        titleView = contentView.findViewById(R.id.asg_dialog_tv_title);
        messageView = contentView.findViewById(R.id.asg_dialog_tv_message);
        picLayout = contentView.findViewById(R.id.asg_dialog_pic);
        confirmButton = contentView.findViewById(R.id.asg_dialog_btn);
        // Both buttons share clickListener, which dispatches by view id. The layout must contain
        // these ids, or the setOnClickListener calls fail.
        confirmButton.setOnClickListener(clickListener);

        contentView.findViewById(R.id.asg_dialog_close).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close path calls the caller's listener before reporting 3, while the confirm
            // path reports 2 before calling its listener; both then dismiss, so a listener that
            // opens another screen runs while the dialog is still up.
            if (v.getId() == R.id.asg_dialog_close) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                statsReporter.reportAction((byte) 3);
                dismissDialog();
            } else if (v.getId() == R.id.asg_dialog_btn) {
                statsReporter.reportAction((byte) 2);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismissDialog();
            }
        }
    };

}
