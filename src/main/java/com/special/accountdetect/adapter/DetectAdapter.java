/*
 * Shows a detection result as a RecyclerView list of mixed rows. getItemViewType reads each
 * DetectItem's viewType, and onCreateViewHolder maps types 1 to 5 to the count, breach, safe,
 * danger and tip holders, each with its own layout. onBindViewHolder then picks the bind call by
 * holder class and casts the item at that position to the matching bean. The adapter owns its item
 * list, which setItems replaces as a whole before redrawing every row.
 */
package com.special.accountdetect.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;
import com.special.accountdetect.bean.BreachItem;
import com.special.accountdetect.bean.CountItem;
import com.special.accountdetect.bean.DangerItem;
import com.special.accountdetect.bean.DetectItem;
import com.special.accountdetect.bean.SafeItem;
import com.special.accountdetect.bean.TipItem;

import java.util.ArrayList;
import java.util.List;

public class DetectAdapter extends RecyclerView.Adapter {
    /**
     * setItems copies entries into this list instead of keeping the caller's list, so later
     * changes to that list do not reach the adapter until setItems is called again.
     */
    private List<DetectItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each case inflates with attachToRoot false: the layout params come from viewGroup, and
        // RecyclerView attaches the item view itself.
        switch (viewType) {
            case 1:
                return new CountViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_detect_count_view, viewGroup, false));
            case 2:
                return new OutViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_detect_out_view, viewGroup, false));
            case 3:
                return new SafeViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_detect_safe_view, viewGroup, false));
            case 4:
                return new DangerViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_detect_danger_view, viewGroup, false));
            case 5:
                return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_detect_content_view, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, not viewType. Each cast works only if the item's class
        // matches the holder its viewType produced; for example, an item with viewType 2 must be a
        // BreachItem.
        if (viewHolder instanceof CountViewHolder) {
            ((CountViewHolder) viewHolder).bind((CountItem) items.get(position));
        } else if (viewHolder instanceof OutViewHolder) {
            ((OutViewHolder) viewHolder).bind((BreachItem) items.get(position));
        } else if (viewHolder instanceof SafeViewHolder) {
            ((SafeViewHolder) viewHolder).bind((SafeItem) items.get(position));
        } else if (viewHolder instanceof DangerViewHolder) {
            ((DangerViewHolder) viewHolder).bind((DangerItem) items.get(position));
        } else if (viewHolder instanceof ContentViewHolder) {
            ((ContentViewHolder) viewHolder).bind((TipItem) items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder switches on this value, so an item's viewType chooses both its layout
        // and its holder.
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DetectItem> items) {
        // Clearing and then adding keeps the same list object. notifyDataSetChanged rebinds every
        // visible row because no finer change events are sent.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private class OutViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView time;
        TextView data;

        public OutViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_icon);
            title = v.findViewById(R.id.tv_title);
            time = v.findViewById(R.id.tv_time);
            data = v.findViewById(R.id.tv_data);
        }

        /**
         * The icon is applied only for a nonzero resource. A null or empty string is shown as
         * blank text.
         */
        public void bind(BreachItem item) {
            if (item.iconRes != 0) {
                icon.setImageResource(item.iconRes);
            }
            title.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
            time.setText(TextUtils.isEmpty(item.breachDate) ? "" : item.breachDate);
            data.setText(!TextUtils.isEmpty(item.data) ? item.data : "");
        }
    }

    private class CountViewHolder extends RecyclerView.ViewHolder {
        TextView countView;

        public CountViewHolder(View v) {
            super(v);
            countView = v.findViewById(R.id.tv_count);
        }

        public void bind(CountItem item) {
            // The same count string is put into the title template and then searched for, so both
            // use identical text.
            String count = String.valueOf(item.count);
            String title = itemView.getContext().getString(R.string.detect_account_out_count_title);
            title = String.format(title,count);
            SpannableString ss = new SpannableString(title);
            // indexOf finds the first place the number appears. For a formatted title such as
            // "found 12 leaks", index is 6 and the spans cover 6 to 8. When the number is absent
            // (-1), the title is shown unstyled.
            int index = title.indexOf(count);
            // highlight the number inside the title: colored, large and bold
            if (index != -1) {
                // EXCLUSIVE_INCLUSIVE spans would also cover text inserted right after the number.
                // The true flag on AbsoluteSizeSpan makes 50 a dip size.
                ss.setSpan(new ForegroundColorSpan(0xFFDF625A), index, index + count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(50, true), index, index + count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            countView.setText(ss);
        }
    }

    private class SafeViewHolder extends RecyclerView.ViewHolder {

        public SafeViewHolder(View v) {
            super(v);

        }

        public void bind(SafeItem item) {

        }
    }

    private class DangerViewHolder extends RecyclerView.ViewHolder {

        public DangerViewHolder(View v) {
            super(v);

        }

        public void bind(DangerItem item) {

        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView content;

        public ContentViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_icon);
            title = v.findViewById(R.id.tv_title);
            content = v.findViewById(R.id.tv_content);

        }

        public void bind(TipItem item) {
            // A zero icon falls back to the first danger tip drawable. Unlike OutViewHolder, the
            // icon here is set as the view's background, not its image.
            icon.setBackgroundResource(item.iconRes == 0 ? R.drawable.ic_detect_danger_tip_1 : item.iconRes);
            title.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
            content.setText(!TextUtils.isEmpty(item.content) ? item.content : "");
        }
    }
}
