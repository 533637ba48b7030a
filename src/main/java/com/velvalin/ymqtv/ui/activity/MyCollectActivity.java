/*
 * Lists the user's collected videos in a RecyclerView with a LoadingTip overlay and an Edit/Done
 * action. initView builds the title bar, adapter and click listener, then calls loadData;
 * subclasses override loadData to change the data source and getTitleRes to change the title. The
 * presenter delivers the list to returnMyCollect, and the loading callbacks map the adapter size
 * to a tip state. In edit mode, both a row click and the row's choose control flip is_collect on
 * that bean and redraw only that row.
 */
package com.velvalin.ymqtv.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.adapter.MyCollectVideoAdapter;
import com.velvalin.ymqtv.ui.contract.MyCollectContract;
import com.velvalin.ymqtv.ui.model.MyCollectModel;
import com.velvalin.ymqtv.ui.presenter.MyCollectPresenter;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.velvalin.ymqtv.ui.widght.TitleBar;

import java.util.List;

/**
 * 我的收藏，编辑模式下点击勾选；PlayHistoryActivity 只换了标题和数据来源
 */
public class MyCollectActivity extends BaseActivity<MyCollectPresenter, MyCollectModel> implements MyCollectContract.View {

    private LoadingTip loadedTip;
    private MyCollectVideoAdapter adapter;
    /**
     * Starts as false; the title action flips it and passes each new value to the adapter, and
     * toggle checks it.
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

    protected int getTitleRes() {
        return R.string.str_my_collect;
    }

    protected void loadData() {
        mPresenter.getMyCollectRequest(SaveUserInfo.getUid());
    }

    @Override
    public void initView() {
        // The title comes from getTitleRes, so PlayHistoryActivity reuses this screen by
        // overriding that one method.
        TitleBar titleBar = TitleBar.backTitle(this, getString(getTitleRes()));
        titleBar.setActionTextColor(getResources().getColor(R.color.main_style_color));
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.str_edit)) {
            @Override
            public void performAction(View view) {
                // The label and the adapter follow the new value: the first tap enters edit mode
                // and shows Done, and the next tap leaves it and shows Edit.
                isEdit = !isEdit;
                ((TextView) view).setText(isEdit ? R.string.str_done : R.string.str_edit);
                adapter.setEdit(isEdit);
            }
        });
        loadedTip = findViewById(R.id.loadedTip);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectVideoAdapter(this, R.layout.item_my_collect);
        adapter.setmOnItemClickListener(new MyCollectVideoAdapter.OnItemClickListener() {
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
        // Runs last, after adapter and loadedTip exist, because PlayHistoryActivity's loadData
        // fills the adapter and updates the tip straight away.
        loadData();
    }

    /**
     * 编辑模式下切换这一行的勾选（is_collect 1 ↔ 0）
     */
    private void toggle(int position) {
        // Outside edit mode a tap changes nothing.
        if (isEdit) {
            VideoListBean bean = adapter.get(position);
            bean.setIs_collect(bean.getIs_collect() == 1 ? 0 : 1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void returnMyCollect(List<VideoListBean> list) {
        adapter.replaceAll(list);
    }

    @Override
    public void showLoading(String title) {
        // The spinner shows only over an empty list, so a reload keeps existing rows visible.
        if (adapter.getSize() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // For example, 0 rows gives the empty state and 3 rows gives finish.
        loadedTip.setLoadingTip(adapter.getSize() == 0 ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // The error state replaces whatever was shown, even when rows are present, and shows msg
        // as the tip text.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }
}
