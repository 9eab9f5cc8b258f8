/*
 * Shows NewsItem entries as rows with a title, subtitle and source. The adapter keeps the list
 * reference given to its constructor, so the caller's changes to that list appear after a notify
 * call. Each row's click listener checks clickEnabled at click time before calling onItemClick
 * with the row's position, so setClickEnabled can block clicks without rebinding.
 */
package com.special.accountdetect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;
import com.special.accountdetect.bean.NewsItem;

import java.util.List;

public class FraudNewsAdapter extends RecyclerView.Adapter {

    private Context        context;
    private List<NewsItem> newsItems;
    private int style;
    /**
     * volatile, so a value written by setClickEnabled on any thread is seen by the click handler
     * on the main thread.
     */
    private volatile boolean clickEnabled = true;

    public FraudNewsAdapter(Context ctx, List<NewsItem> listData,int style) {
        this.context = ctx;
        this.newsItems = listData;
        this.style = style;
    }

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both overrides delegate to public methods. The cast in onBindViewHolder holds because
        // createHolder builds only NewsViewHolder.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsViewHolder) holder, position);
    }

    public NewsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fraud_news_view,parent,false));
    }


    public void bindHolder(NewsViewHolder holder, int position) {
        holder.bind(newsItems.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return newsItems == null ? 0 : newsItems.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView title;
        TextView subtitle;
        TextView source;

        public NewsViewHolder(View convertView) {
            super(convertView);
            root = convertView.findViewById(R.id.ll_news_root);
            title = convertView.findViewById(R.id.news_title);
            subtitle = convertView.findViewById(R.id.news_subtitle);
            source = convertView.findViewById(R.id.news_source);
        }

        public void bind(NewsItem item,final int position) {
            title.setText(item.getTitle());
            subtitle.setText(item.getSubtitle());
            source.setText(item.getSource());

            // Each bind sets a new listener that replaces the one from the row's previous item, so
            // the captured position is always the one from the latest bind.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickEnabled) {
                        return;
                    }
                    onItemClick(position);
                }
            });
        }
    }

    private void onItemClick(int position) {
    }
}
