/*
 * Hosts the community screen: a sliding tab strip over a ViewPager holding two post lists, a
 * CommunityChildFragment for category "3" and a NewCommunityChildFragment for category "1".
 * initView builds the fragments first, then reads the tab titles, then connects the pager adapter
 * to the tabs, and last adds listeners that keep tabs and pager in step. Titles come from the
 * community_type string array by position, so that array needs at least as many entries as there
 * are fragments.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.velvalin.ymqtv.R;

import java.util.ArrayList;

public class CommunityFragment extends BaseFragment {
    private View mRootView;
    private SlidingTabLayout tabs;
    private ViewPager viewPager;
    private String[] mTitles;
    private ArrayList<BaseFragment> mFragments;
    private MyPagerAdapter adapter;

    public CommunityFragment() {
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    protected int getLayoutResource() {
        return R.layout.fragment_community;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        mRootView = getRootView();
        if (mRootView != null) {
            //初始化碎片
            initChildFragment();
            //初始化tab
            initTab();
            //初始化viewpager
            initViewPager();

            //设置监听
            initListener();
        }
    }

    private void initTab() {
        mTitles = getContext().getResources().getStringArray(R.array.community_type);
        tabs = mRootView.findViewById(R.id.tabs);

    }

    private void initViewPager() {
        viewPager =  mRootView.findViewById(R.id.viewpager);
        // Keeps up to two pages alive on each side, so with two pages both child lists stay
        // created when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, because the tabs are built from the pager and from mTitles.
        tabs.setViewPager(viewPager,mTitles);
        viewPager.setCurrentItem(0);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe in the pager moves the tab indicator to match.
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tapped tab jumps straight to its page without the slide animation.
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initChildFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(CommunityChildFragment.newInstance("3"));
        mFragments.add(NewCommunityChildFragment.newInstance("1"));
    }

    /**
     * Hands out the fragments built in initChildFragment by index, so getItem never creates new
     * ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
