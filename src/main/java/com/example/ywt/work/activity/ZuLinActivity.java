/*
 * Runs a tabbed screen whose pages are three fragments built up front, of which only the ones
 * allowed by RoleChecker are shown. initView calls initTabs, which fills the fragment and title
 * lists, wires the ViewPager and TabLayout, and styles each tab through setTabStyle. setTabStyle
 * also records the selected tab's position in paicheType, and getPaicheType exposes it.
 * onActivityResult turns picker results into an image path for the registered ImageReturnCallback,
 * and a separate result code refreshes the dispatch fragment.
 */
package com.example.ywt.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.album.picker.PictureResultParser;
import app.core.main.util.RoleChecker;
import app.core.main.work.activity.FanhuiClickListener;
import app.core.main.work.activity.TabSelectedListener;
import app.core.main.work.adapter.ZuLinPagerAdapter;
import app.vehicle.tracking.RouteInfoPanel;
import app.vehicle.tracking.ZuLinFormHelper;

import butterknife.Bind;

import com.example.flycotablayout_lib.album.entity.LocalMedia;
import com.example.ywt.R;
import com.example.ywt.base.MyApp;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.work.bean.PointLatLngBean;
import com.example.ywt.work.fragment.DiaoDuFragment;
import com.example.ywt.work.fragment.QingKuangLuRuFragment;
import com.example.ywt.work.fragment.XingChengFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuLinActivity extends ThemeActivity {


    /**
     * Holds the position of the most recently selected tab as text, "0" until a tab is selected.
     * It is an index among the visible tabs, not a fixed page kind: without dispatch rights, "0"
     * is the trip-approval tab.
     */
    public String paicheType="0";


    /**
     * Static forwarder that lets code outside this class apply setTabStyle to a given activity and
     * tab.
     */
    public static void applyTabStyle(ZuLinActivity activity, TabLayout.Tab tab, boolean isSelect) {
        activity.setTabStyle(tab, isSelect);
    }

    @Bind(R.id.refuel_list_tablayout)
    public TabLayout refuelListTablayout;
    @Bind(R.id.refuel_list_viewpager)
    public ViewPager refuelListViewpager;

    @Bind(R.id.fanhui)
    public ImageView fanhui;
    @Bind(R.id.btn_tijiao)
    public TextView btnTijiao;


    public ZuLinPagerAdapter viewPagerAdapter;
    public RouteInfoPanel requestHelper;
    public ZuLinFormHelper formHelper;

    public DiaoDuFragment diaoDuFragment;
    public XingChengFragment xingChengFragment;
    public QingKuangLuRuFragment qingKuangLuRuFragment;
    public List<Fragment> fragments;
    public List<String> tabTitles;
    public List<LocalMedia> selectMedia;


    /**
     * All three fragments and the helpers are created here whether or not the role checks later
     * show them, so the fragment fields are never null.
     */
    public ZuLinActivity() {

        requestHelper = new RouteInfoPanel();
        formHelper = new ZuLinFormHelper();

        diaoDuFragment = new DiaoDuFragment();
        xingChengFragment = new XingChengFragment();
        qingKuangLuRuFragment = new QingKuangLuRuFragment();
        selectMedia = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zulin;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // The ButterKnife-bound views must already be set when initTabs runs, because it uses the
        // TabLayout and ViewPager directly.
        initTabs();

        fanhui.setOnClickListener(new FanhuiClickListener(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PointLatLngBean messageEvent) {
        // Only forwards the location event to the base class.
        super.onEvent(messageEvent);

    }




    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initTabs() {
        // The lists are cleared first, so a repeat call rebuilds the pages instead of appending
        // duplicates.
        fragments.clear();
        tabTitles.clear();
        // Each role check adds a fragment and its title together, which keeps the two lists the
        // same length and order. Zero to three tabs can result, and either dispatch right alone is
        // enough for the dispatch tab.
        if (RoleChecker.canViewDispatch() || RoleChecker.canManageDispatch()){
            fragments.add(diaoDuFragment);
            tabTitles.add("调度中心");
        }


        if (RoleChecker.canApproveTrip() ){
            fragments.add(xingChengFragment);
            tabTitles.add("审批修改行程");
        }

        if (RoleChecker.canEnterSituation()){
            fragments.add(qingKuangLuRuFragment);
            tabTitles.add("情况录入");
        }





        viewPagerAdapter = new ZuLinPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        refuelListTablayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            refuelListTablayout.addTab(refuelListTablayout.newTab().setText(tabTitles.get(i)));
        }
        refuelListViewpager.setAdapter(viewPagerAdapter);
        // Uses a limit equal to the page count so every visible page stays alive. With three pages
        // the limit is 3. ViewPager raises a limit below 1 to its default.
        refuelListViewpager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager rebuilds the tabs from the pager's adapter. For that reason the
        // custom-view and styling loop below runs after it, on the tabs that remain.
        refuelListTablayout.setupWithViewPager(refuelListViewpager);

        for (int i = 0; i < fragments.size(); i++) {
            // The custom layout has to be in place before setTabStyle, which looks up text1 inside
            // it. Tab 0 is styled selected and the rest unselected, so paicheType ends as "0".
            initTabCustomView(refuelListTablayout.getTabAt(i));
            if (i == 0) {
                setTabStyle(refuelListTablayout.getTabAt(i), true);
            } else {
                setTabStyle(refuelListTablayout.getTabAt(i), false);
            }
        }

        // 设置第0个tab的view选中与否的背景样式为选中.
        if (fragments.size() > 0) {
            refuelListTablayout.getTabAt(0).select();
        }

        // Installed after the initial selection, so selecting tab 0 above does not go through this
        // listener.
        refuelListTablayout.setOnTabSelectedListener(new TabSelectedListener(this));

    }

    /**
     * Both branches size text1 to R.dimen.m80, which getDimension returns in pixels and the cast
     * truncates, and copy the tab text into it. Only the text appearance differs between them. Any
     * failure, such as a tab with no custom view, is printed and leaves that tab unstyled.
     */
    public final void setTabStyle(TabLayout.Tab tab, boolean isSelect) {

        if (isSelect) {
            try {
                int dimension = (int) getResources().getDimension(R.dimen.m80);
                // paicheType is recorded before the view lookup, so it is updated even when the
                // styling below throws.
                paicheType = String.valueOf(tab.getPosition());
                TextView tabView_item_select = tab.getCustomView().findViewById(android.R.id.text1);
                ViewGroup.LayoutParams layoutParams = tabView_item_select.getLayoutParams();
                layoutParams.width = dimension;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView_item_select.setLayoutParams(layoutParams);
                tabView_item_select.setTextAppearance(getContext(), R.style.select);// 被选中的tab的文字样式
                tabView_item_select.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                int dimension = (int) getResources().getDimension(R.dimen.m80);
                TextView tabView_item_unselect = tab.getCustomView().findViewById(android.R.id.text1);
                ViewGroup.LayoutParams layoutParams = tabView_item_unselect.getLayoutParams();
                layoutParams.width = dimension;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 这里是为了动态设置宽度
                tabView_item_unselect.setLayoutParams(layoutParams);
                tabView_item_unselect.setTextAppearance(getContext(), R.style.unSelect);// 未被选中的tab的文字样式
                tabView_item_unselect.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the list held by the application object when the user leaves this screen.
        MyApp.getApplication().getList().clear();
        finish();
    }

    public final void initTabCustomView(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        // The layout is applied only when the tab has none, so repeated calls keep the existing
        // view.
        if (view == null) {
            tab.setCustomView(R.layout.tab_custom_layout);
        }
    }

    public String getPaicheType() {
        return paicheType;
    }

    /**
     * Receives a picked image as an index "1", "2" or "3", chosen by request code, together with
     * the file path.
     */
    public interface ImageReturnCallback {
        void onImageReturned(String index,String imageUrl);
    }
    public ImageReturnCallback onImageReturnListener;

    public void setOnImageReturnListener(ImageReturnCallback listener) {
        this.onImageReturnListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Codes 29, 30 and 27 map to indexes "1", "2" and "3". Each case uses only the first
        // parsed item. It needs the parsed list to be non-empty and onImageReturnListener to have
        // been set, because neither is checked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 29:

                    selectMedia = PictureResultParser.parse(result);
                    onImageReturnListener.onImageReturned("1", selectMedia.get(0).getPath());
                    break;
                case 30:

                    selectMedia = PictureResultParser.parse(result);
                    onImageReturnListener.onImageReturned("2", selectMedia.get(0).getPath());
                    break;
                case 27:

                    selectMedia = PictureResultParser.parse(result);
                    onImageReturnListener.onImageReturned("3", selectMedia.get(0).getPath());

                    break;

            }

        } else if (requestCode == 1004 && resultCode == 10101) {
            // Reached only when resultCode is not RESULT_OK. Request 1004 paired with result 10101
            // reloads the dispatch page.
            diaoDuFragment.refresh();
        }

    }

}
