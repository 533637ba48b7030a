/*
 * Hosts two video list fragments in a ViewPager under a two-tab bar, keeping tab and page in step
 * and stopping playback on every switch. initView must call initTabs before initFragment and
 * initViewPager, because initTabs is where viewPager and tabLayout are looked up. Tab taps move
 * the pager without animation, and page swipes select the matching tab. Both paths call
 * stopPlayback on the shared VideoViewManager, so a video on the page being left does not keep
 * playing.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.TabEntity;
import com.velvalin.ymqtv.ui.adapter.AdapterViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewGameFragment extends BaseFragment {

    private View mRootView;

    private AdapterViewPager adapter;
    private List<BaseFragment> fragmentList;
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private String[] mTitles;
    /**
     * Both icon arrays are indexed by title position, so the game_type array can have at most two
     * entries; a third would run past them.
     */
    private int[] mIconUnselectIds = {0, 0};
    private int[] mIconSelectIds = {R.drawable.nav_img_tuijian ,R.drawable.nav_img_tuijian};
    private HighLightFragment mHighLightFragment;
    private NewHighLightFragment mNewHighLightFragment;
    private VideoViewManager mVideoViewManager;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_game;
    }

    @Override
    protected void initView() {
        mRootView = getRootView();
        if (mRootView != null) {
            // Obtains the shared manager that both switch handlers use to stop playback.
            mVideoViewManager= VideoViewManager.instance();
            initTabs();
            initFragment();
            initViewPager();
        }
    }

    private void initTabs(){
        mTabEntities=new ArrayList<>();
        mTitles=getResources().getStringArray(R.array.game_type);
        viewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) mRootView.findViewById(R.id.tab_layout);
        //悬浮指示器高度，为0时不显示
        tabLayout.setIndicatorHeight(0);
        //去除底部线
        tabLayout.setUnderlineHeight(0);
        //被选中字体的颜色
        tabLayout.setTextSelectColor(Color.WHITE);
        // Selected and unselected text are both white, so text color does not mark the current
        // tab.
        tabLayout.setTextUnselectColor(Color.WHITE);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换的时候停止当前正在播放的
                mVideoViewManager.stopPlayback();
                // Passing false switches the page without the scroll animation.
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.measure(0, 0);
    }
    
    private void initViewPager() {
        // A limit of 2 with two pages keeps both fragments alive, so switching does not recreate
        // them.
        viewPager.setOffscreenPageLimit(2);
        adapter = new AdapterViewPager(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.bindData(fragmentList);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //切换的时候停止当前正在播放的
                mVideoViewManager.stopPlayback();
                // Only positions 0 and 1 are handled, matching the two fragments in fragmentList.
                switch (i) {
                    case 0:
                        tabLayout.setCurrentTab(0);
                        break;
                    case 1:
                        tabLayout.setCurrentTab(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the first page and tab.
        viewPager.setCurrentItem(0, false);
        tabLayout.setCurrentTab(0);
    }

    private void initFragment() {
        // The order of adds here sets the page positions, which must match the tab order from the
        // game_type titles.
        mHighLightFragment = new HighLightFragment();
        mNewHighLightFragment=new NewHighLightFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(mHighLightFragment);
        fragmentList.add(mNewHighLightFragment);
    }
}
