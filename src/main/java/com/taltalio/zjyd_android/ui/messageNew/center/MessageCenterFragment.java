/*
 * Loads one summary row per message type for the current user, shows each row's unread count, and
 * opens that type's list on tap. Counts come from the server each time the page starts and are
 * copied into the MessageCenterUnReadMsg singleton. When a list marks messages read, a
 * NotifyUnReadNumEv makes this page copy the singleton's numbers back into its rows. After either
 * path, showUnReadNum totals the counts, redraws the list and posts a MainMessageRedPointEvent.
 */
package com.taltalio.zjyd_android.ui.messageNew.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.ui.messageNew.entity.MessageCenterInfo;
import com.taltalio.zjyd_android.ui.messageNew.event.MainMessageRedPointEvent;
import com.taltalio.zjyd_android.ui.messageNew.system.SystemMessageActivity;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 消息中心：各类消息的未读数量，点开进入该类消息列表；驱动底部"消息"红点
 */
public class MessageCenterFragment extends BaseLoadDialogFragment {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;

    /**
     * Built lazily by getMessageCenterAdapter, so the event handler and the network callback can
     * use it even before the lazy view exists.
     */
    private BaseQuickAdapter<MessageCenterInfo, BaseViewHolder> messageCenterAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_message_center);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());
        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        ivTitle.setText("消息");
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.setAdapter(getMessageCenterAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the views, so count events arrive before the
        // lazy view is built. It is unregistered in onDestroy to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 每次显示时重新获取未读数量（从消息列表返回时也会走这里）
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        messageCenterListNR();
    }

    /**
     * 消息列表中设为已读后更新未读数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NotifyUnReadNumEv(NotifyUnReadNumEv ev) {
        // Only the system and interactive rows take numbers from the singleton. Rows of other
        // types keep the count last fetched.
        for (MessageCenterInfo info : getMessageCenterAdapter().getData()) {
            if (MessageCenterInfo.MESSAGE_SYSTEM.equals(info.noticeType)) {
                info.num = MessageCenterUnReadMsg.getInstance().getSystemMsgUnReadNum();
            } else if (MessageCenterInfo.MESSAGE_INTERACTIVE.equals(info.noticeType)) {
                info.num = MessageCenterUnReadMsg.getInstance().getCourseMsgUnReadNum();
            }
        }
        showUnReadNum();
    }

    private BaseQuickAdapter<MessageCenterInfo, BaseViewHolder> getMessageCenterAdapter() {
        if (messageCenterAdapter == null) {
            messageCenterAdapter = new BaseQuickAdapter<MessageCenterInfo, BaseViewHolder>(R.layout.item_message_center, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MessageCenterInfo item) {
                    ImageManage.getInstance().displayImageDefault(mContext, item.coverImg, helper.<ImageView>getView(R.id.iv_img));
                    helper.setText(R.id.iv_name, EmptyUtils.isEmptyToString(item.noticeTypeName))
                            .setText(R.id.iv_content, EmptyUtils.isEmptyToString(item.content))
                            .setText(R.id.iv_num, item.num > 99 ? "99+" : String.valueOf(item.num));
                    helper.getView(R.id.iv_num).setVisibility(item.num > 0 ? View.VISIBLE : View.GONE);
                }
            };
            messageCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem returns null for a position outside the data, and the tap is then
                    // ignored.
                    MessageCenterInfo info = messageCenterAdapter.getItem(position);
                    if (info != null) {
                        // The list screen is chosen by noticeType alone.
                        SystemMessageActivity.start(getActivity(), info.noticeType);
                    }
                }
            });
        }
        return messageCenterAdapter;
    }

    private void messageCenterListNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", UserManage.getInstance().getUserId());
        // No loading dialog is passed, so refreshes happen quietly. onError does nothing, so the
        // rows and counts already shown stay as they are.
        Api.g(ApiManage.getSystemApi().getMessageCenterList(map), getActivity(), null, new OnNetWorkResponse<List<MessageCenterInfo>>() {
            @Override
            public void onSuccess(List<MessageCenterInfo> list) {
                // The singleton is updated before the rows are replaced, so a later
                // NotifyUnReadNumEv starts from these server numbers.
                for (MessageCenterInfo info : list) {
                    if (MessageCenterInfo.MESSAGE_SYSTEM.equals(info.noticeType)) {
                        MessageCenterUnReadMsg.getInstance().setSystemMsgUnReadNum(info.num);
                    } else if (MessageCenterInfo.MESSAGE_INTERACTIVE.equals(info.noticeType)) {
                        MessageCenterUnReadMsg.getInstance().setCourseMsgUnReadNum(info.num);
                    }
                }
                getMessageCenterAdapter().setNewData(list);
                showUnReadNum();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
            }
        });
    }

    private void showUnReadNum() {
        int num = 0;
        for (MessageCenterInfo info : getMessageCenterAdapter().getData()) {
            // Negative counts add nothing. Counts of 3, -1 and 120 give a total of 123, and the
            // posted event then carries true and 123.
            num += Math.max(info.num, 0);
        }
        // A full redraw is needed because the event handler changes item counts in place, without
        // telling the adapter.
        getMessageCenterAdapter().notifyDataSetChanged();
        EventBus.getDefault().post(new MainMessageRedPointEvent(num > 0, num));
    }
}
