/*
 * Builds the shared behaviour of ongoing-notification tools on top of the NotificationItem
 * contract. Subclasses supply getItemType and override canShow or isExtraEnabled, and the base
 * derives visibility, availability, icon paths and stats reports from them. shouldShow combines
 * canShow with a once-per-day throttle whose timestamp onClick writes to NotificationPrefs, so a
 * click only records a time while the item is showable. Icons are cached as PNG files under the
 * external cache directory and drawn again when needed.
 */
package com.special.notification.ongoing.items.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.special.base.application.BaseApplication;
import com.special.notification.NotificationPrefs;
import com.special.notification.ongoing.PermanentNotificationManager;
import com.special.notification.ongoing.style.NotificationConfig;
import com.special.notification.ongoing.style.NotificationIconSaver;
import com.special.notification.ongoing.report.OngoingActionBuilder;
import com.special.utils.DeviceUtils;
import com.special.utils.TimeUtils;

import java.io.File;

public abstract class BaseNotificationItem implements NotificationItem {

    /**
     * Returns the cached icon path for this item and colour, drawing and saving the PNG when the
     * file is missing or zero bytes long; for example prefix "p", type 3 and colour "red" give
     * "p3red.png" in the notification_tool folder.
     */
    protected String getIconPath(String prefix, String bgColor) {
        Context context = BaseApplication.getContext();
        String name = prefix + getItemType() + bgColor + ".png";
        String path = DeviceUtils.getExternalCacheDir(context).getAbsolutePath() + File.separator + "notification_tool" + File.separator + name;
        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            NotificationConfig config = NotificationConfig.getInstance();
            try {
                BitmapDrawable icon = NotificationIconSaver.createProgressDrawable(
                        prefix,
                        bgColor,
                        config.getIconSize(),
                        config.getIconSize(),
                        config.getPadding(),
                        config.getPadding(),
                        false
                );
                // The path returned by saveDrawableToFile replaces the computed one.
                path = NotificationIconSaver.saveDrawableToFile(context, "notification_tool", name, icon, false);
            } catch (Exception e) {
                // If drawing or saving throws, the computed path is still returned, so the caller
                // can get a path to a file that does not exist.
                e.printStackTrace();
            }
        }
        return path;
    }

    protected String getResString(int strID) {
        return BaseApplication.getContext().getString(strID);
    }

    @Override
    public boolean shouldShow() {
        // canShow returns false by default, so an item only shows when a subclass overrides it.
        return canShow() && !isThrottled();
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public boolean isAvailable() {
        // Types 1 to 6 are always available; any other type depends on isExtraEnabled, which is
        // false unless overridden.
        switch (getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return isExtraEnabled();
        }
    }

    @Override
    public void onClick() {
        if (shouldShow()) {
            // Stamping the time here starts the throttle that isThrottled checks, which hides the
            // item for the next day.
            NotificationPrefs.getInstance().setLastShown(getItemType(), System.currentTimeMillis());
        }
    }

    protected boolean canShow() {
        return false;
    }

    protected boolean isThrottled() {
        long lastShown = NotificationPrefs.getInstance().getLastShown(getItemType());
        // A stored value of 0 means the item was never shown, so it is not throttled; otherwise it
        // stays hidden while TimeUtils.daysSince reports less than one day.
        return lastShown != 0 && TimeUtils.daysSince(lastShown) < 1;
    }

    protected void reportStats() {
        // Section and state of the notification, derived from its type
        byte notifSection = 2;
        byte state = 99;

        // 201 gives section 1 and state 99. 202 and 203 give section 2 with state 1 or 2. Anything
        // else gives 99 and 99.
        if (PermanentNotificationManager.notifType == 201) {
            notifSection = 1;
        } else if (PermanentNotificationManager.notifType == 202) {
            state = 1;
        } else if (PermanentNotificationManager.notifType == 203) {
            state = 2;
        } else {
            notifSection = 99;
        }
        // A click arriving from the background is reported as tool 98 instead of the item's own
        // type; convertToolId passes 98 through unchanged.
        int toolId = PermanentNotificationManager.clickFromBackground ? 98 : getItemType();

        OngoingActionBuilder
                .create(notifSection, state, toolId)
                .send();
    }

    @Override
    public boolean hasChanged() {
        return false;
    }

    @Override
    public void refresh() {}

    public boolean isExtraEnabled() {
        return false;
    }
}
