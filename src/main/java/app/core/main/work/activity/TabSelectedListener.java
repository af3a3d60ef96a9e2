/*
 * Tab listener for ZuLinActivity. It sends each selection change to the static applyTabStyle, with
 * true for the newly selected tab and false for the one just left.
 */
package app.core.main.work.activity;

import com.example.ywt.work.activity.ZuLinActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Restyles the newly selected and the left tab.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final ZuLinActivity activity;

    public TabSelectedListener(ZuLinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ZuLinActivity.applyTabStyle(activity, tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ZuLinActivity.applyTabStyle(activity, tab, false);
    }

    /**
     * Reselecting a tab keeps its current style, so nothing is done.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
