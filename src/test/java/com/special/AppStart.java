/*
 * Boots the app through its launcher intent and prints, as plain text, the visible texts of the
 * first screen, any dialog still showing, the last permission request, and each notification the
 * started ongoing service posts. The launcher activity is taken from the package manager rather
 * than named, so the output follows whatever the manifest declares. The service part depends on
 * the app's own start having queued a service intent. That intent is then run by hand, and the
 * background executor's looper is idled so the service's refresh can post.
 */
package com.special;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.special.concurrent.executor.BackgroundExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host as a launcher tap would, and prints what the screen shows. Run it
 * with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("== screen: " + launcher.getName());
        print(activity.getWindow().getDecorView(), "  ");
        // Only the latest dialog is looked at, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // Null when the launch asked for no permissions, in which case nothing is printed.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("== permission request " + request.requestCode + ": "
                    + String.join(", ", request.requestedPermissions));
        }

        // The app's start started the ongoing-notification service: run it as the system would,
        // let its first refresh finish, and print the status notification it posted.
        Intent started = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1 stand for the first start command the system would deliver.
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                .create().startCommand(0, 1);
        // Runs everything already queued on the background executor's looper, which is where the
        // refresh that posts the notification runs.
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            System.out.println("== notification " + posted.getId() + " from " + started.getComponent().getShortClassName());
            // A notification without a custom content view is listed by id only. apply inflates
            // the RemoteViews into a real view tree so print can walk it.
            if (notification.contentView != null) {
                print(notification.contentView.apply(app, null), "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out. The indent is passed unchanged to children, so the output
        // is a flat list in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
