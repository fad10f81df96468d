/*
 * Fills a list with ten blank CourseInfo items shown by CourseListAdapter under a gray divider,
 * and logs the list's measured height. No data is loaded from the network.
 */
package com.taltalio.zjyd_android.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.CourseListAdapter;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.utils.rv.DividerItemDecorationCopy;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TestCaFragment extends BaseFragment {

    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit binds ivList, so it must run before the list is configured.
        onInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ivList.setLayoutManager(layoutManager);
        DividerItemDecorationCopy dividerItemDecorationCopy = new DividerItemDecorationCopy(getActivity(),
                1);
        // Throws straight away if the divider drawable cannot be loaded, instead of setting a null
        // drawable.
        dividerItemDecorationCopy.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_split_line_gray)));
        ivList.addItemDecoration(dividerItemDecorationCopy);

        List<CourseInfo> dataVoList = new ArrayList<>();

        // Ten empty items, so each row shows the adapter's default rendering of a blank course.
        for (int i = 0; i < 10; i++) {
            dataVoList.add(new CourseInfo());
        }

        CourseListAdapter courseListAdapter = new CourseListAdapter(R.layout.item_courses_list, dataVoList);

        ivList.setAdapter(courseListAdapter);

        // Measured right after the adapter is set, so the logged value depends on when measuring
        // happens.
        Log.d("HomeFra", "ivList getMeasuredHeight()：" + SizeUtils.getMeasuredHeight(ivList));

    }

    private void onInit() {
        setContentView(R.layout.fragment_cf);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Scrolls the RecyclerView itself to its first item.
     */
    public void scrollToTop() {
        ivList.scrollToPosition(0);
    }

}
