/*
 * Lists one user's posts with the same LoadingTip and Edit/Done pattern as the collection screen.
 * The title, uid and type all come from Intent extras, and the request is made directly in
 * initView. The presenter hands the list to returnMyPublish, which replaces the adapter contents,
 * and the loading callbacks pick the tip state from the adapter size. In edit mode, a tap on a row
 * or on its choose control flips that post's dstatus and redraws only that row.
 */
package com.velvalin.ymqtv.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.PublishCommunityBean;
import com.velvalin.ymqtv.ui.adapter.MyPublishAdapter;
import com.velvalin.ymqtv.ui.contract.MyPublishContract;
import com.velvalin.ymqtv.ui.model.MyPublishModel;
import com.velvalin.ymqtv.ui.presenter.MyPublishPresenter;
import com.velvalin.ymqtv.ui.widght.TitleBar;

import java.util.List;

/**
 * 某个用户的发表（extras: type, uid, title），编辑模式下点击勾选
 */
public class MyPublishActivity extends BaseActivity<MyPublishPresenter, MyPublishModel> implements MyPublishContract.View {

    private LoadingTip loadedTip;
    private MyPublishAdapter adapter;
    /**
     * Starts as false; the title action flips it and passes it to the adapter, and toggle checks
     * it before changing any row.
     */
    private boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The title is used exactly as given in the "title" extra, so the caller decides what this
        // list is called.
        TitleBar titleBar = TitleBar.backTitle(this, getIntent().getStringExtra("title"));
        titleBar.setActionTextColor(getResources().getColor(R.color.main_style_color));
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.str_edit)) {
            @Override
            public void performAction(View view) {
                // The first tap enters edit mode and shows Done; the next tap leaves it and shows
                // Edit.
                isEdit = !isEdit;
                ((TextView) view).setText(isEdit ? R.string.str_done : R.string.str_edit);
                adapter.setEdit(isEdit);
            }
        });
        loadedTip = findViewById(R.id.loadedTip);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyPublishAdapter(this, R.layout.item_my_publish);
        adapter.setmOnItemClickListener(new MyPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                toggle(position);
            }

            @Override
            public void onItemChooseListener(int position) {
                toggle(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // Both extras are read as strings and passed on unchanged. The request is made after the
        // adapter is attached to the list.
        mPresenter.getMyPublishRequest(getIntent().getStringExtra("uid"), getIntent().getStringExtra("type"));
    }

    /**
     * 编辑模式下切换这一行的勾选（dstatus 1 ↔ 0）
     */
    private void toggle(int position) {
        if (isEdit) {
            PublishCommunityBean bean = adapter.get(position);
            // Any value other than 1 becomes 1: for example, 0 becomes 1, 1 becomes 0, and 2
            // becomes 1.
            bean.setDstatus(bean.getDstatus() == 1 ? 0 : 1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void returnMyPublish(List<PublishCommunityBean> list) {
        adapter.replaceAll(list);
    }

    @Override
    public void showLoading(String title) {
        // The loading state shows only over an empty list, so rows already shown stay visible
        // during a reload.
        if (adapter.getSize() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // For example, 0 posts gives the empty state and 5 posts gives finish.
        loadedTip.setLoadingTip(adapter.getSize() == 0 ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // The error state replaces whatever was shown, even when rows are present, and shows msg.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }
}
