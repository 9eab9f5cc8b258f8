/*
 * Builds the page of one news tab for a scenario, passing only its category byte.
 */
package com.cm.content.onews.fragment;

import android.os.Bundle;

import com.special.news.model.ONewsScenario;

public class NewsFragmentFactory {

    public static NewsFragment create(ONewsScenario scenario) {
        Bundle args = new Bundle();
        // NewsFragment reads this key back in onCreateView, where requireArguments needs these
        // arguments to have been set.
        args.putByte(NewsFragment.ARG_CATEGORY, scenario.getCategory());
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
