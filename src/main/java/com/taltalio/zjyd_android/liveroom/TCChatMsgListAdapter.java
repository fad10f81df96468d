/*
 * Adapts a list of TCChatEntity rows to a ListView. Each row is one TextView showing the sender
 * and the content joined by a full-width colon. Type 0 uses the chat text colour and every other
 * type uses the notice colour. The adapter keeps the ListView so that each data change also
 * scrolls to the last row.
 */
package com.taltalio.zjyd_android.liveroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android.R;

import java.util.ArrayList;

/**
 * 直播聊天列表：每行为“发送者：内容”，系统提示（加入、离开）用另一种颜色。
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private ArrayList<TCChatEntity> data;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> data) {
        this.context = context;
        this.listView = listView;
        // data is the caller's own list. Rows appear after the caller adds to it and calls
        // notifyDataSetChanged.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are. The layout's root must be a TextView, because
            // the row view is cast directly.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_chat, parent, false);
        }
        TCChatEntity item = data.get(position);
        TextView tv = (TextView) convertView;
        tv.setText(item.getSenderName() + "：" + item.getContent());
        tv.setTextColor(ContextCompat.getColor(context, item.getType() == 0 ? R.color.live_chat_text : R.color.live_chat_notice));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The refresh runs first, so the new last row exists when it is selected.
        super.notifyDataSetChanged();
        // 新消息总在最后一行
        listView.setSelection(getCount() - 1);
    }
}
