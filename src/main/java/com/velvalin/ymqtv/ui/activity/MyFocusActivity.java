/*
 * Shows a searchable, paged list of users for either the "my follows" or the "my fans" screen,
 * chosen by the "type" intent extra, and lets the user follow or unfollow a row. initView reads
 * the intent, builds the title, wires the refresh and load-more gestures and the adapter
 * callbacks, then asks the presenter for page 1. Results come back through returnMyFocusFans,
 * returnFollowResult and the loading and error callbacks. Those callbacks share the refresh flag
 * in the adapter's page bean. It is true for a first load, pull-to-refresh or search, and false
 * for load-more, and it decides whether rows are replaced or appended.
 */
package com.velvalin.ymqtv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.MyFocusFansData;
import com.velvalin.ymqtv.ui.adapter.MyFocusFansAdapter;
import com.velvalin.ymqtv.ui.contract.MyFocusFansContract;
import com.velvalin.ymqtv.ui.model.MyFocusFansModel;
import com.velvalin.ymqtv.ui.presenter.MyFocusFansPresenter;
import com.velvalin.ymqtv.ui.util.Preference;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.velvalin.ymqtv.ui.widght.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的关注和我的粉丝
 */
public class MyFocusActivity extends BaseActivity<MyFocusFansPresenter, MyFocusFansModel> implements MyFocusFansContract.View, OnRefreshListener, OnLoadmoreListener {

    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private EditText etSearch;
    private ImageView ivClear;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingTip loadingTip;
    /**
     * Next page to request: reset to 1 on every refresh or search and raised by one on each
     * non-null result, so after page 1 arrives a load-more asks for page 2.
     */
    private int mStartPage = 1;
    private MyFocusFansAdapter adapter;
    /**
     * Either "1" or "2" from the intent; it picks the title and is passed with every list request.
     * It stays null when the extra is absent.
     */
    private String type;
    /**
     * Current user id read from Preference with "0" as the default; used as the requester in both
     * list and follow requests.
     */
    private String uid;
    /**
     * Row of the most recent follow tap; returnFollowResult gets only a BaseBean, so this is how
     * it knows which row to flip.
     */
    private int focusPosition;
    /**
     * Runs the delayed error tip from showErrorTip; returnMyFocusFans empties its queue.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Must run before initTitleBar, which picks the title from type.
        initIntentData();

        initTitleBar();

        etSearch = findViewById(R.id.edit_search_gz_fs);
        ivClear = findViewById(R.id.iv_delete_search);
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.recyclerview);
        loadingTip = findViewById(R.id.loadedTip);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MyFocusFansAdapter(mContext, R.layout.item_fan_or_follow);
        adapter.setmOnLikeClick(new MyFocusFansAdapter.OnLikeClick() {
            @Override
            public void onLickClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                // A row tap opens that user's published posts, passing type "2", the row's id and
                // a title built from the username.
                bundle.putString("uid", adapter.get(position).getId());
                bundle.putString("title", adapter.get(position).getUsername() + "的发表");
                startActivity(MyPublishActivity.class, bundle);
            }

            @Override
            public void onItemGZClick(String userId, int position) {
                // Logged-out users get a toast and no request is sent.
                if (!SaveUserInfo.getLogin()) {
                    ToastUtils.showShort(R.string.str_login_done);
                    return;
                }
                focusPosition = position;
                mPresenter.getFollowRequest(uid, userId);
            }
        });
        recyclerView.setAdapter(adapter);

        // Placed after the adapter and the search box exist, because startRequest uses both.
        startRequest();

        initListener();
    }

    /**
     * 开始请求数据
     */
    private void startRequest() {
        // Re-reads uid, marks the next result as a refresh and sends page 1 with the current
        // trimmed search text, which is empty on first launch.
        uid = Preference.get(AppConstant.UID, "0");
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        mPresenter.startMyInfoRequest(uid, etSearch.getText().toString().trim(), type, mStartPage);
    }

    /**
     * 监听
     */
    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search action repeats startRequest's steps. Returning false leaves
                // the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    uid = Preference.get(AppConstant.UID, "0");
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    mPresenter.startMyInfoRequest(uid, etSearch.getText().toString().trim(), type, mStartPage);
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the trimmed text is non-empty, so typing only
                // spaces keeps it hidden.
                if (etSearch.getText().toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text sends no request; the list keeps its last results until the
                // next refresh or search.
                etSearch.setText("");
                etSearch.setHint("搜索我的关注");
                ivClear.setVisibility(View.GONE);
            }
        });
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setImmersive(false);
        //标题“我的关注”“我的粉丝”
        if ("1".equals(type)) {
            titleBar.setTitle(getString(R.string.str_myfocus_title));
        } else if ("2".equals(type)) {
            titleBar.setTitle(getString(R.string.str_myfans_title));
        }

        titleBar.setTitleColor(getResources().getColor(R.color.main_style_color));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.tav_btn_fanhui);
        titleBar.setLeftClickListener((v) -> {
            finish();
        });
    }

    /**
     * 得到activity传递过来的值
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        Bundle budle = intent.getExtras();
        if (null == budle) {
            return;
        }
        //得到网络访问的扩展字段
        if (budle.containsKey("type")) {
            type = budle.getString("type");
        }
    }

    @Override
    public void returnMyFocusFans(List<MyFocusFansData.FocusFansBean> focusFansBeanList) {
        // A null list leaves the page counter, the adapter and the refresh layout as they are.
        if (focusFansBeanList != null) {
            // The page counter advances even when a load-more page comes back empty.
            mStartPage += 1;
            if (adapter.getPageBean().isRefresh()) {
                smartRefreshLayout.finishRefresh();
                // Cancels any error tip still pending from a failed refresh, so it cannot cover
                // fresh rows.
                mHandler.removeCallbacksAndMessages(null); // drops the error tip of an earlier failed refresh
                adapter.replaceAll(focusFansBeanList);
            } else {
                // An empty load-more page keeps the existing rows and shows the end-of-list toast.
                if (focusFansBeanList.size() > 0) {
                    adapter.addAll(focusFansBeanList);
                } else {
                    ToastUitl.showShort(getString(R.string.str_end));
                }
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void returnFollowResult(BaseBean baseBean) {
        // Only code 1 counts as success. The row then toggles locally: is_follow 0 becomes 1, and
        // any other value becomes 0.
        if (baseBean != null && baseBean.getCode() == 1) {
            MyFocusFansData.FocusFansBean focusFansBean = adapter.get(focusPosition);
            if (focusFansBean.getIs_follow() == 0) {
                focusFansBean.setIs_follow(1);//未关注
            } else {
                focusFansBean.setIs_follow(0);//取消关注
            }
            adapter.notifyItemChanged(focusPosition);
        }
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh over an empty list; otherwise the
        // refresh header shows progress.
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Picks the empty tip when no rows are loaded, otherwise hides the tip.
        if (adapter.getSize() == 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(final String msg) {
        // A failed refresh clears the rows, ends the refresh as failed and shows the error tip
        // 2000 ms later. A failed load-more only ends that gesture, keeping the rows and the page
        // number.
        if (adapter.getPageBean().isRefresh()) {
            //延迟2000毫秒显示错误布局
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadingTip.setTips(msg);
                }
            }, 2000);
            adapter.clear();
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more reuses the stored uid and mStartPage, along with the current search text.
        adapter.getPageBean().setRefresh(false);
        mPresenter.startMyInfoRequest(uid, etSearch.getText().toString().trim(), type, mStartPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        adapter.getPageBean().setRefresh(true);
        // Unlike startRequest, this does not re-read uid from Preference.
        mStartPage = 1;
        mPresenter.startMyInfoRequest(uid, etSearch.getText().toString().trim(), type, mStartPage);
    }

}
