/*
 * Shows the current user's replay entries in a pull-to-refresh list and handles taps on them.
 * onCreate binds views, styles the bars, sets up the list and back button, then calls the
 * presenter's start. The adapter, the error-handling manager and the refresh manager are each
 * created lazily and then reused. The refresh manager is built from the other two plus the
 * presenter, so the list and the manager share one adapter. Row taps open the replay player after
 * several checks. Switch-button taps ask the presenter to flip isView, and the presenter calls
 * updateList once the server accepts.
 */
package com.taltalio.zjyd_android.ui.live.replayList;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.LiveReplayListAdapter;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.floatwindow.FloatWindow;
import com.taltalio.zjyd_android.ui.live.liveReplayVideo.LiveReplayVideoActivity;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_android.utils.rv.OnNoDoubleRvItemChildClickListener;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;

public class LiveReplayActivity
        extends BaseActivity<ILiveReplayContract.IPresenter>
        implements ILiveReplayContract.IView{

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * No extras are passed, so the list depends only on getTeacherId.
     */
    public static void start(Activity context){
        StartUtil.start(context , LiveReplayActivity.class);
    }



    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected ILiveReplayContract.IPresenter createPresenter() {
        return new LiveReplayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This order matters because onInit binds the ButterKnife fields that onListener and the
        // presenter's start then use. start writes the title through ivTitle and triggers the
        // first refresh, so calling it before binding would reach null views.
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        // Gives the status bar a transparent background with dark icons, gives the navigation bar
        // white with dark icons, and hands ivTitleRoot to ImmersionBar as the title bar so it sits
        // below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        setupLiveReplayList();
    }

    private void setupLiveReplayList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getLiveReplayListAdapter());

    }

    /**
     * Built once on first use, with ivContentRoot as its container; the title bar is not part of
     * that container.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null){
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo errorHandlingInfo) {
                    TextView ivMsg = (TextView) errorView.findViewById(R.id.iv_msg);
                    ImageView ivImg = (ImageView) errorView.findViewById(R.id.iv_img);
                    // Only layout type 1 sets the fail image and the no-records message; other
                    // types keep what the error layout already shows. Tapping the image starts a
                    // new auto refresh for every type.
                    if (layoutType == 1){
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无直播记录");
                    }

                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    /**
     * Created once and reused. The first call also creates the error manager and the adapter if
     * needed, so this manager and the RecyclerView work on the same adapter instance.
     */
    private RefreshLoadMoreManage<LiveReplayInfo> refreshLoadMoreManage;
    @Override
    public RefreshLoadMoreManage<LiveReplayInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null){
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getLiveReplayListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    private LiveReplayListAdapter liveReplayListAdapter;
    /**
     * Creates the single adapter with an empty list and attaches both click listeners only once.
     * Later calls from setupLiveReplayList, the refresh manager or the listeners get the same
     * object back.
     */
    private LiveReplayListAdapter getLiveReplayListAdapter(){
        if (liveReplayListAdapter == null){
            liveReplayListAdapter = new LiveReplayListAdapter(R.layout.item_replay_list, new ArrayList<>());

            liveReplayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // a float window still on screen means a live stream is running
                    if (null != FloatWindow.get() &&
                            FloatWindow.get().getX() != (ScreenUtils.getScreenWidth() * 4.0F)){
                        ToastManage.show("请先退出当前直播再进入");
                        return;
                    }
                    LiveReplayInfo itemData = getLiveReplayListAdapter().getItem(position);
                    if (itemData == null){
                        return;
                    }
                    // Checks run in a fixed order. A null video list is ignored silently. A
                    // transcodingStatus of 0 shows the transcoding toast even if the list is also
                    // empty. Only an item with at least one video reaches LiveReplayVideoActivity.
                    if (itemData.liveVideoListVo == null) {
                        return;
                    }
                    if (itemData.transcodingStatus == 0) {
                        ToastManage.show("视频正在转码中...");
                        return;
                    }
                    if (itemData.liveVideoListVo.size() == 0) {
                        ToastManage.show("暂无视频");
                        return;
                    }

                    LiveReplayVideoActivity.start(LiveReplayActivity.this , itemData);
                }
            });


            liveReplayListAdapter.setOnItemChildClickListener(new OnNoDoubleRvItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LiveReplayInfo itemData = getLiveReplayListAdapter().getItem(position);
                    if (itemData == null){
                        return;
                    }

                    // Only the iv_switch_btn child is handled. The request sends the opposite of
                    // the current isView: 0 becomes 1 and any other value becomes 0. The row is
                    // not changed here; it changes only in the presenter's success callback.
                    if (view.getId() == R.id.iv_switch_btn){
                        if (itemData.isView == 0){
                            //没有公开NR，开始公开NR
                            getPresenter().switchLiveReplayNR(itemData, 1);

                        }else {
                            //公开了NR，再次点击关闭NR
                            getPresenter().switchLiveReplayNR(itemData, 0);
                        }


                    }
                }
            });
        }
        return liveReplayListAdapter;
    }

    @Override
    public String getTeacherId() {
        // Returns the user id held by UserManage's singleton; the presenter sends it as teacherId
        // with every page request.
        return UserManage.getInstance().getUserId();
    }

    @Override
    public void updateList() {
        // Redraws every row. The presenter has already written the new isView into the item object
        // the adapter holds, so no item is replaced.
        getLiveReplayListAdapter().notifyDataSetChanged();
    }
}
