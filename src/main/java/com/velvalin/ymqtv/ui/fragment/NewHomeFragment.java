/*
 * Home screen with an auto-playing banner on top and a two-page pager of child fragments under a
 * segment tab bar. initView finds the widgets, sets up the banner, child fragments, tabs and pager
 * in that order, wires the listeners, then asks the presenter for banners. The presenter answers
 * through returnBanners, which rebuilds three parallel lists of images, titles and URLs and
 * restarts the banner. A banner tap looks up the same index in the stored bean list to choose a
 * details screen. Switching pages, by tab or by swipe, first stops playback through the shared
 * VideoViewManager.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.BannerData;
import com.velvalin.ymqtv.ui.activity.HttpVideoDetailsActivity;
import com.velvalin.ymqtv.ui.activity.NewsDetailActivity;
import com.velvalin.ymqtv.ui.contract.NewHomeContract;
import com.velvalin.ymqtv.ui.model.NewHomeModel;
import com.velvalin.ymqtv.ui.presenter.NewHomePresenter;
import com.velvalin.ymqtv.ui.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment<NewHomePresenter, NewHomeModel> implements NewHomeContract.View {
    private View mRootView;
    private Banner banner;
    private List<String> bannerImgs;
    private List<String> bannerTitles;
    private List<String> bannerUrls;
    /**
     * Kept from the last banner reply so a click can map a banner index to its bean; the three
     * string lists share its indexes.
     */
    private List<BannerData.BannerBean> mBannerBeanList;

    private SegmentTabLayout tabs;
    private ViewPager viewPager;
    private String[] mTitles;
    private MyPagerAdapter adapter;
    private ArrayList<BaseFragment> mFragments;

    private VideoViewManager mVideoViewManager;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mRootView = getRootView();
        if (mRootView != null) {
            initWidght();
            initBannerView();
            // initChildFragment must come before initViewPager because the adapter's getCount
            // reads mFragments. initTab must also come first because initViewPager sets the
            // current tab. initBannerView creates the lists that returnBanners later clears.
            initChildFragment();
            initTab();
            initViewPager();
            initListener();

            mPresenter.getBannersRequest();
            // The listeners read mVideoViewManager only when a page changes, so setting it after
            // they are added is enough.
            mVideoViewManager = VideoViewManager.instance();
        }
    }

    private void initWidght() {
        banner = (Banner) mRootView.findViewById(R.id.banner);
        tabs = (SegmentTabLayout) mRootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);

    }

    private void initTab() {
        mTitles = getContext().getResources().getStringArray(R.array.game_type);
        tabs = mRootView.findViewById(R.id.tabs);
        tabs.setTabData(mTitles);
    }

    private void initViewPager() {
        viewPager = mRootView.findViewById(R.id.viewpager);
        // With a limit of 2 and only two pages, both child fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(2);
        adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0); //初始化显示第一个页面
        tabs.setCurrentTab(0);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Playback stops before the tab follows the swipe, so a video started on one page
                // does not keep playing after that page is left.
                mVideoViewManager.stopPlayback();
                tabs.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVideoViewManager.stopPlayback();
                // false switches pages without the scroll animation; onPageSelected then sets the
                // tab again, though it is already current.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the game_type array, so it needs at least as many entries as
            // mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    private void initChildFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(HotNewsFragment.newInstance());
        mFragments.add(HotVideoFragment.newInstance());
    }

    private void initBannerView() {
        //设置banner样式：显示圆形指示器和标题
        banner.setBannerStyle(4);
//设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

//设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                gotoBannerActivity(position);
            }
        });

        //初始化集合
        bannerImgs = new ArrayList<>();
        bannerTitles = new ArrayList<>();
        bannerUrls = new ArrayList<>();
    }

    @Override
    public void returnBanners(List<BannerData.BannerBean> bannerList) {
        mBannerBeanList = bannerList;
        bannerImgs.clear();
        bannerTitles.clear();
        bannerUrls.clear();
        // A null or empty reply leaves the three lists empty but still restarts the banner with
        // them.
        if (!ObjectUtils.isEmpty(bannerList)) {
            for (int i = 0; i < bannerList.size(); i++) {
                BannerData.BannerBean bannerBean = bannerList.get(i);
                bannerImgs.add(bannerBean.getImage());
                bannerTitles.add(bannerBean.getTitle());
                bannerUrls.add(bannerBean.getUrl());
            }
        }
        initBanner();
    }

    private void gotoBannerActivity(int position) {
        // position indexes mBannerBeanList directly, which lines up because the banner images were
        // built from that list in the same order.
        if (!ObjectUtils.isEmpty(mBannerBeanList)) {
            BannerData.BannerBean bannerBean = mBannerBeanList.get(position);
            int redirect_type = bannerBean.getRedirect_type();
            // Type 1 opens video details with rid as video_id, type 2 opens news details at a URL
            // ending in the rid, and any other type does nothing.
            if (redirect_type == 1) {
                //跳转到视频详情
                Bundle bundle = new Bundle();
                bundle.putInt("video_id", bannerBean.getRid());
                startActivity(HttpVideoDetailsActivity.class, bundle);
            } else if (redirect_type == 2) {
                //跳转到新闻详情
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("detailUrl", "http://api.sportsvideo.example/api/index/information_details?id=" + bannerBean.getRid());
                startActivity(intent);
            }
        }
    }

    private void initBanner() {
        //设置图片集合
        banner.setImages(bannerImgs);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);

        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(bannerTitles);
        //设置自动轮播
        banner.isAutoPlay(true);

//设置轮播时间
        banner.setDelayTime(2000);
//设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onStart() {
        // Auto-play follows the fragment's visibility: it starts in onStart and stops in onStop.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_home;
    }

    /**
     * The loading and error callbacks are empty, so a failed banner request leaves the banner as
     * it was.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
