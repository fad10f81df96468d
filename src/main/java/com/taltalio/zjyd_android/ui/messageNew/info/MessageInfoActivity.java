package com.taltalio.zjyd_android.ui.messageNew.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

/**
 * @描述 消息详情-详情页
 */

public class MessageInfoActivity extends BaseActivity<IMessageInfoContract.IPresenter> implements IMessageInfoContract.IView  {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_message_title)
    TextView ivMessageTitle;
    @BindView(R.id.iv_message_create_name)
    TextView ivMessageCreateName;
    @BindView(R.id.iv_message_create_date)
    TextView ivMessageCreateDate;
    @BindView(R.id.iv_message_content)
    TextView ivMessageContent;

    public static void start(Activity mActivity, SystemMessageInfo messageInfo, String noticeType) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("messageInfo", messageInfo);
        mBundle.putString("noticeType", noticeType);
        StartUtil.start(mActivity, MessageInfoActivity.class, mBundle);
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
    protected IMessageInfoContract.IPresenter createPresenter() {
        return new MessageInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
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
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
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


    @Override
    public SystemMessageInfo getIntentMessageInfo() {
        SystemMessageInfo sysMessageInfo = (SystemMessageInfo) getIntent().getSerializableExtra("messageInfo");

        return sysMessageInfo;
    }

    @Override
    public void setMessageTitle(String messageTitle) {
        ivMessageTitle.setText(EmptyUtils.isEmptyToString(messageTitle));
    }

    @Override
    public void setMessageCreateName(String messageCreateName) {
        ivMessageCreateName.setText(EmptyUtils.isEmptyToString(messageCreateName));
    }

    @Override
    public void setMessageCreateDate(String messageCreateDate) {
        ivMessageCreateDate.setText(EmptyUtils.isEmptyToString(messageCreateDate));
    }

    @Override
    public void setMessageContent(String messageContent) {
        ivMessageContent.setText(EmptyUtils.isEmptyToString(messageContent));
    }

}
