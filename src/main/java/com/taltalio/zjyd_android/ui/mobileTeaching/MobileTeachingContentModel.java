package com.taltalio.zjyd_android.ui.mobileTeaching;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.ActListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The first argument values run out of sequence (7, 0, 1, 4, 3, 2, 8, 5); list position alone sets
 * the order the view receives. A new list is built per call.
 */
public class MobileTeachingContentModel implements IMobileTeachingContentContract.IModel {

    @Override
    public List<ActListBean> getActListData() {
        List<ActListBean> list=new ArrayList<>();
        list.add(new ActListBean(7, R.drawable.ic_mobile_teaching_hdx,"图片"));
        list.add(new ActListBean(0, R.drawable.ic_mobile_teaching_hd2,"签到"));
        list.add(new ActListBean(1, R.drawable.ic_mobile_teaching_hd3,"抢答"));
        list.add(new ActListBean(4, R.drawable.ic_mobile_teaching_hd4,"投票"));
        list.add(new ActListBean(3, R.drawable.ic_mobile_teaching_hd5,"讨论"));
        list.add(new ActListBean(2, R.drawable.ic_mobile_teaching_hd6,"随机选人"));
        list.add(new ActListBean(8, R.drawable.ic_mobile_teaching_hd7,"视频"));
        list.add(new ActListBean(5, R.drawable.ic_mobile_teaching_hd8,"分组"));
        return list;
    }
}
