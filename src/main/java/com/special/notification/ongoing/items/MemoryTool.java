/*
 * Memory-usage item for the ongoing notification. refresh samples a used-memory percent from the
 * boost provider, canShow tests that sample against a 70 percent bar, and hasChanged compares it
 * with the previous sample. getIcon draws the percent as text inside a ring with a progress arc.
 * The drawing reuses a static Paint, a static draw filter and a softly referenced bitmap shared by
 * all instances, so a returned bitmap may be erased and redrawn by the next getIcon call. A click
 * reports stats with code 2.
 */
package com.special.notification.ongoing.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.common.stats.StatsReporter;
import com.special.connector.boost.IBoostProvider;
import com.special.notification.R;
import com.special.notification.ongoing.items.base.BaseNotificationItem;
import com.special.notification.ongoing.style.NotificationStyle;
import com.special.notification.ongoing.style.RomCompat;
import com.special.utils.DeviceUtils;

import java.lang.ref.SoftReference;

/**
 * Notification item that displays memory usage percentage and offers phone clean.
 */
public class MemoryTool extends BaseNotificationItem {
    /**
     * Shared by all instances and reset after each draw, so every draw sets color, text size,
     * alignment, stroke and style again.
     */
    public static Paint paint;
    public static PaintFlagsDrawFilter drawFilter;
    private int previousPercent = 0;
    private int currentPercent = 0;
    /**
     * Holds the last icon bitmap; when the GC has cleared it or the bitmap was recycled, a new one
     * is created.
     */
    public static SoftReference cachedBitmap;

    @Override
    public String getTitle(boolean isOverThreshold) {
        return getResString(R.string.notification_tool_item_memory_clean);
    }

    @Override
    public Bitmap getIcon(NotificationStyle style) {
        return drawPercentIcon(BaseApplication.getAppContext(), currentPercent);
    }

    private final Bitmap drawPercentIcon(Context context, int percent) {
        if (paint == null) {
            paint = new Paint();
        }
        try {
            if (drawFilter == null) {
                // Clears no flags and sets 3, the sum of ANTI_ALIAS_FLAG (1) and
                // FILTER_BITMAP_FLAG (2); if creation throws, the filter stays null.
                drawFilter = new PaintFlagsDrawFilter(0, 3);
            }
        } catch (Error | Exception ignored) {
        }
        int outerColor;
        int innerColor;
        int textColor;
        // useLightColors is 1 only when no dark check matches. Light mode uses dark text (#333333),
        // and dark mode uses #d4d4d4 for the text and the ring, matching the WHITE and BLACK text
        // colors in NotificationStyle.
        int useLightColors = RomCompat.hasDarkShade() || RomCompat.hasOtherDarkShade() ? 0 : 1;
        if (useLightColors != 0) {
            outerColor = Color.parseColor("#1A485875");
            innerColor = Color.parseColor("#FF2F6BD6");
            textColor = Color.parseColor("#333333");
        } else {
            outerColor = Color.parseColor("#d4d4d4");
            innerColor = Color.parseColor("#FF2F6BD6");
            textColor = Color.parseColor("#d4d4d4");
        }
        paint.setAntiAlias(true);
        // 30dp in pixels, for example 90 px at density 3; a non-positive result falls back to 30
        // px.
        int iconSizePx = DeviceUtils.dp2px(context, 30f);
        if (iconSizePx <= 0) iconSizePx = 30;
        Bitmap bitmap;
        if (cachedBitmap == null || isBitmapUnusable((Bitmap) cachedBitmap.get())) {
            bitmap = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888);
            cachedBitmap = new SoftReference(bitmap);
        } else {
            bitmap = (Bitmap) cachedBitmap.get();
            // The reuse path clears the old pixels to transparent before redrawing on the same
            // bitmap.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas c = new Canvas(bitmap);
        c.save();
        paint.setColor(textColor);
        paint.setTextSize(DeviceUtils.dp2px(context, 9f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is centered horizontally at 16dp, with its baseline at 15dp plus half of 8dp, about
        // 19dp.
        c.drawText(percent + "%",
                DeviceUtils.dp2px(context, 16f),
                DeviceUtils.dp2px(context, 15f) + (DeviceUtils.dp2px(context, 8f) / 2), paint);
        paint.setColor(outerColor);
        //edge
        paint.setStrokeWidth(DeviceUtils.dp2px(context, 2f));
        paint.setStyle(Paint.Style.STROKE);
        c.setDrawFilter(drawFilter);
        // After this shift the ring is centered at 16dp,16dp in bitmap coordinates with a 12dp
        // radius, so it spans 4dp to 28dp.
        c.translate(DeviceUtils.dp2px(context, 2f), DeviceUtils.dp2px(context, 2f));

        c.drawCircle(DeviceUtils.dp2px(context, 14f),
                DeviceUtils.dp2px(context, 14f), DeviceUtils.dp2px(context, 12f),
                paint);

        paint.setColor(innerColor);
        paint.setStrokeWidth(DeviceUtils.dp2px(context, 2.5f));
        // The two shifts add up to 4dp, so the 24dp arc box also spans 4dp to 28dp and the arc
        // lies on the ring.
        c.translate(DeviceUtils.dp2px(context, 2f), DeviceUtils.dp2px(context, 2f));
        // The arc starts at 90 degrees, the bottom, and sweeps clockwise 3.6 degrees per percent,
        // so 75 percent gives 270 degrees; 0 or less draws a 1 degree sliver.
        c.drawArc(new RectF(0f, 0f, DeviceUtils.dp2px(context, 24f), DeviceUtils.dp2px(context, 24f)), 90,
                (percent > 0) ? (percent * 3.6f) : 1.0f, false, paint);
        // Resets the shared paint for the next draw; restore then undoes both translations.
        paint.reset();
        c.restore();
        return bitmap;
    }

    public static boolean isBitmapUnusable(Bitmap b) {
        return b == null || b.isRecycled();
    }

    @Override
    public void onClick() {
        super.onClick();
        reportStats();
        StatsReporter.report(2, 1);
    }

    @Override
    public boolean canShow() {
        // Shown at 70 percent or more. The percent starts at 0, so the item is hidden until
        // refresh samples a value.
        return currentPercent >= 70;
    }

    @Override
    public boolean hasChanged() {
        return previousPercent != currentPercent;
    }

    @Override
    public void refresh() {
        previousPercent = currentPercent;
        currentPercent = queryMemoryPercent();
    }

    /**
     * Looks up the provider through ARouter on each call and returns 0 when none is found, which
     * keeps canShow false.
     */
    public static int queryMemoryPercent() {
        IBoostProvider provider =
                (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider != null) {
            return provider.getMemoryPercent();
        }

        return 0;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
