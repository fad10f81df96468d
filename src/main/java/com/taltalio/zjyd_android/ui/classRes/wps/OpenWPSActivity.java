/*
 * Activity that displays a class resource document inside a SuperFileView. onInit reads the
 * ClassResInfo extra and stores it in the presenter; start() then sets the title and calls show()
 * on the container. When the container calls its OnGetFilePathListener, the activity builds a file
 * name from fileId plus an optional suffix and passes it to the presenter's openFile. That call
 * either displays a cached file or downloads it first, then calls back displayFile.
 */
package com.taltalio.zjyd_android.ui.classRes.wps;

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
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.ClassResInfo;
import com.taltalio.zjyd_android.views.SuperFileView;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.io.File;

public class OpenWPSActivity extends BaseLoadDialogActivity<IOpenWPSContract.IPresenter> implements IOpenWPSContract.IView {


    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_container)
    SuperFileView ivContainer;


    /**
     * Stores the resource under the "classResInfo" key, which onInit reads back.
     */
    public static void start(Activity activity, ClassResInfo classResInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classResInfo", classResInfo);
        StartUtil.start(activity, OpenWPSActivity.class, bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_wps;
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(EmptyUtils.isEmptyToString(pageTitle));
    }

    @Override
    protected IOpenWPSContract.IPresenter createPresenter() {
        return new OpenWPSPresenter();
    }

    /**
     * onInit must run first: it binds ivContainer, which onListener uses. It also stores the
     * ClassResInfo, which start() reads for the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        // Stops the container's display after the base teardown; skipped when the field is null.
        super.onDestroy();
        if (ivContainer != null) {
            ivContainer.onStopDisplay();
        }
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
        ClassResInfo classResInfo = (ClassResInfo) getIntent().getSerializableExtra("classResInfo");
        getPresenter().setClassResInfo(classResInfo);
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivContainer.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView) {
                // Example: fileId "42" with fileSuffix "pdf" gives "42.pdf", while an empty suffix
                // gives just "42" with no trailing dot.
                StringBuilder builder = new StringBuilder();
                builder.append(getPresenter().getClassResInfo().fileId);
                if (!EmptyUtils.isEmpty(getPresenter().getClassResInfo().fileSuffix)) {
                    builder.append(".");
                    builder.append(getPresenter().getClassResInfo().fileSuffix);
                }
                getPresenter().openFile(builder.toString());
            }
        });
    }

    @Override
    public void show() {
        ivContainer.show();
    }

    /**
     * The presenter calls this with the cache file, either after a cache hit or after a successful
     * download.
     */
    @Override
    public void displayFile(File file) {
        ivContainer.displayFile(file);
    }
}
