package com.cm.content.onews.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cm.content.onews.utils.NewsConfig;
import com.cm.content.onews.utils.ScenarioTitles;
import com.special.news.model.ONewsScenario;

/**
 * The page of one news tab. The news feed server is not part of this app, so the page shows
 * which tab it is and holds no feed.
 */
public class NewsFragment extends Fragment {
    static final String ARG_CATEGORY = "scenario_category";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        // The title depends on the tab's category alone.
        ONewsScenario scenario = ONewsScenario.fromCategory(requireArguments().getByte(ARG_CATEGORY));
        view.setText(ScenarioTitles.getTitle(NewsConfig.getInstance(getContext()).getCacheKey(), scenario));
        return view;
    }
}
