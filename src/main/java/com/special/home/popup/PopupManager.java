/*
 * Lazily created singleton that shows the home permission guide. Each call builds a new
 * HomePermissionGuide, shows it only if its canShow check passes, and keeps a weak reference to
 * each popup shown.
 */
package com.special.home.popup;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PopupManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PopupManager instance;
    private List<WeakReference<HomePopup>> popupRefs = new ArrayList<>();

    private PopupManager() {

    }

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null)
                    instance = new PopupManager();
            }
        }
        return instance;
    }

    public void show(Activity activity, Intent intent,int notificationId){
        showPopup(activity, intent,notificationId);
    }


    public boolean canShowPopup(Activity activity) {
        return new HomePermissionGuide().canShow(activity);
    }

    public void showPopup(Activity activity, Intent intent, int notificationId) {
        HomePopup popupShower = new HomePermissionGuide();
        if (popupShower.canShow(activity)) {
            popupShower.show(activity);
            // The reference is weak so that this list does not keep the popup, or the activity it
            // refers to, alive.
            popupRefs.add(new WeakReference<>(popupShower));
            return;
        }
    }

}
