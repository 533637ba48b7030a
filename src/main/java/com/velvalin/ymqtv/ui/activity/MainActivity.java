/*
 * Hosts the app's four-tab main screen: a tab bar and a ViewPager kept in sync, with a home, game,
 * community and mine fragment. Selecting the fourth (mine) tab by tap or swipe needs a saved
 * login; without one, the selection snaps back and LoginActivity opens. Every page change stops
 * video playback through the shared VideoViewManager. The activity registers for chat events, logs
 * into chat if a user is saved, and reacts to a login state change by refreshing lists, logging
 * out locally and opening LoginActivity with the "isMoreLogin" extra. Back exits only when pressed
 * twice within three seconds.
 */
package com.velvalin.ymqtv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.TabEntity;
import com.velvalin.ymqtv.ui.adapter.AdapterViewPager;
import com.velvalin.ymqtv.ui.fragment.CommunityFragment;
import com.velvalin.ymqtv.ui.fragment.NewGameFragment;
import com.velvalin.ymqtv.ui.fragment.MineFragment;
import com.velvalin.ymqtv.ui.fragment.NewHomeFragment;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.velvalin.ymqtv.ui.util.UiUtils;
import com.velvalin.ymqtv.ui.util.Utils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class MainActivity extends BaseActivity {

    private String[] mTitles;
    /**
     * Indexed in parallel with mTitles and mIconSelectIds in initTab, so the tab_type string array
     * must have no more than these four entries.
     */
    private int[] mIconUnselectIds = {R.drawable.tab_icon_home_n,
            R.drawable.tab_icon_saishi_n, R.drawable.tab_icon_community_n,
            R.drawable.tab_icon_me_n};
    private int[] mIconSelectIds = {
            R.drawable.tab_icon_home_s,R.drawable.tab_icon_saishi_s,
            R.drawable.tab_icon_community_s, R.drawable.tab_icon_me_s};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    private AdapterViewPager adapter;
    private List<BaseFragment> fragmentList;


    private NewHomeFragment mHomeFragment;
    private NewGameFragment mGameEventFragment;
    private CommunityFragment mCommunityFragment;
    private MineFragment mMineFragment;
    private MaterialDialog mMaterialDialog;
    /**
     * Static, so the pending-exit state belongs to the class, not to one instance; mHandler clears
     * it three seconds after the first back press.
     */
    private static boolean isExit = false;

    private VideoViewManager mVideoViewManager;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Order matters: initTab finds viewPager and tabLayout, and initFragment fills
        // fragmentList before initViewPager uses all of them.
        initTab();
        initFragment();
        initViewPager();
        initNotification();

        mVideoViewManager = VideoViewManager.instance();

        // Registration lets the chat client deliver LoginStateChangeEvent to onEventMainThread;
        // onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);
        initLoginJMessageClient();
    }

    /**
     * 登陆聊天
     */
    private void initLoginJMessageClient()
    {
        // Only a saved login triggers the chat login, using the saved phone as the account,
        // matching what LoginActivity does after signing in.
        if(SaveUserInfo.getLogin()){
            Utils.loginJpush(SaveUserInfo.getPhone(), "JMESSAGE_PASSWORD_PLACEHOLDER");
        }
    }


    private void initNotification(){
        // When notifications are enabled, no dialog is shown.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if(!isOpened){
            showNotificationSetDialog();
        }
    }

    private void showNotificationSetDialog(){
        mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("“通知”设置");
        mMaterialDialog.setMessage("重要推送消息需要“通知”权限，请去设置中开启权限");
        mMaterialDialog.setPositiveButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                // Sends the user to this app's system details page, from where the notification
                // setting can be reached.
                goToNotificationSettings();
            }
        });
        mMaterialDialog.show();
    }

    private void initTab(){
        mTitles = getResources().getStringArray(R.array.tab_type);

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout)findViewById(R.id.tab_layout);

        // Each title i gets selected icon i and unselected icon i.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVideoViewManager.stopPlayback();
                // Position 3 is the mine tab. Without a login, the bar goes back to the page still
                // on screen and the pager never moves.
                if(position == 3 && !SaveUserInfo.getLogin()){
                    tabLayout.setCurrentTab(viewPager.getCurrentItem());
                    startActivity(LoginActivity.class);
                }else{
                    // false switches without a scroll animation; onPageSelected then mirrors the
                    // position back to the tab bar.
                    viewPager.setCurrentItem(position,false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout.measure(0,0);
    }

    public void goToNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void initFragment(){
        mHomeFragment = new NewHomeFragment();
        mGameEventFragment = new NewGameFragment();
        mCommunityFragment = new CommunityFragment();
        mMineFragment = new MineFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(mHomeFragment);
        fragmentList.add(mGameEventFragment);
        fragmentList.add(mCommunityFragment);
        fragmentList.add(mMineFragment);
    }

    private void initViewPager(){
        // A limit of 4 covers all four pages, so no fragment is dropped when the user moves
        // between tabs.
        viewPager.setOffscreenPageLimit(4);

        adapter = new AdapterViewPager(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.bindData(fragmentList);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mVideoViewManager.stopPlayback();
                // Guards swipes the same way onTabSelect guards taps: the pager returns to the tab
                // bar's current tab, then login opens.
                if(position == 3 && !SaveUserInfo.getLogin()){
                    viewPager.setCurrentItem(tabLayout.getCurrentTab(), false);
                    startActivity(LoginActivity.class);
                }else{
                    tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0, false);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the player when the screen leaves the foreground stops playback in the
        // background.
        mVideoViewManager.releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The video player may handle back itself first; only when it does not does the activity
        // handle it.
        if (!mVideoViewManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press: arm the exit, show the hint and schedule the reset. A second press
            // within 3000 ms logs out of chat, finishes and ends the process.
            if (!isExit) {
                isExit = true;
                UiUtils.makeText(this,getString(R.string.str_exitApp));
                mHandler.sendEmptyMessageDelayed(0, 3000);
            } else {
                JMessageClient.logout();
                finish();
                System.exit(0);
            }
            // The back key is always consumed here, whether it armed the exit or ended the app.
            return true;
        }
        return false;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message resets the flag; the message contents are not checked.
            isExit = false;
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.loge("onSaveInstanceState进来了1");
        if (tabLayout!=null) {
            LogUtils.loge("onSaveInstanceState进来了2");
            // Records the selected tab under "HOME_CURRENT_TAB_POSITION"; tabLayout is null only
            // if state is saved before initTab runs.
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

    /**
     * 登录状态变更时退出登录并打开登录页
     * @param event 登录状态变更事件
     */
    public void onEventMainThread(LoginStateChangeEvent event){
        Log.e("MainActivity","收到了用户登录状态变更消息");

        //刷新视频，帖子和帖子详情
        mRxManager.post(AppConstant.VIDEO_LIST_TO_FLUSH, "");
        // Same three refresh events LoginActivity posts after a login, so lists reload for the now
        // logged-out state.
        mRxManager.post(AppConstant.COMMUNITY_LIST_TO_FLUSH, "");
        mRxManager.post(AppConstant.TIEZI_LIST_TO_FLUSH, "");

        // Local user data is cleared before LoginActivity opens, so the mine tab is gated again
        // afterwards.
        SaveUserInfo.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isMoreLogin", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }
}
