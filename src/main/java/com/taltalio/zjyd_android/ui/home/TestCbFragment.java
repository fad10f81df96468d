/*
 * Builds a screen with a collapsing app bar, a title bar whose right-hand buttons swap as the bar
 * collapses, and a two-tab pager. On lazy view creation, it sets the layout, binds the views, pads
 * the coordinator below the status bar, measures the title bar, and listens for app-bar offset
 * changes before building the pager. The measured title height is shared by the offset listener
 * and getAlphaFloat. Tabs use TestCaFragment and StayTunedFragment, switched through a fixed
 * indicator.
 */
package com.taltalio.zjyd_android.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.myCourse.StayTunedFragment;
import com.taltalio.zjyd_android.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

public class TestCbFragment extends BaseFragment {
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_right_btn_copy)
    TextView ivTitleRightBtnCopy;
    @BindView(R.id.iv_title_right_btn_copy2)
    TextView ivTitleRightBtnCopy2;

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;

    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;

    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Measured once during view creation and used as the collapse threshold; it stays 0 if the
     * measurement gives 0.
     */
    int titleRootHeight;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cs);

        ButterKnife.bind(this, getContentView());

        int statusHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Top padding equal to the status-bar height keeps the coordinator content below the
        // status bar.
        coordinator.setPadding(0, statusHeight, 0, 0);
        ivRefresh.setEnableLoadMore(false);

        // Measured before the listener is added, because the listener reads this value on every
        // offset change.
        titleRootHeight = SizeUtils.getMeasuredHeight(ivTitleRoot);
        Log.d("CsFragment", "ivTitleRoot Height：" + titleRootHeight);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // scrollRangeY is the collapse distance still left. For example, with a range of
                // 300 and a title height of 60, an offset of -300 gives 0, which shows the copy
                // button; an offset of -250 gives 50, which is at most 60, so copy2 replaces the
                // right button.
                int scrollRangeY = appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset);
                if (scrollRangeY == 0) {
                    ivTitleRightBtnCopy.setVisibility(View.VISIBLE);
                } else {
                    ivTitleRightBtnCopy.setVisibility(View.GONE);
                }
                Log.d("CsFragment", "scrollY：" + scrollRangeY);
                if (scrollRangeY <= titleRootHeight) {
                    // INVISIBLE keeps the button's space in the title bar, so swapping buttons
                    // does not shift the layout.
                    ivTitleRightBtn.setVisibility(View.INVISIBLE);
                    ivTitleRightBtnCopy2.setVisibility(View.VISIBLE);
                } else {
                    ivTitleRightBtn.setVisibility(View.VISIBLE);
                    ivTitleRightBtnCopy2.setVisibility(View.INVISIBLE);
                }
            }
        });
        setupPage();
    }

    /**
     * Alpha for the title: 1 at 0, falling linearly to 0 at the title height.
     */
    private float getAlphaFloat(int scrollRangeY) {
        float alpha = 0;
        if (scrollRangeY == 0) {
            return 1F;
        } else if (scrollRangeY < titleRootHeight) {
            // For example, a title height of 100 and a range of 25 give 0.25, so the alpha is
            // 0.75. The zero check above means a title height of 0 is never used as a divisor.
            double z = scrollRangeY, y = titleRootHeight;
            alpha = (float) (z * (1 / y));
            return 1F - alpha;
        }
        return 0F;
    }


    private void setupPage() {
        // Without an activity there is no context for the drawable bar, colors or inflater, so
        // setup is skipped.
        if (getActivity() == null) {
            return;
        }
        DrawableBar drawableBar = new DrawableBar(getActivity(), R.drawable.ic_tab_find);

        ivIndicator.setScrollBar(drawableBar);

        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setSize(17, 15).setColor(ContextCompat.getColor(getActivity(), R.color.tcOrange),
                ContextCompat.getColor(getActivity(), R.color.tcBlack)));

        // A limit of 2 keeps both tab pages alive, and setCanScroll(false) turns off swiping, so
        // pages change only through the indicator.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(false);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);

        indicatorViewPager.setAdapter(new TestCbFragment.TabAdapter(getActivity(), getChildFragmentManager()));

        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {

        });
    }

    /**
     * Tab titles and page fragments are matched by position; getCount follows the title array, so
     * the switch in getFragmentForPage must cover every title index.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] versions = {"推荐课程", "机构课程"};
        private LayoutInflater mInflater;

        public TabAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return versions.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a tab view when one is passed in; item_tab_find must have a TextView as its
            // root, or the cast below fails.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find, container, false);
            }

            TextView textView = (TextView) convertView;

            textView.setText(versions[position]);

            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            // Creates a new fragment on each call; any position other than 0 or 1 returns null.
            switch (position) {
                case 0:
                    return new TestCaFragment();
                case 1:
                    return new StayTunedFragment();
            }
            return null;
        }

        private void setMargins(View view, int left, int top, int right, int bottom) {

            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                p.setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

}
