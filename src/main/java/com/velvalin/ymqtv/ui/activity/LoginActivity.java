/*
 * Runs the phone-and-password login screen, which checks input locally, sends it through the
 * presenter and handles the result the presenter returns. Text watchers keep the trimmed lengths
 * of both fields in two counters. The login click handler checks those counters together with the
 * trimmed field text before it calls startLoginRequest. On a successful result the screen logs
 * into chat, saves the user locally, posts refresh events to the list screens and closes with
 * result code 6. When opened with the "isMoreLogin" extra, it first shows a dialog saying the
 * account was signed in on another device.
 */
package com.velvalin.ymqtv.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.LoginBean;
import com.velvalin.ymqtv.bean.UserBean;
import com.velvalin.ymqtv.ui.contract.LoginContract;
import com.velvalin.ymqtv.ui.model.LoginModel;
import com.velvalin.ymqtv.ui.presenter.LoginPresenter;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.velvalin.ymqtv.ui.util.Utils;

import me.drakeet.materialdialog.MaterialDialog;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View{

    private TextView registerTv;
    private TextView loginTv;
    private TextView forgetTv;
    private EditText phoneEdt;
    private EditText pwdEdt;
    private ImageView quitIv;

    private int phoneLenth;
    private int pwdLenth;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so a login request can report back
        // through returnLoginResult or showErrorTip.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        registerTv = (TextView) findViewById(R.id.activity_login_register_tv);
        loginTv = (TextView) findViewById(R.id.activity_login_login_tv);
        forgetTv = (TextView) findViewById(R.id.activity_login_forget_tv);
        phoneEdt = (EditText) findViewById(R.id.activity_login_phone_et);
        pwdEdt = (EditText) findViewById(R.id.activity_login_pwd_et);
        quitIv = (ImageView) findViewById(R.id.activity_login_quit_iv);
        // Listeners are attached before the dialog check, so the form already works if the user
        // dismisses the dialog and stays on the screen.
        initListener();
        //这里是登陆失败，在别的设备登陆
        initLoginStatus();
    }

    private void initLoginStatus(){
        Intent intent = getIntent();
        // Only the presence of the extra is checked, not its value; MainActivity sets it after a
        // login state change event.
        if(null != intent && intent.hasExtra("isMoreLogin")){
            final MaterialDialog loginStatusDialog = new MaterialDialog(this);
            loginStatusDialog.setTitle("提醒");
            loginStatusDialog.setMessage("您的账号在其他设备登陆!");
            loginStatusDialog.setPositiveButton("重登", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves the user on the login form to sign in again.
                    loginStatusDialog.dismiss();
                }
            });
            loginStatusDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginStatusDialog.dismiss();
                    // Cancelling also closes the screen, returning to whatever started it.
                    finish();
                }
            });
            loginStatusDialog.show();
        }
    }

    private void initListener(){

        MyOnClickListener myOnClickListener = new MyOnClickListener();
        registerTv.setOnClickListener(myOnClickListener);
        loginTv.setOnClickListener(myOnClickListener);
        forgetTv.setOnClickListener(myOnClickListener);
        quitIv.setOnClickListener(myOnClickListener);

        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is taken after trim, so spaces the user types do not count toward the
                // 11-digit check in the click handler.
                String phoneStr = s.toString().trim();
                phoneLenth = phoneStr.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trimmed-length rule as the phone field; the click handler compares this to
                // the minimum of 6.
                String pwdStr = s.toString().trim();
                pwdLenth = pwdStr.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private class MyOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Each clickable view from initListener shares this one listener, so it dispatches on
            // the view id.
            switch (v.getId()){
                case R.id.activity_login_register_tv:
                    startActivity(RegisterActivity.class);
                    break;

                case R.id.activity_login_login_tv:
                    // Trimmed text is read again here because the request needs the strings, while
                    // the watcher counters supply the length checks.
                    String phone = phoneEdt.getText().toString().trim();
                    String pwd = pwdEdt.getText().toString().trim();
                    // The checks run in order and stop at the first failure with a toast: empty
                    // account, account not exactly 11 characters, empty password, password shorter
                    // than 6. For example, a 10-digit account fails the second check, and a
                    // 5-character password such as "abc12" fails the fourth.
                    if(StringUtils.isEmpty(phone)){
                        ToastUtils.showShort("账号不能为空");
                        return;
                    }else if(phoneLenth != 11){
                        ToastUtils.showShort("请输入正确的账号");
                        return;
                    }else if(StringUtils.isEmpty(pwd)){
                        ToastUtils.showShort("密码不能为空");
                        return;
                    }else if(pwdLenth < 6){
                        ToastUtils.showShort("请输入正确的密码");
                        return;
                    }
                    mPresenter.startLoginRequest(phone, pwd);
                    break;

                case R.id.activity_login_forget_tv:
                    startActivity(ForgetPasswordActivity.class);
                    break;

                case R.id.activity_login_quit_iv:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnLoginResult(LoginBean loginBean) {
        // A null result is ignored with no message to the user.
        if(null == loginBean) return;
        // Code 1 means success; any other code shows the server's message as a toast.
        if(loginBean.getCode() == 1){
            UserBean userBean = loginBean.getData();

            //极光登陆
            Utils.loginJpush(userBean.getPhone(), "JMESSAGE_PASSWORD_PLACEHOLDER");
            // Stores the returned profile fields locally, so SaveUserInfo.getLogin and getPhone
            // can report this user to other screens, such as MainActivity's tab gate and chat
            // login.
            SaveUserInfo.saveUser(userBean.getId(), userBean.getUsername(), userBean.getPassword(), userBean.getPhone(), userBean.getHead_portrait(), userBean.getSex(), userBean.getMemberlevel());
            // Result code 6 tells a caller that used startActivityForResult that login succeeded;
            // it must be set before finish to reach that caller.
            setResult(6);
            startRefreshDatas();
            finish();

        }else{
            ToastUtils.showShort(loginBean.getMsg());
        }
    }

    private void startRefreshDatas(){
        // Each post carries an empty payload; the event key alone tells subscribers to reload
        // their lists for the new user.
        mRxManager.post(AppConstant.VIDEO_LIST_TO_FLUSH, "");
        mRxManager.post(AppConstant.COMMUNITY_LIST_TO_FLUSH, "");
        mRxManager.post(AppConstant.TIEZI_LIST_TO_FLUSH, "");
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.showShort(msg);
    }
}
