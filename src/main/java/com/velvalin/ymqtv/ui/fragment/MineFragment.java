/*
 * Shows the current user's avatar, name and follow, fan and publish counts, and turns taps on its
 * rows into navigation, most of it gated on login. initView looks up the views and attaches one
 * shared MyOnclickListener. onResume then refreshes avatar and name, re-reads the login flag into
 * isLogin and asks the presenter for the counts, which arrive through returnMyInfoResult. The
 * goToActivity overloads rely on isLogin as last set in onResume, while contactServe reads the
 * login state from SaveUserInfo at the moment of the tap. refreshDatas repeats only the counts
 * request.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.MyInfoBean;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.activity.MyCollectActivity;
import com.velvalin.ymqtv.ui.activity.MyFocusActivity;
import com.velvalin.ymqtv.ui.activity.MyPublishActivity;
import com.velvalin.ymqtv.ui.activity.PlayHistoryActivity;
import com.velvalin.ymqtv.ui.activity.SettingActivity;
import com.velvalin.ymqtv.ui.activity.UserInfoActvity;
import com.velvalin.ymqtv.ui.contract.MyInfoContract;
import com.velvalin.ymqtv.ui.model.MyInfoModel;
import com.velvalin.ymqtv.ui.presenter.MyInfoPresenter;
import com.velvalin.ymqtv.ui.util.Preference;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.velvalin.ymqtv.ui.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment<MyInfoPresenter, MyInfoModel> implements MyInfoContract.View {

    private View mRootView;
    //个人资料
    private RelativeLayout rlUserCenter;
    //个人头像
    private CircleImageView mIvAvater;
    //个人昵称
    private TextView tvName;
    //关注数量
    private TextView tvGuanzhuNum;
    //粉丝数量
    private TextView tvFensiNum;
    //发布数量
    private TextView tvFabuNum;
    //设置
    private RelativeLayout rlSet;
    //关注
    private RelativeLayout rlFocus;
    //粉丝
    private RelativeLayout rlFans;
    //我的发布
    private RelativeLayout rlPublish;
    //我的收藏
    private RelativeLayout rlCollect;
    //观看记录
    private RelativeLayout rlPlayHistory;
    //客服
    private RelativeLayout rlService;
    //qq客服
    private String keFuQQ = "10000001";
    //是否登录标志
    private boolean isLogin;

    /**
     * One listener serves every clickable row and dispatches on the view id, so a row bound in
     * initView without a matching case here does nothing when tapped.
     */
    private class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // The profile row is the only one that sends a logged-out user to the login
                // screen; a logged-in user gets the user-info page with type "1".
                case R.id.rl_user_center:
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        startActivity(UserInfoActvity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;

                // Follows and fans open the same activity and differ only in the type extra, "1"
                // for follows and "2" for fans; both go through goToActivity, so while logged out
                // they only show a toast.
                case R.id.rl_gz:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    goToActivity(MyFocusActivity.class, bundle);
                    break;
                case R.id.rl_fs:
                    Bundle bundles = new Bundle();
                    bundles.putString("type", "2");
                    goToActivity(MyFocusActivity.class, bundles);
                    break;
                // Passes the current uid from SaveUserInfo and a title string, so the publish list
                // is filtered to this user's posts.
                case R.id.rl_fb:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "1");
                    bundle2.putString("uid", SaveUserInfo.getUid());
                    bundle2.putString("title", getString(R.string.str_publish_tip));
                    goToActivity(MyPublishActivity.class, bundle2);
                    break;
                case R.id.rl_collect:
                    goToActivity(MyCollectActivity.class);
                    break;
                case R.id.rl_play:
                    goToActivity(PlayHistoryActivity.class);
                    break;
                case R.id.rl_set:
                    goToActivity(SettingActivity.class);
                    break;
                // Customer service skips goToActivity because contactServe makes its own login
                // check.
                case R.id.rl_service:
                    contactServe();
                    break;

            }
        }
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, which reports back through
        // returnMyInfoResult and showErrorTip.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        mRootView = getRootView();
        // All lookups and listener wiring happen only when the base class has a root view.
        if (mRootView != null) {

            rlUserCenter = (RelativeLayout) mRootView.findViewById(R.id.rl_user_center);
            mIvAvater = (CircleImageView) mRootView.findViewById(R.id.iv_avater);
            tvName = (TextView) mRootView.findViewById(R.id.tv_avater_name);
            tvGuanzhuNum = (TextView) mRootView.findViewById(R.id.tv_gz_number);
            tvFensiNum = (TextView) mRootView.findViewById(R.id.tv_fs_number);
            tvFabuNum = (TextView) mRootView.findViewById(R.id.tv_fb_number);
            rlFocus = (RelativeLayout) mRootView.findViewById(R.id.rl_gz);
            rlFans = (RelativeLayout) mRootView.findViewById(R.id.rl_fs);
            rlPublish = (RelativeLayout) mRootView.findViewById(R.id.rl_fb);
            rlSet = (RelativeLayout) mRootView.findViewById(R.id.rl_set);
            rlCollect=(RelativeLayout) mRootView.findViewById(R.id.rl_collect);
            rlPlayHistory=(RelativeLayout) mRootView.findViewById(R.id.rl_play);
            rlService=(RelativeLayout) mRootView.findViewById(R.id.rl_service);
            // A single listener instance is attached to all eight rows.
            MyOnclickListener onclickListener = new MyOnclickListener();
            rlFocus.setOnClickListener(onclickListener);
            rlFans.setOnClickListener(onclickListener);
            rlPublish.setOnClickListener(onclickListener);
            rlUserCenter.setOnClickListener(onclickListener);
            rlCollect.setOnClickListener(onclickListener);
            rlPlayHistory.setOnClickListener(onclickListener);
            rlService.setOnClickListener(onclickListener);
            rlSet.setOnClickListener(onclickListener);

        }
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the foreground, so returning from login,
        // settings or profile editing refreshes avatar, name and counts.
        super.onResume();
        //设置头像
        ImageLoaderUtils.displayRound(getContext(), mIvAvater, SaveUserInfo.getAvater());
        //是否已经登录了
        isLogin = Preference.get(AppConstant.IS_LOGIN, false);
        // The flag read here also gates goToActivity until the next onResume; logged out, the name
        // slot shows a not-logged-in string.
        if (isLogin) {
            String userName = SaveUserInfo.getUserName();
            tvName.setText(userName);
        } else {
            tvName.setText(R.string.str_not_login);
        }
        //开始获取个人信息
        mPresenter.startMyInfoRequest(SaveUserInfo.getUid());
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String error) {
        // Errors from the info request surface only as a short toast, and the loading callbacks
        // above do nothing.
        ToastUtils.showShort(error);
    }

    /**
     * 联系客服
     */
    private void contactServe() {
        // Logged-in users whose chat client Utils reports as available get a chat opened by an
        // ACTION_VIEW intent on a URL built around keFuQQ; without the client a toast is shown,
        // and logged-out users are sent to login.
        if (SaveUserInfo.getLogin()) {
            if (Utils.isQQClientAvailable(getContext())) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + keFuQQ + "&version=1";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                ToastUtils.showShort(R.string.str_contact_server);
            }
        } else {
            //未登录
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void returnMyInfoResult(MyInfoBean myInfoBean) {
        // A null bean leaves the previous counts on screen; otherwise all three counts are set
        // from the bean's data object.
        if (myInfoBean != null) {
            MyInfoBean.InfoBean infoBean = myInfoBean.getData();
            tvGuanzhuNum.setText(infoBean.getFollow());
            tvFensiNum.setText(infoBean.getFans());
            tvFabuNum.setText(infoBean.getPublish());
        }
    }

    /**
     * Repeats only the counts request and leaves avatar and name as the last onResume set them.
     */
    @Override
    public void refreshDatas() {
        //开始获取个人信息
        mPresenter.startMyInfoRequest(SaveUserInfo.getUid());
    }

    /**
     * 跳转到指定页面
     *
     * @param clazz 要跳转的页面
     */
    public void goToActivity(Class<?> clazz) {
        // Uses the cached isLogin rather than a fresh read, and a logged-out tap shows a
        // please-log-in toast instead of navigating.
        if (isLogin) {
            startActivity(clazz);
        } else {
            ToastUtils.showShort(R.string.str_login_please);
        }
    }

    /**
     * 跳转到指定页面
     *
     * @param clazz  要跳转的页面
     * @param bundle 传递的参数
     */
    public void goToActivity(Class<?> clazz, Bundle bundle) {
        // Same login gate as the one-argument overload, with the bundle passed on as the
        // activity's extras.
        if (isLogin) {
            startActivity(clazz, bundle);
        } else {
            ToastUtils.showShort(R.string.str_login_please);
        }
    }

}
