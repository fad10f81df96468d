/*
 * Supplies tabs and pages to an IndicatorViewPager from a list of IndicatorComBean. Each bean
 * gives a tab name, a total and a ready-made Fragment. Tab views are inflated from item_tab_common
 * only when no convertView is offered, and are otherwise reused. The tab text reads "name(total)"
 * while enableNumber is true, which is the default, and otherwise shows just the name. setNewData
 * swaps the list and calls notifyDataSetChanged so the indicator and pager rebuild.
 */
package com.taltalio.zjyd_android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.IndicatorComBean;

import java.util.List;

public class IndicatorPagerComAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<IndicatorComBean> mData;
    private boolean enableNumber = true;

    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<IndicatorComBean> getData() {
        return mData;
    }

    public void setNewData(List<IndicatorComBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh, so it affects tab views built after the change, such as those built after
     * the next setNewData.
     */
    public void setEnableNumber(boolean enableNumber) {
        this.enableNumber = enableNumber;
    }

    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager, List<IndicatorComBean> mData) {
        this(context, fragmentManager);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // The list must be set, through the three-argument constructor or setNewData, before the
        // pager asks for the count.
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_common, container, false);
        }
        TextView tvMsg = (TextView) convertView.findViewById(R.id.iv_msg);
        if (enableNumber) {
            // With enableNumber on, a bean named "Week" with total 5 shows "Week(5)".
            tvMsg.setText(mData.get(position).name + "(" + mData.get(position).total + ")");
        } else {
            tvMsg.setText(mData.get(position).name);
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the Fragment held in the bean, so repeated calls for a position give the same
        // instance.
        return mData.get(position).fragment;
    }
}
