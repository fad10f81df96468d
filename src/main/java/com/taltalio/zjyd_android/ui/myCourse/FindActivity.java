/*
 * Hosts two swipeable tabs, the today's class list and a placeholder page, under a title bar with
 * a back button. onCreate binds the views. setupPage then joins the FixedIndicatorView and
 * SViewPager through an IndicatorViewPager fed by TabAdapter, and onInit styles the system bars
 * and sets the title. TabAdapter's label array sets both the tab count and the tab texts, while
 * getFragmentForPage maps the same positions to fragments, so the two must stay in step.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.utils.ScreenUtil;
import com.taltalio.zjyd_android.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.StartUtil;

public class FindActivity extends BaseActivity {
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_p1)
    View ivP1;

    public static void start(Activity activity) {
        StartUtil.start(activity, FindActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate and before setupPage and onInit, because both
        // dereference bound fields.
        ButterKnife.bind(this);
        setupPage();
        onInit();
    }

    private void onInit() {
        // titleBar(ivTitleRoot) makes ImmersionBar adjust the title bar so it sits below the
        // transparent status bar instead of under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        ivTitle.setText("我的课堂");
        onListener();
    }

    private void setupPage() {
        // The drawable is used as the sliding marker under the selected tab.
        final DrawableBar indicatorThumbView2 = new DrawableBar(this, R.drawable.ic_tab_find);
        ivIndicator.setScrollBar(indicatorThumbView2);
        OnTransitionTextListenerCopy2 onTransitionListener = new OnTransitionTextListenerCopy2().setSize(15, 15).setColor(ContextCompat.getColor(this, R.color.tcBlue), ContextCompat.getColor(FindActivity.this, R.color.tcBlack));
        ivIndicator.setOnTransitionListener(onTransitionListener);
        // A limit of 2 keeps up to two pages on each side alive. With only two tabs, neither
        // fragment is destroyed when switching.
        ivViewpager.setOffscreenPageLimit(2);
        // Lets the user swipe between pages as well as tapping the tabs.
        ivViewpager.setCanScroll(true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(new TabAdapter(this, getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener((position, prePosition) -> {
        });
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Position 0 shows the today's class label and position 1 the other label; the length, 2,
         * is the tab count.
         */
        private String[] versions = new String[]{"今日课堂", "其他"};
        private LayoutInflater mInflater;

        public TabAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return versions.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, so the item_tab_find root must be a TextView, because
            // of the cast below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find, container, false);
            }
            // The view is inflated with the container as root but not attached, so it carries the
            // container's layout params. The 7dp bottom margin, converted to pixels, is reapplied
            // on every call, even for recycled views.
            setMargins(convertView, 0, 0, 0, (int) ScreenUtil.dp2px(7));
            TextView textView = (TextView) convertView;
            textView.setText(versions[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case 0:
                    return new MyClassFragmentNew();
                case 1:
                    return new StayTunedFragment();
            }
            // Only reached for positions outside 0 and 1, which getCount never allows.
            return null;
        }

        private void setMargins(View v, int l, int t, int r, int b) {
            // If the params are not margin params, the margin is skipped without error.
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
                v.requestLayout();
            }
        }
    }
}
