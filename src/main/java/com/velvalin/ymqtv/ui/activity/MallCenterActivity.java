/*
 * Builds a shop screen with a title bar and three tabs, each a MallChildFragment created with a
 * different sort argument and shown in a ViewPager. initData runs three steps in order: style the
 * tabs, create the fragments, then bind fragments and titles to the pager adapter. Fragments are
 * added as "2", "1", "3", so title index i is paired with the fragment at that index.
 */
package com.velvalin.ymqtv.ui.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragment;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.adapter.AdapterViewPager;
import com.velvalin.ymqtv.ui.fragment.MallChildFragment;
import com.velvalin.ymqtv.ui.widght.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MallCenterActivity extends BaseActivity {

    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private TitleBar titleBar;
    private ImageView mSearchView;
    private RecyclerView mRecyclerView;

    private List<BaseFragment> fragmentList = new ArrayList<>();
    private MallChildFragment oneFragment;
    private MallChildFragment twoFragment;
    private MallChildFragment threeFragment;

    /**
     * Paired by index with fragmentList, so this order must match the order in initFragment.
     */
    private String[] titleList = new String[]{
            "价格由低到高",
            "价格由高到低",
            "销量优先"
    };

    private AdapterViewPager adapterViewPager;

    private boolean isLoadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_center;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        // The title bar is set up with setImmersive(false).
        titleBar.setImmersive(false);
        titleBar.setLeftText(getString(R.string.str_order));
        titleBar.setLeftTextColor(getResources().getColor(R.color.colorOrigin));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleBar.setTitle(getString(R.string.str_mall));
        titleBar.setTitleColor(getResources().getColor(R.color.main_style_color));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setActionTextColor(Color.BLACK);
        mSearchView = (ImageView)titleBar.addAction(new TitleBar.ImageAction(R.mipmap.search) {
            @Override
            public void performAction(View view) {
            }
        });
        mTablayout = (TabLayout) findViewById(R.id.fragment_mall_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.fragment_mall_viewpager);
        initData();
    }

    public void initData() {
        initTablayout();
        initFragment();
        initViewPager();
    }

    private void initTablayout() {
        mTablayout.setTabTextColors(getResources().getColor(R.color.color666666), getResources().getColor(R.color.colorOrigin));
        // A zero-height indicator hides the underline, leaving the text color as the only mark of
        // the selected tab.
        mTablayout.setSelectedTabIndicatorHeight(0);
    }

    private void initViewPager() {
        adapterViewPager = new AdapterViewPager(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps both neighbours of any page alive, so no sort list
        // is recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapterViewPager);
        // The tabs are linked before bindData fills the adapter; the TabLayout then builds its
        // tabs from the adapter's titles once the data arrives.
        mTablayout.setupWithViewPager(mViewPager);
        adapterViewPager.bindData(fragmentList, titleList);
    }

    private void initFragment() {
        // The first tab ("价格由低到高") gets argument "2", the second gets "1" and the third gets "3".
        twoFragment = MallChildFragment.newInstance("2");
        fragmentList.add(twoFragment);
        oneFragment = MallChildFragment.newInstance("1");
        fragmentList.add(oneFragment);
        threeFragment = MallChildFragment.newInstance("3");
        fragmentList.add(threeFragment);
    }
}
