/*
 * Builds, redraws and removes a permanent status-bar notification with id 4097 that shows tool
 * items. A NotificationScheduler runs updateNotification over and over. Each run picks one of
 * three kinds from measured memory use and junk size: 201 normal, 202 memory or 203 junk. It also
 * picks one of two layout modes, then builds tool items, RemoteViews and a Notification and posts
 * them. Posting goes through a foreground service when one was given via setService. toolItems is
 * shared state: each refresh clears and refills it, and onToolClick later finds the tapped tool in
 * it by type.
 */
package com.special.notification.ongoing;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.cmcm.ad.c.a.AdLoadCheck;
import com.special.base.application.BaseApplication;
import com.special.base.util.ThreadChecker;
import com.special.base.service.PermanentService;
import com.special.notification.NotificationConfig;
import com.special.notification.NotificationPrefs;
import com.special.notification.R;
import com.special.notification.ongoing.helper.AccessChecker;
import com.special.notification.ongoing.style.NotificationStyle;
import com.special.notification.ongoing.style.NotificationScheduler;
import com.special.notification.ongoing.helper.ToolInitializer;
import com.special.notification.ongoing.items.NoDisturbItem;
import com.special.notification.ongoing.items.JunkTool;
import com.special.notification.ongoing.items.MemoryTool;
import com.special.notification.ongoing.items.ProblemStateJunkItem;
import com.special.notification.ongoing.items.base.NotificationItem;
import com.special.notification.ongoing.items.base.ToolItemFactory;
import com.special.notification.ongoing.report.StatEvent;
import com.special.utils.DeviceUtils;
import com.special.utils.SingletonHolder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 常驻通知栏控制器。负责构建/更新/取消常驻通知栏。
 */
public class PermanentNotificationManager {
    /**
     * Set on each update from resolveLayoutMode: 502 draws the fixed two-button layout from
     * buildOngoingNotification, 501 draws the tool-item layouts.
     */
    public static int layoutMode = 501; // 正常布局还是复杂布局。
    /**
     * Set on each update to 203 when junk is high, else 202 when memory use is high, else 201.
     */
    public static int notifType = 201; // 哪种常驻通知栏
    /**
     * 点击事件是否是后台发生的
     */
    public static boolean clickFromBackground = false;
    /**
     * Tool ids for the normal kind, in build order before arrangeTools filters and reorders the
     * items.
     */
    private static final int[] defaultToolOrder = {1, 3, 2, 4, 5};

    /**
     * Tool ids for the memory kind 202, passed to ToolItemFactory.createMemoryItem in this order.
     */
    private static final int[] memoryToolOrder = {1, 3, 2, 4};

    /**
     * Tool ids for the junk kind 203, passed to ToolItemFactory.createJunkItem in this order.
     */
    private static final int[] junkToolOrder = {1, 2, 3, 4};

    /**
     * Because this is empty, buildDefaultToolList leaves pinnedItems empty and the pinning step in
     * arrangeTools adds nothing.
     */
    private static final int[] pinnedToolIds = {};//固定工具列表

    private static final int[] moduleLayoutIds = {R.id.notif_moudle_lyt1, R.id.notif_moudle_lyt2, R.id.notif_moudle_lyt3,
            R.id.notif_moudle_lyt4, R.id.notif_moudle_lyt5};

    /**
     * Every build path reuses this one list, clearing and refilling it. onToolClick searches
     * whichever list the last refresh left here.
     */
    private List<NotificationItem> toolItems = null;
    private NotificationStyle styleConfig;
    /**
     * Forces the next updateTools to redraw even when no item reports a change; set by start and
     * cleared after a successful non-legacy post.
     */
    private boolean needsRefresh = true;
    /**
     * Lets cancelNotification act only after a post has happened.
     */
    private boolean isShowing = false;

    private List<NotificationItem> pinnedItems = null;

    /**
     * Type of the active item at the last default redraw. It is 0 until then, so the first
     * non-null active item counts as a change unless its type is 0.
     */
    private int lastToolId = 0;

    /**
     * Held softly, so it may be cleared; startForegroundCompat and cancelNotification skip the
     * service when the reference is null or cleared.
     */
    private SoftReference<PermanentService> serviceRef = null;

    private NotificationScheduler scheduler = null;

    /**
     * Allows ticker text only until the first successful non-legacy post, which clears it for the
     * rest of this manager's life.
     */
    private boolean tickerEnabled = true;

    /**
     * Returns the instance from the SingletonHolder declared at the bottom of the class, whose
     * newInstance calls the private constructor.
     */
    public static PermanentNotificationManager getDefault() {
        return instance.get();
    }

    /**
     * 显示常驻通知栏
     */
    public void start() {
        ThreadChecker.checkThread();
        if (!ForegroundSupport.isEnabled()) {
            return;
        }
        // Set before the immediate refresh so updateTools redraws even if no item changed since
        // the last draw, for example after stop removed the notification.
        needsRefresh = true;
        scheduler.start();
        scheduler.refreshNow();
    }

    /**
     * 隐藏常驻通知栏
     */
    public void stop() {
        ThreadChecker.checkThread();
        scheduler.stop();
        cancelNotification();
    }

    private PermanentNotificationManager() {
        scheduler = new NotificationScheduler();
        // The refresh task calls stop when the feature has since been turned off, so the
        // notification is removed instead of redrawn; otherwise it redraws through
        // updateNotification.
        scheduler.setRefreshTask(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                if (!ForegroundSupport.isEnabled()) {
                    stop();
                } else
                    updateNotification();

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void updateNotification() {

        // Memory use percent above which the memory kind 202 is chosen.
        final long MEMORY_WARNING_THRESHOLD = 40;

        long refreshInterval = NotificationConfig.getLongValue(9, "section_notification_refresh_time",
                "notification_tools_refresh_time", 0);
        // Intervals of 5000 ms or less, including the default 0, fall back to one hour. For
        // example, a configured 600000 is used as is, while 3000 becomes 3600000.
        if (refreshInterval != 0L && refreshInterval > 5 * 1000) {
            scheduler.setRefreshIntervalMs(refreshInterval);
        } else {
            scheduler.setRefreshIntervalMs(DateUtils.HOUR_IN_MILLIS);
        }

        int memUsePercent = MemoryTool.queryMemoryPercent();
        long junkSize = JunkTool.queryJunkSize();
        long lastJunkCleanTime = NotificationPrefs.getInstance().getLong("Junk_clean_problem_state_time", 0);
        long lastMemoryCleanTime = NotificationPrefs.getInstance().getLong("memory_clean_problem_state_time", 0);

        layoutMode = resolveLayoutMode();

        // Junk is checked first and wins over memory. Junk above 104857600, with more than 600000
        // ms (10 minutes) since the stored junk time, gives 203 even when memory is also high.
        if (junkSize > 104857600L && System.currentTimeMillis() - lastJunkCleanTime > 600000L) {
            notifType = 203;
            if (layoutMode == 502) {
                // Builds the default list even though this layout does not draw it, so toolItems
                // is filled for onToolClick when the layout's buttons (tool ids 3 and 2) are
                // tapped.
                buildDefaultToolList();
                postNotification(buildOngoingNotification(203));
                reportAction((byte) 2);
            } else
                showLevelNotification(203);
            return;
        }
        // More than 40 percent memory in use and over 10 minutes since the stored memory time
        // gives 202; for example, 55 percent with the stored time 20 minutes ago qualifies.
        if (memUsePercent > MEMORY_WARNING_THRESHOLD && System.currentTimeMillis() - lastMemoryCleanTime > 600000L) {
            notifType = 202;
            if (layoutMode == 502) {
                buildDefaultToolList();
                postNotification(buildOngoingNotification(202));
                reportAction((byte) 1);
            } else
                showLevelNotification(202);
            return;
        }

        // Neither condition held, so the normal kind is shown.
        notifType = 201;
        if (PermanentNotificationManager.layoutMode == 502) {
            buildDefaultToolList();
            postNotification(buildOngoingNotification(201));
            showNormalStatus();
        } else
            showDefaultNotification();

    }

    /**
     * 简单样式和背景图样式由这个函数返回什么就显示什么。
     * @return
     */
    private int resolveLayoutMode() {

        // 502 needs an API level above O_MR1 (28 or later) and DeviceUtils not asking for the
        // simple notification; every other case gets 501.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && !DeviceUtils.useSimpleNotification()) {
            return 502;
        }

        return 501;
    }

    /**
     * 构造常驻通知栏
     *
     * @param type
     * @return
     */
    private Notification buildOngoingNotification(int type) {

        Context context = BaseApplication.getContext();
        // The channel is created before the builder uses its id, and both build paths use this
        // same channel id.
        ChannelHelper.createChannel(context, "the_weather_permanent");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "the_weather_permanent");

        builder.setSmallIcon(R.drawable.main_icon_36_white);

        // 锁屏不可见
        builder.setVisibility(Notification.VISIBILITY_SECRET);

        RemoteViews remoteViews;
        // Kind 201 uses the normal layout; 202 and 203 share the other layout and differ only in
        // status text and body tap target.
        if (type == 201)// 正常区域
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.not_tool_layout_normal);
        else
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.not_tool_layout_dangerous);
        remoteViews.setTextViewText(R.id.notif_switch_tv1, getStatusText(type));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            builder.setPriority(Notification.PRIORITY_HIGH);
        // Each PendingIntent below gets its own request code, 1 to 5, because PendingIntents whose
        // Intents differ only in extras count as the same. FLAG_CANCEL_CURRENT drops any earlier
        // one so the current extras are delivered.
        Intent memoryButtonIntent = new Intent(context, PermanentService.class);
        // extra_tool_id and extra_tool_click_bg are the keys onToolClick reads from the bundle.
        memoryButtonIntent.putExtra("cheOnAppUsageChangeExck_type", 101);
        memoryButtonIntent.putExtra("extra_tool_id", 3);
        memoryButtonIntent.putExtra("extra_tool_click_bg", false);
        memoryButtonIntent.setPackage(context.getPackageName());
        PendingIntent memoryButtonPendingIntent = null;
        // A failure leaves this PendingIntent null and is ignored, so the notification is still
        // built.
        try {
            memoryButtonPendingIntent = PendingIntent.getService(context, 1, memoryButtonIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
        }

        Intent junkButtonIntent = new Intent(context, PermanentService.class);
        junkButtonIntent.putExtra("cheOnAppUsageChangeExck_type", 101);
        junkButtonIntent.putExtra("extra_tool_id", 2);
        junkButtonIntent.putExtra("extra_tool_click_bg", false);
        junkButtonIntent.setPackage(context.getPackageName());
        PendingIntent junkButtonPendingIntent = null;
        try {
            junkButtonPendingIntent = PendingIntent.getService(context, 2, junkButtonIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
        }

        // The next three differ from the two button intents by extra_tool_click_bg being true,
        // which marks taps on the notification body.
        Intent individualIntentBg = new Intent(context, PermanentService.class);
        individualIntentBg.putExtra("cheOnAppUsageChangeExck_type", 101);
        individualIntentBg.putExtra("extra_tool_id", 3);
        individualIntentBg.putExtra("extra_tool_click_bg", true);
        individualIntentBg.setPackage(context.getPackageName());
        PendingIntent pendingIntentBg = null;
        try {
            pendingIntentBg = PendingIntent.getService(context,
                    3,
                    individualIntentBg,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
        }

        Intent individualIntentBgMemory = new Intent(context, PermanentService.class);
        individualIntentBgMemory.putExtra("cheOnAppUsageChangeExck_type", 101);
        individualIntentBgMemory.putExtra("extra_tool_id", 3);
        individualIntentBgMemory.putExtra("extra_tool_click_bg", true);
        individualIntentBgMemory.setPackage(context.getPackageName());
        PendingIntent pendingIntentBgMemory = null;
        try {
            pendingIntentBgMemory = PendingIntent.getService(context,
                    4,
                    individualIntentBgMemory,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
        }

        Intent individualIntentBgJunk = new Intent(context, PermanentService.class);
        individualIntentBgJunk.putExtra("cheOnAppUsageChangeExck_type", 101);
        individualIntentBgJunk.putExtra("extra_tool_id", 2);
        individualIntentBgJunk.putExtra("extra_tool_click_bg", true);
        individualIntentBgJunk.setPackage(context.getPackageName());
        PendingIntent pendingIntentBgJunk = null;
        try {
            pendingIntentBgJunk = PendingIntent.getService(context,
                    5,
                    individualIntentBgJunk,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
        }
        //点击事件
        if (type == 201) {
            // Body tap target by kind: 201 and 202 both send tool 3 (codes 3 and 4), 203 sends
            // tool 2 (code 5).
            builder.setContentIntent(pendingIntentBg);
        } else if (type == 202) {
            builder.setContentIntent(pendingIntentBgMemory);
        } else if (type == 203) {
            builder.setContentIntent(pendingIntentBgJunk);
        }
        // Button 1 sends tool 3 and button 2 sends tool 2, both with the background flag false.
        remoteViews.setOnClickPendingIntent(R.id.notif_switch_ll1, memoryButtonPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.notif_switch_ll2, junkButtonPendingIntent);

        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        try {
            // On API 16 to 25 the priority field is lowered to PRIORITY_LOW, overriding the
            // builder's PRIORITY_HIGH; on other levels FLAG_HIGH_PRIORITY, read by reflection, is
            // ORed in. Any reflection failure is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Field field = Class.forName("android.app.Notification").getField("priority");
                field.setInt(notification, Notification.PRIORITY_LOW);
            } else {
                notification.flags |= Notification.class.getDeclaredField("FLAG_HIGH_PRIORITY").getInt(null);
            }
        } catch (Exception e) {

        }
        // FLAG_NO_CLEAR keeps clear-all from removing the notification, so it stays until
        // cancelNotification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.when = System.currentTimeMillis();
        // The custom views are assigned directly on the built notification instead of through the
        // builder.
        notification.contentView = remoteViews;
        return notification;
    }

    /**
     * Any kind other than 202 and 203 gets the normal text. The numbers are queried again here, so
     * they can differ slightly from the values updateNotification tested.
     */
    private CharSequence getStatusText(int type) {
        CharSequence statusText = "内存占用正常";
        if (type == 201)
            statusText = "内存占用正常";
        else if (type == 202) {
            statusText = "手机" + MemoryTool.queryMemoryPercent() + "%内存已占用";
        } else if (type == 203)
            statusText = "超过" + ProblemStateJunkItem.formatSize(JunkTool.queryJunkSize()) + "垃圾未清理";
        return statusText;
    }

    private void showNormalStatus() {
        // Reports a fixed event for the normal kind in the 502 layout.
        StatEvent.create((byte) 1, (byte) 99, 3, 2, 98, 99, 99).report();
    }

    /**
     * cleanType is 1 for memory (202) and 2 for junk (203), as passed by updateNotification.
     */
    private void reportAction(byte cleanType) {
        StatEvent.create((byte) 2, cleanType, 3, 2, 98, 99, 99).report();
    }

    /**
     * Draws the four-slot layout for kinds 202 and 203 with the problem-state style. The active
     * item is chosen by shouldShow before refreshTools runs, whereas updateTools refreshes first.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showLevelNotification(int notType) {
        // 构建工具项列表
        List<NotificationItem> items = buildToolList(notType);

        // 上报分组状态
        reportToolStats(items, notType);

        // 定义当前使用的风格
        setCurrentStyle(NotificationStyle.problemStateStyle());

        // 找到当前活动的项
        NotificationItem activeItem = findActiveTool(items);

        // 刷新所有项的数据
        refreshTools(items);

        // 构造RemoteViews
        RemoteViews remoteViews = buildMainRemoteViews(items, activeItem);

        // 显示通知栏
        postNotification(buildNotificationWithView(remoteViews));
    }

    private void reportToolStats(List<NotificationItem> items, int notType) {
        // Reports only a full four-item list, one item type per slot; state is 1 for memory, 2 for
        // junk and 99 otherwise.
        if (items.size() != 4)
            return;

        byte state = 99;
        if (notType == 202)
            state = 1;
        else if (notType == 203)
            state = 2;
        StatEvent.create((byte) 2, state, items.get(0).getItemType(), items.get(1).getItemType(), items.get(2).getItemType(), items.get(3).getItemType(), 99).report();
    }

    /**
     * Path for layout 501 with kind 201. The arranged list is a new list, while toolItems keeps
     * every built item for click lookup.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showDefaultNotification() {
        // 构建工具项列表
        List<NotificationItem> items = buildDefaultToolList();

        // 排列工具项
        items = arrangeTools(items);

        // 上报分组状态
        reportDefaultStats(items);

        // 显示通知栏
        updateTools(items);
    }

    private void reportDefaultStats(List<NotificationItem> items) {
        // Reports only when all five default items survived arrangeTools; if any was unavailable
        // the list is shorter and nothing is reported.
        if (items.size() != 5)
            return;
        StatEvent.create((byte) 1, (byte) 99, items.get(0).getItemType(), items.get(1).getItemType(), items.get(2).getItemType(), items.get(3).getItemType(), items.get(4).getItemType()).report();
    }

    /**
     * Redraws only when needsRefresh is set, any item reports a change, or the active item's type
     * differs from lastToolId. Otherwise the notification already posted stays as it is.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void updateTools(List<NotificationItem> items) {
        // 刷新所有项的数据
        refreshTools(items);

        // 找到当前活动的默认项
        NotificationItem activeItem = findActiveTool(items);

        // 如果需要，则定义最新使用的风格
        if (shouldNotify(items) || isToolChanged(activeItem)) {
            // 设定当前使用的风格为最新风格
            setCurrentStyle(loadStyleConfig());

            // 五项布局
            RemoteViews remoteViews = buildExtendedRemoteViews(items, activeItem);

            // 显示通知栏
            postNotification(buildNotificationWithView(remoteViews));

            // 记录当前使用的工具ID
            setLastToolId(activeItem);
        }
    }

    /**
     * Resolves the style saved in NotificationPrefs; if the result is null, setCurrentStyle
     * ignores it and the previous style stays.
     */
    public static NotificationStyle loadStyleConfig() {
        return NotificationStyle.resolveStyle(NotificationPrefs.getInstance().getNotificationStyle());
    }

    private void setLastToolId(NotificationItem activeItem) {
        // A null active item leaves lastToolId unchanged, so the next comparison is against the
        // last non-null one.
        if (activeItem != null)
            lastToolId = activeItem.getItemType();
    }

    private boolean isToolChanged(NotificationItem activeItem) {
        boolean changed = false;
        // With no active item this reports no change. For example, lastToolId 3 with active type 5
        // gives true, and active type 3 gives false.
        if (activeItem == null)
            return false;

        int activeId = activeItem.getItemType();
        changed = lastToolId != activeId;

        return changed;
    }

    /**
     * 处理工具项点击事件
     */
    public void onToolClick(Bundle bundle) {
        // Initialisation runs before the bundle checks, so it also happens for an empty or invalid
        // tap.
        ToolInitializer.init(BaseApplication.getContext());
        if (bundle == null)
            return;

        int toolId = bundle.getInt("extra_tool_id", 0);
        // A missing tool id reads as 0 and is ignored.
        if (toolId == 0)
            return;

        // Stored before the lookup, so it is updated even when no matching item is found.
        clickFromBackground = bundle.getBoolean("extra_tool_click_bg", false);

        NotificationItem target = null;
        // There is nothing to search until a refresh has built toolItems.
        if (toolItems == null)
            return;

        // The first item whose type equals the id wins. The list is whatever the latest refresh
        // built, so a tap is matched against the current items.
        for (NotificationItem item : toolItems) {
            if (item.getItemType() == toolId) {
                target = item;
                break;
            }
        }

        if (target == null)
            return;

        // 根据类型处理点击事件
        target.onClick();
    }

    /**
     * 构建危险通知需要显示的工具项列表
     */
    private List<NotificationItem> buildToolList(int notType) {
        int[] ids = null;
        // notType must be 202 or 203; otherwise ids stays null and ids.length throws
        // NullPointerException.
        if (notType == 202)
            ids = memoryToolOrder;
        else if (notType == 203)
            ids = junkToolOrder;

        // Created once, then cleared and refilled, so any holder of this list sees the new
        // contents.
        if (toolItems == null)
            toolItems = new ArrayList<>(ids.length);

        // 清空列表以方便再次添加
        if (!toolItems.isEmpty())
            toolItems.clear();

        int size = ids.length;
        NotificationItem item = null;
        for (int index = 0; index < size; index++) {
            int toolId = ids[index];
            if (notType == 202)
                item = ToolItemFactory.createMemoryItem(toolId);
            else if (notType == 203)
                item = ToolItemFactory.createJunkItem(toolId);
            toolItems.add(item);
        }

        return toolItems;
    }

    private List<NotificationItem> buildDefaultToolList() {
        if (toolItems == null)
            toolItems = new ArrayList<>(defaultToolOrder.length);
        // 清空列表以方便再次添加
        if (!toolItems.isEmpty())
            toolItems.clear();

        // Replaced on each build, so it holds only items from this build, the same objects placed
        // in toolItems.
        pinnedItems = new ArrayList<>(pinnedToolIds.length);

        // 构建所有需要用到的工具项对象
        NotificationItem item = null;

        // Each id gets a fresh item from ToolItemFactory, added in the order of defaultToolOrder.
        for (int toolId : defaultToolOrder) {
            item = ToolItemFactory.createDefaultItem(toolId);
            toolItems.add(item);

            // 添加到固定工具列表
            for (int pId : pinnedToolIds) {
                if (toolId == pId) {
                    pinnedItems.add(item);
                    break;
                }
            }
        }

        return toolItems;
    }

    private List<NotificationItem> arrangeTools(List<NotificationItem> items) {
        // Works on a new list, so toolItems keeps every item in build order.
        List<NotificationItem> sortedToolItems = new ArrayList<>(items.size()); // 排序后的工具项列表

        // Unavailable items are dropped, and the remaining ones keep their order.
        for (NotificationItem item : items) {
            if (item.isAvailable())
                sortedToolItems.add(item);
        }

        // 先移除固定项
        sortedToolItems.removeAll(pinnedItems);

        // 然后插入固定项
        for (NotificationItem item : pinnedItems) {
            if (item.isAvailable()) {
                // Inserting at index 3 needs at least three available items, otherwise add throws
                // IndexOutOfBoundsException; only the first available pinned item is placed.
                sortedToolItems.add(3, item);
                break;
            }
        }

        // The item with id 6 is moved to the end and must be a NoDisturbItem for the cast to succeed.
        for (int i = 0; i < sortedToolItems.size(); i++) {
            // Example: available types [1, 6, 2, 4] become [1, 2, 4, 6]; the break stops after the
            // first type-6 item.
            if (6 == sortedToolItems.get(i).getItemType()) {
                NoDisturbItem noDisturb = (NoDisturbItem) sortedToolItems.remove(i);
                sortedToolItems.add(noDisturb);
                break;
            }
        }
        return sortedToolItems;
    }

    /**
     * Returns the first item in list order whose shouldShow is true, or null when none is.
     */
    private NotificationItem findActiveTool(List<NotificationItem> items) {
        for (NotificationItem item : items) {
            if (item.shouldShow())
                return item;
        }
        return null;
    }

    private void refreshTools(List<NotificationItem> items) {
        for (NotificationItem item : items) {
            item.refresh();
        }
    }

    private NotificationStyle getCurrentStyle() {
        return styleConfig;
    }

    private void setCurrentStyle(NotificationStyle newStyle) {
        // A null style is ignored so the last style stays in use.
        if (newStyle != null)
            styleConfig = newStyle;
    }

    /**
     * 通知栏是否需要更新。如果工具项数据发生变更，则需要更新通知栏
     */
    private boolean shouldNotify(List<NotificationItem> items) {
        // needsRefresh forces the first draw after construction or start regardless of item
        // changes; the scan stops at the first changed item.
        if (needsRefresh)
            return true;

        for (NotificationItem item : items) {
            if (item.hasChanged())
                return true;
        }
        return false;
    }

    /**
     * 构造通知栏的UI布局
     */
    private RemoteViews buildMainRemoteViews(List<NotificationItem> items, NotificationItem activeItem) {
        // Uses the style showLevelNotification set just before; the layout resource comes from
        // that style.
        NotificationStyle style = getCurrentStyle();

        Context context = BaseApplication.getContext();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), style.getLayoutRes());

        Intent clickIntent = new Intent(context, PermanentService.class);
        // One Intent is reused for every slot, and its tool id extra is overwritten on each loop.
        // Each PendingIntent uses the slot index as request code so the slots stay distinct, and
        // FLAG_CANCEL_CURRENT makes each one carry the latest extras.
        clickIntent.putExtra("cheOnAppUsageChangeExck_type", 101);

        NotificationItem statusItem;
        // Draws at most four slots, even when the list is longer.
        for (int index = 0; index < items.size() && index < iconViewIds.length; index++) {
            statusItem = items.get(index);
            if (statusItem.getItemType() == 6) {
                // Type 6 gets a badge. Without access, the second promo view is shown and the
                // first hidden; with access, the first shows the stored clean count.
                if (!AccessChecker.isGranted(context)) {
                    remoteViews.setViewVisibility(promoViewIds4[1], View.VISIBLE);
                    remoteViews.setViewVisibility(promoViewIds4[0], View.GONE);
                } else {
                    remoteViews.setViewVisibility(promoViewIds4[1], View.GONE);
                    long cleanCount;
                    cleanCount = NotificationPrefs.getInstance().getLong("NOTIFICATION_CLEAN_COUNTS", 0);
                    // Count 0 hides the badge, above 99 shows 99+, otherwise the number itself;
                    // for example, 7 shows 7 and 150 shows 99+.
                    if (cleanCount == 0L) {
                        remoteViews.setViewVisibility(promoViewIds4[0], View.GONE);
                    } else {
                        if (cleanCount > 99L) {
                            remoteViews.setViewVisibility(promoViewIds4[0], View.VISIBLE);
                            remoteViews.setTextViewText(promoViewIds4[0], "99+");
                        } else {
                            remoteViews.setViewVisibility(promoViewIds4[0], View.VISIBLE);
                            remoteViews.setTextViewText(promoViewIds4[0], "" + cleanCount);
                        }
                    }
                }
            }
            if (statusItem.getItemType() != 2 || statusItem.getItemType() != 3) {
                remoteViews.setImageViewBitmap(iconViewIds[index], statusItem.getIcon(style));
            }
            // Only the item findActiveTool returned gets its active title.
            remoteViews.setTextViewText(textViewIds[index], statusItem.getTitle(statusItem == activeItem));
            clickIntent.putExtra("extra_tool_id", statusItem.getItemType());
            clickIntent.setPackage(context.getPackageName());
            remoteViews.setOnClickPendingIntent(layoutIds[index],
                    PendingIntent.getService(context, index, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
        return remoteViews;
    }

    private static final int[] iconViewIds = {R.id.notif_switch_iv1, R.id.notif_switch_iv2, R.id.notif_switch_iv3
            , R.id.notif_switch_iv4};

    private static final int[] textViewIds = {R.id.notif_switch_tv1, R.id.notif_switch_tv2, R.id.notif_switch_tv3
            , R.id.notif_switch_tv4};
    private static final int[] layoutIds = {R.id.notif_switch_layout1, R.id.notif_switch_layout2, R.id.notif_switch_layout3
            , R.id.notif_switch_layout4};

    private static final int[] promoViewIds4 = {R.id.notif_switch_pt4, R.id.notif_switch_pts4};

    /**
     * 构造通知栏的UI布局（五项）
     */
    private RemoteViews buildExtendedRemoteViews(List<NotificationItem> items, NotificationItem activeItem) {
        // Uses the style updateTools loaded; the badge rules match buildMainRemoteViews, plus a
        // text color per slot.
        NotificationStyle style = getCurrentStyle();

        Context context = BaseApplication.getContext();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), style.getLayoutRes());

        Intent clickIntent = new Intent(context, PermanentService.class);
        clickIntent.putExtra("cheOnAppUsageChangeExck_type", 101);

        NotificationItem statusItem;
        // Draws at most five slots; with fewer items the remaining slots keep what the layout
        // defines.
        for (int index = 0; index < items.size() && index < iconViewIds5.length; index++) {
            statusItem = items.get(index);
            if (statusItem.getItemType() == 6){
                if (!AccessChecker.isGranted(context)) {
                    remoteViews.setViewVisibility(promoViewIds5[1], View.VISIBLE);
                    remoteViews.setViewVisibility(promoViewIds5[0], View.GONE);
                } else {
                    remoteViews.setViewVisibility(promoViewIds5[1], View.GONE);
                    long cleanCount;
                    cleanCount = NotificationPrefs.getInstance().getLong("NOTIFICATION_CLEAN_COUNTS", 0);
                    if (cleanCount == 0L) {
                        remoteViews.setViewVisibility(promoViewIds5[0], View.GONE);
                    } else {
                        if (cleanCount > 99L) {
                            remoteViews.setViewVisibility(promoViewIds5[0], View.VISIBLE);
                            remoteViews.setTextViewText(promoViewIds5[0], "99+");
                        } else {
                            remoteViews.setViewVisibility(promoViewIds5[0], View.VISIBLE);
                            remoteViews.setTextViewText(promoViewIds5[0], cleanCount+"");
                        }
                    }
                }
            }
            boolean isActive = statusItem == activeItem;
            remoteViews.setImageViewBitmap(iconViewIds5[index], statusItem.getIcon(style));
            int textViewId = textViewIds5[index];
            remoteViews.setTextViewText(textViewId, statusItem.getTitle(isActive));

            // style.getTextColor must return a string Color.parseColor accepts, or parseColor
            // throws IllegalArgumentException; the active slot always uses #fe5561.
            String textColor = style.getTextColor();
            if (isActive) {
                textColor = "#fe5561";
            }
            remoteViews.setTextColor(textViewId, Color.parseColor(textColor));
            clickIntent.putExtra("extra_tool_id", statusItem.getItemType());
            clickIntent.setPackage(context.getPackageName());

            // The request code is the slot index, 0 to 4, as in buildMainRemoteViews.
            remoteViews.setOnClickPendingIntent(layoutIds5[index],
                                                PendingIntent.getService(context,
                                                                         index,
                                                                         clickIntent,
                                                                         PendingIntent.FLAG_CANCEL_CURRENT));
        }
        return remoteViews;
    }

    private static final int[] iconViewIds5 = {R.id.notif_switch_iv1, R.id.notif_switch_iv2, R.id.notif_switch_iv3
            , R.id.notif_switch_iv4,R.id.notif_switch_iv5};

    private static final int[] textViewIds5 = {R.id.notif_switch_tv1, R.id.notif_switch_tv2, R.id.notif_switch_tv3
            , R.id.notif_switch_tv4,R.id.notif_switch_tv5};
    private static final int[] layoutIds5 = {R.id.notif_switch_layout1, R.id.notif_switch_layout2, R.id.notif_switch_layout3
            , R.id.notif_switch_layout4,R.id.notif_switch_layout5};
    private static final int[] promoViewIds5 = {R.id.notif_switch_pt5, R.id.notif_switch_pts5};

    /**
     * 构造通知栏内容
     */
    private Notification buildNotificationWithView(RemoteViews remoteViews) {
        Context context = BaseApplication.getContext();
        ChannelHelper.createChannel(context, "the_weather_permanent");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "the_weather_permanent");

        // 锁屏不可见
        builder.setVisibility(Notification.VISIBILITY_SECRET);

        Notification notification = builder.build();
        // The icon is set on the built notification's field rather than through the builder.
        notification.icon = R.drawable.main_icon_36_white;

        // 43200000 ms is 12 hours. Ticker text appears only while tickerEnabled is set and more
        // than 12 hours have passed since the stored ticker time; a ticker 13 hours ago allows it,
        // one 2 hours ago does not.
        boolean tickerIntervalPassed =
                System.currentTimeMillis() - NotificationPrefs.getInstance().getLastTickerTime() > 43200000L;

        if(tickerEnabled && tickerIntervalPassed) {
            notification.tickerText = context.getString(R.string.notif_start_txt);
            // Storing the time here starts the next 12-hour wait.
            NotificationPrefs.getInstance().setLastTickerTime(System.currentTimeMillis());
        }
        notification.when = System.currentTimeMillis();

        // Without ads allowed or without the splash class, this Intent stays empty with no target.
        Intent contentIntent = new Intent();
        Class cls = null;
        try {
            // Loaded by name, so a missing class only leaves cls null.
            cls = Class.forName("com.special.splash.SplashAdActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (AdLoadCheck.canLoadAd() && cls != null) {

                contentIntent.setClass(context, cls);
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of an existing matching
        // PendingIntent instead of replacing it.
        notification.contentIntent = PendingIntent.getActivity(context, 0, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Same priority handling as buildOngoingNotification; reflection failures are ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Field field = Class.forName("android.app.Notification").getField("priority");
                field.setInt(notification, Notification.PRIORITY_LOW);
            } else {
                notification.flags |= Notification.class.getDeclaredField("FLAG_HIGH_PRIORITY").getInt(null);
            }

        } catch (Exception e) {

        }
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.when = System.currentTimeMillis();
        notification.contentView = remoteViews;

        return notification;
    }

    /**
     * 显示通知栏
     */
    private synchronized void postNotification(Notification notification) {
        // Synchronized with cancelNotification so posting and cancelling do not interleave their
        // updates of isShowing; both use id 4097.
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Legacy devices and one specific model get a plain notify and return early. Only
            // isShowing is updated, so needsRefresh stays true and stop can still cancel it.
            if (LegacyDeviceChecker.isLegacyDevice() || Build.MODEL.equalsIgnoreCase("vivo X9Plus")) {
                notificationManager.notify(4097, notification);
                isShowing = true;
                return;
            }

            // 优先以前台服务方式显示
            boolean startForegroundSucceed = startForegroundCompat(4097, notification);
            if (!startForegroundSucceed)
                notificationManager.notify(4097, notification);

            // After the first successful post the ticker is off for this manager, and clearing
            // needsRefresh means updateTools redraws only on changes.
            tickerEnabled = false;
            needsRefresh = false;
            isShowing = true;
            if (serviceRef != null)
                serviceRef.get().onNotificationShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setService(PermanentService service) {
        // Needed for the foreground path and for cancelNotification to end foreground mode;
        // without it, posts fall back to notify.
        serviceRef = new SoftReference<PermanentService>(service);
    }

    /**
     * Looks up a public startForeground(int, Notification) on the service's class by reflection.
     * Returns true only when the call returned without exception, and false for a missing service
     * or cleared reference.
     */
    private boolean startForegroundCompat(int notificationId, Notification notification) {
        boolean ok = false;
        if (serviceRef != null) {
            Service service = serviceRef.get();
            if (service != null) {
                // 先将自身设置为前台进程
                Method startForegroundMethod = null;
                Class<?>[] startForegroundSignature = new Class[]{int.class, Notification.class};
                try {
                    startForegroundMethod = service.getClass().getMethod("startForeground", startForegroundSignature);
                    if (startForegroundMethod != null) {
                        Object[] startForegroundArgs = new Object[]{Integer.valueOf(notificationId), notification};
                        startForegroundMethod.invoke(service, startForegroundArgs);
                        ok = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ok;
    }

    private synchronized void cancelNotification() {
        // Nothing to cancel until a post has set isShowing.
        if (!isShowing)
            return;
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                // Id 4097 matches the one postNotification uses.
                notificationManager.cancel(4097);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isShowing is reset only when the service is still reachable; with no service set or a
        // cleared reference it stays true, so a later stop tries the cancel again.
        if (serviceRef != null) {
            PermanentService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Above API 17 foreground mode is ended through stopForegroundCompat; older versions
            // use cancelForeground with id 4098.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) { // 关闭前台模式
                service.stopForegroundCompat();
            } else { // 关闭4.3以下的前台通知
                service.cancelForeground(true, null, 4098);
            }
            isShowing = false;
        }
    }

    /**
     * Static holder created when the class initialises; getDefault reads the instance from it.
     */
    private static SingletonHolder<PermanentNotificationManager> instance = new SingletonHolder<PermanentNotificationManager>() {
        @Override
        protected PermanentNotificationManager newInstance() {
            return new PermanentNotificationManager();
        }
    };
}
