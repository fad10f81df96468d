package com.taltalio.zjyd_android.ui.messageNew.system;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.ui.messageNew.adapter.SystemMessageListAdapter;
import com.taltalio.zjyd_android.ui.messageNew.center.MessageCenterUnReadMsg;
import com.taltalio.zjyd_android.ui.messageNew.center.NotifyUnReadNumEv;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_android.ui.messageNew.info.MessageInfoActivity;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 系统消息-列表
 */
public class SystemMessageActivity extends BaseActivity<ISystemMessageContract.IPresenter> implements ISystemMessageContract.IView{
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;

    private RefreshLoadMoreManage<SystemMessageInfo> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private SystemMessageListAdapter systemMessageListAdapter;

    public static void start(Activity mActivity,  String noticeType) {
        Bundle mBundle = new Bundle();
        mBundle.putString("noticeType", noticeType);
        StartUtil.start(mActivity, SystemMessageActivity.class, mBundle);
    }

    @Override
    public String getNoticeType() {
        return getIntent().getStringExtra("noticeType");
    }
    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(pageTitle);
    }


    @Override
    protected ISystemMessageContract.IPresenter createPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        setupMessageList();

        ivTitleRightBtn.setText("全部已读");
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(this, R.color.tcBlack));
        Drawable drawable= getResources().getDrawable(R.drawable.ic_message_clear);
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        ivTitleRightBtn.setCompoundDrawablePadding(4);
        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getPresenter().clearReadedMessageNR();
            }
        });

        if(getNoticeType().equals("1")){
            ivTitleRightBtn.setVisibility(View.GONE);
        }
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
            }
        }
    };



    private void setupMessageList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 1, (int) getResources().getDimension(R.dimen.dp_10), true);
        ivList.addItemDecoration(dividerSpacingItemDecoration);
        ivList.setAdapter(getSystemMessageListAdapter());
    }

    private SystemMessageListAdapter getSystemMessageListAdapter() {
        if (systemMessageListAdapter == null) {
            systemMessageListAdapter = new SystemMessageListAdapter(R.layout.item_system_message_list, new ArrayList<>());
            systemMessageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SystemMessageInfo systemMessageInfo = getSystemMessageListAdapter().getItem(position);
                    if (systemMessageInfo == null) return;
                    if (view.getId() == R.id.iv_see_more_btn) {
                        if(systemMessageInfo.hasEllipsis && systemMessageInfo.readStatus.equals("0")){
                            getPresenter().editMessageStatus(systemMessageInfo.id,position,systemMessageInfo);//修改消息  设置已读
                            notifyMsgStatus(position,systemMessageInfo);

                            /*设置未读item*/
                            if(getNoticeType().equals("0")){
                                MessageCenterUnReadMsg.getInstance().setSystemMsgChange();
                            }else if(getNoticeType().equals("1")){
                                MessageCenterUnReadMsg.getInstance().setCourseMsgChange();
                            }

                            NotifyUnReadNumEv ev = new NotifyUnReadNumEv();
                            EventBus.getDefault().post(ev);//通知 -》 消息中心更新-未读数量
                        }
                        MessageInfoActivity.start(SystemMessageActivity.this,systemMessageInfo,getNoticeType());//跳转，消息详情
                    }else if (view.getId() == R.id.root_view) {
                        if(!systemMessageInfo.hasEllipsis && systemMessageInfo.readStatus.equals("0")){
                            getPresenter().editMessageStatus(systemMessageInfo.id,position,systemMessageInfo);//修改消息  设置已读
                            notifyMsgStatus(position,systemMessageInfo);

                            /*设置未读item*/
                            if(getNoticeType().equals("0")){
                                MessageCenterUnReadMsg.getInstance().setSystemMsgChange();
                            }else if(getNoticeType().equals("1")){
                                MessageCenterUnReadMsg.getInstance().setCourseMsgChange();
                            }

                            NotifyUnReadNumEv ev = new NotifyUnReadNumEv();
                            EventBus.getDefault().post(ev);//通知 -》 消息中心更新-未读数量
                        }

                    }
                }
            });
        }
        return systemMessageListAdapter;
    }

    @Override
    public void allMessageBeRead(){
        for (int i = 0; i < systemMessageListAdapter.getData().size(); i++) {
            if(systemMessageListAdapter.getData().get(i).readStatus.equals("0")){
                systemMessageListAdapter.getData().get(i).readStatus = "1";
            }
        }
        systemMessageListAdapter.notifyDataSetChanged();
    }

    public void notifyMsgStatus(int position,SystemMessageInfo info){
        info.readStatus = "1";
        systemMessageListAdapter.setData(position,info);
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {

                @Override
                public void onFail(View view, int type, ErrorHandlingInfo tag) {
                    TextView hintTips = view.findViewById(R.id.iv_msg);
                    ImageView imageView = view.findViewById(R.id.iv_img);
                    // 1: 刷新后无数据
                    if (type == 1) {
                        imageView.setImageResource(R.drawable.ic_fail_message);
                        if(getNoticeType().equals("0")){
                            hintTips.setText("暂⽆通知内容");
                        }else if(getNoticeType().equals("1")){
                            hintTips.setText("暂无公告内容");
                        }else{
                            hintTips.setText("暂无消息内容");
                        }
                    }
                    imageView.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getRefreshView().autoRefresh();//刷新数据
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    @Override
    public RefreshLoadMoreManage<SystemMessageInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getSystemMessageListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }
}
