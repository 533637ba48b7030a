/*
 * Settings screen whose logout button clears the saved login, logs out of JMessage, tells the
 * video, community and post-detail lists to refresh, and then closes.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;

import cn.jpush.im.android.api.JMessageClient;

/**
 * 设置：退出登录
 */
public class SettingActivity extends TitleOnlyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_setting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
    }

    /**
     * 同 MainActivity 收到登录状态变更时的处理，但不打开登录页；回到我的后由 onResume 刷新
     */
    private void logout() {
        // The local login state is cleared before the events are posted, so any listener that
        // reads SaveUserInfo sees the logged-out user.
        SaveUserInfo.logout();
        JMessageClient.logout();
        //刷新视频，帖子和帖子详情
        mRxManager.post(AppConstant.VIDEO_LIST_TO_FLUSH, "");
        mRxManager.post(AppConstant.COMMUNITY_LIST_TO_FLUSH, "");
        mRxManager.post(AppConstant.TIEZI_LIST_TO_FLUSH, "");
        finish();
    }
}
