/*
 * Builds the DetectItem lists that DetectAdapter displays. getBreachItems turns a PwnParentModel's
 * breach records into BreachItem rows. It then adds either a CountItem with the number of rows
 * kept or, when none are kept, the safe tip list, and sorts everything by viewType. getSafeTips
 * and getDangerTips each return a status item followed by the same four password-safety tips.
 * getFakeBreachItems returns three fixed sample breaches headed by a count of 3.
 */
package com.special.accountdetect.adapter;

import android.text.TextUtils;

import com.special.accountdetect.R;
import com.special.accountdetect.bean.BreachItem;
import com.special.accountdetect.bean.CountItem;
import com.special.accountdetect.bean.DangerItem;
import com.special.accountdetect.bean.DetectItem;
import com.special.accountdetect.bean.SafeItem;
import com.special.accountdetect.bean.TipItem;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DetectItems {

    /**
     * Builds a new list on each call: a SafeItem followed by four TipItems, each with an icon, a
     * title and a text.
     */
    public static List<DetectItem> getSafeTips() {
        List<DetectItem> items = new ArrayList<>();
        items.add(new SafeItem());

        items.add(TipItem.create(R.drawable.ic_detect_safe_tip_1,
                "根据重要程度设置密码",
                "根据网站/APP知名度和重要度，分别设置不同 安全级别的通用密码和重要密码，两类密码应该 完全不同。"));

        items.add(TipItem.create(R.drawable.ic_detect_safee_tip_2,
                "优先使用第三方登录",
                "在网站/APP上，尽量使用第三方登录（如支付宝 、QQ、微信、微博等）或者手机验证码的方式进行 账号注册和登录，以降低密码被盗的风险。"));

        items.add(TipItem.create(R.drawable.ic_detect_safe_tip_3,
                "手动登录网站",
                "应该避免直接点击短信、邮件中的链接进行登录 建议通过自行输入官方网站链接地址进行登录 以免遇到伪装官方网页诈骗。"));

        items.add(TipItem.create(R.drawable.ic_detect_safe_tip_4,
                "及时升级系统和软件",
                "及时升级手机、电脑等设备的操作系统，对办公、 社交、工具等常用软件及时进行版本升级。"));

        return items;
    }

    /**
     * Holds the same four tips as getSafeTips, but headed by a DangerItem instead of a SafeItem.
     */
    public static List<DetectItem> getDangerTips() {
        List<DetectItem> items = new ArrayList<>();
        items.add(new DangerItem());

        items.add(TipItem.create(R.drawable.ic_detect_safe_tip_1,
                "根据重要程度设置密码",
                "根据网站/APP知名度和重要度，分别设置不同 安全级别的通用密码和重要密码，两类密码应该 完全不同。"));

        items.add(TipItem.create(R.drawable.ic_detect_safee_tip_2,
                "优先使用第三方登录",
                "在网站/APP上，尽量使用第三方登录（如支付宝 、QQ、微信、微博等）或者手机验证码的方式进行 账号注册和登录，以降低密码被盗的风险。"));

        items.add(TipItem.create(R.drawable.ic_detect_safe_tip_3,
                "手动登录网站",
                "应该避免直接点击短信、邮件中的链接进行登录 建议通过自行输入官方网站链接地址进行登录 以免遇到伪装官方网页诈骗。"));

        items.add(TipItem.create(R.drawable.ic_detect_safe_tip_4,
                "及时升级系统和软件",
                "及时升级手机、电脑等设备的操作系统，对办公、 社交、工具等常用软件及时进行版本升级。"));

        return items;
    }

    /**
     * parentModel and its pwnModels must be non-null, because the loop dereferences both.
     */
    public static List<DetectItem> getBreachItems(PwnParentModel parentModel) {
        List<DetectItem> items = new ArrayList<>();
        int count = 0;
        BreachItem detectItem;
        for (PwnModel model : parentModel.pwnModels) {
            // breaches whose password was already changed are skipped
            if (model.getModifiedPwdTime() > 0) {
                continue;
            }

            // count includes only the rows actually added. For example, three records, one with a
            // positive modified-password time, give count 2.
            count++;
            detectItem = new BreachItem();
            detectItem.logPath = model.getLogPath();

            // The title falls back from domain to name to title. A record with an empty domain and
            // the name "abc" is titled "abc".
            if (!TextUtils.isEmpty(model.getDomain())) {
                detectItem.title = model.getDomain();
            } else if (!TextUtils.isEmpty(model.getName())) {
                detectItem.title = model.getName();
            } else {
                detectItem.title = model.getTitle();
            }

            detectItem.breachDate = model.getBreachDate();
            detectItem.data = model.getData();

            items.add(detectItem);
        }

        // When nothing is kept, the safe tips take the place of the count row, so the result has
        // no BreachItem and no CountItem.
        if (count == 0) {
            items.addAll(getSafeTips());
        } else {
            items.add(new CountItem(count));
        }

        // order by view type
        Collections.sort(items, new Comparator<DetectItem>() {
            @Override
            public int compare(DetectItem item1, DetectItem item2) {
                // Sorts by ascending viewType. Collections.sort is stable, so breach rows keep the
                // order of pwnModels. The count or tip rows move ahead of or behind them according
                // to the viewType their classes set.
                if (item1.viewType > item2.viewType) {
                    return 1;
                } else if (item1.viewType < item2.viewType) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });


        return items;
    }

    /**
     * Unlike getBreachItems, this adds the CountItem first, does no sort and leaves logPath unset.
     */
    public static List<DetectItem> getFakeBreachItems() {
        List<DetectItem> items = new ArrayList<>();
        items.add(new CountItem(3));
        BreachItem detectItem;

        detectItem = new BreachItem();

        detectItem.iconRes = R.drawable.ic_detect_fake_icon_1;
        detectItem.title = "优酷";
        detectItem.breachDate = "2020-4-6";
        detectItem.data = "密码,IP 地址";

        items.add(detectItem);

        detectItem = new BreachItem();

        detectItem.iconRes = R.drawable.ic_detect_fake_icon_2;
        detectItem.title = "当当网";
        detectItem.breachDate = "2020-4-6";
        detectItem.data = "密码,IP 地址";

        items.add(detectItem);

        detectItem = new BreachItem();

        detectItem.iconRes = R.drawable.ic_detect_fake_icon_3;
        detectItem.title = "Adobe";
        detectItem.breachDate = "2020-4-6";
        detectItem.data = "密码,IP 地址";

        items.add(detectItem);


        return items;
    }
}
