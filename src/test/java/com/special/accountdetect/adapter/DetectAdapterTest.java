/*
 * Checks that the account-detection adapters bind the expected rows: the breach list built from a
 * PwnParentModel, the safe header with its tips, the danger tips, the fake preview and the fraud
 * news list. Each case puts an adapter into a RecyclerView inside a real activity and forces one
 * large measure and layout pass. It then reads row texts through view holders by adapter position.
 */
package com.special.accountdetect.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;
import com.special.accountdetect.bean.DetectItem;
import com.special.accountdetect.bean.NewsItem;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetectAdapterTest {

    /**
     * Attaches the adapter and lays the list out at 1080 by 20000 pixels.
     * findViewHolderForAdapterPosition only returns holders for rows that were laid out, so the
     * tall height lets every row in these tests be read without scrolling.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static RecyclerView showDetect(List<DetectItem> items) {
        DetectAdapter adapter = new DetectAdapter();
        adapter.setItems(items);
        return show(adapter);
    }

    /**
     * An id of 0 means the row's item view is itself the TextView, as for the header rows;
     * otherwise the TextView is looked up inside the row. A position with no bound holder throws
     * NullPointerException here.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    @Test
    public void breachesStillOpenAreCountedAndListedUnderTheCount() {
        PwnParentModel account = new PwnParentModel();
        account.pwnModels.add(new PwnModel("name1", "title1", "site1.com", "2019-01-02", "密码", "log1", 0));
        account.pwnModels.add(new PwnModel("name2", "title2", "site2.com", "2019-03-04", "邮箱", "log2", 1600000000000L));
        // The third model has an empty first value and a null site and data, which exercises the
        // row's fallbacks.
        account.pwnModels.add(new PwnModel("", "title3", null, "2020-05-06", null, "log3", 0));

        // Here the two models whose last argument is 0 are listed and the one with a non-zero last
        // argument is not, giving a header plus two rows.
        RecyclerView list = showDetect(DetectItems.getBreachItems(account));

        assertEquals(3, list.getAdapter().getItemCount());
        Spanned count = (Spanned) ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText();
        assertEquals("发现2个账号泄露记录", count.toString());
        // The count text is a Spanned carrying a color span, and the span's start at offset 2 is
        // where the number sits in the header.
        ForegroundColorSpan highlight = count.getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, count.getSpanStart(highlight));
        // Row 1 shows the site value rather than the title. Row 2, with a null site, falls back to
        // its title, and its null data value is bound as empty text.
        assertEquals("site1.com", text(list, 1, R.id.tv_title));
        assertEquals("2019-01-02", text(list, 1, R.id.tv_time));
        assertEquals("密码", text(list, 1, R.id.tv_data));
        assertEquals("title3", text(list, 2, R.id.tv_title));
        assertEquals("", text(list, 2, R.id.tv_data));
    }

    @Test
    public void noOpenBreachShowsTheSafeHeaderAndFourTips() {
        PwnParentModel account = new PwnParentModel();
        // The only model has a non-zero last argument, so none is counted as open.
        account.pwnModels.add(new PwnModel("name", "title", "site.com", "2019-01-02", "密码", null, 5));

        RecyclerView list = showDetect(DetectItems.getBreachItems(account));

        // One header plus four tip rows, so the last tip sits at position 4.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("未发现账号泄露，请继续保持", text(list, 0, 0));
        assertEquals("根据重要程度设置密码", text(list, 1, R.id.tv_title));
        assertEquals("及时升级系统和软件", text(list, 4, R.id.tv_title));
    }

    @Test
    public void dangerTipsAndTheFakePreviewShowInTheirRows() {
        RecyclerView danger = showDetect(DetectItems.getDangerTips());
        assertEquals("账号存在泄露风险", text(danger, 0, 0));
        assertEquals("手动登录网站", text(danger, 3, R.id.tv_title));

        RecyclerView fake = showDetect(DetectItems.getFakeBreachItems());
        assertEquals("发现3个账号泄露记录", text(fake, 0, 0));
        assertEquals("当当网", text(fake, 2, R.id.tv_title));
        // Position 3 is the last fake row, and its icon view must have a drawable set.
        assertNotNull(((ImageView) fake.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_icon)).getDrawable());
    }

    @Test
    public void fraudNewsRowsShowTheirTexts() {
        List<NewsItem> news = Arrays.asList(new NewsItem("冒充客服退款", "骗子自称客服", "反诈中心"),
                new NewsItem("刷单返利", "先小后大", "公安网"));
        // This activity is only created, not set up, because it serves just as the adapter's
        // context; show puts the list into a separate activity.
        RecyclerView list = show(new FraudNewsAdapter(Robolectric.buildActivity(Activity.class).get(), news, 0));

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("刷单返利", text(list, 1, R.id.news_title));
        assertEquals("先小后大", text(list, 1, R.id.news_subtitle));
        assertEquals("公安网", text(list, 1, R.id.news_source));
    }
}
