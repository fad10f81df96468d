/*
 * Shows the class-code page: four number fields, a placeholder image, a close button and a
 * description under a title bar. onCreate binds the views, sets up the immersive status bar,
 * attaches the click listener and then starts the presenter, which supplies the page title through
 * setPageTitle. Only the back button gets a listener, and it closes the page.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class ClassCodeActivity extends BaseActivity<IClassCodeContract.IPresenter> implements IClassCodeContract.IView {


    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceholder;
    @BindView(R.id.iv_number_1)
    TextView ivNumber1;
    @BindView(R.id.iv_number_2)
    TextView ivNumber2;
    @BindView(R.id.iv_number_3)
    TextView ivNumber3;
    @BindView(R.id.iv_number_4)
    TextView ivNumber4;
    @BindView(R.id.iv_close_btn)
    Button ivCloseBtn;
    @BindView(R.id.iv_description)
    TextView ivDescription;


    /**
     * One listener is shared by click targets and dispatches on the view id; at present only the
     * back-button id is handled.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_back_btn) {
                finish();

            }
        }
    };


    @Override
    public void setPageTitle(String title) {
        // Called back by the presenter's start, so ivTitle must already be bound by then.
        ivTitle.setText(title);
    }

    @Override
    protected IClassCodeContract.IPresenter createPresenter() {
        return new ClassCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run before onListener: ButterKnife.bind fills ivTitleBackBtn, which is null
        // until then, so setting its listener first would fail.
        onInit();
        onListener();
        // The presenter starts last because its start sets the title through ivTitle, which
        // binding has just filled in.
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }

    /**
     * titleBar(ivTitleRoot) needs the bound title root, so binding happens first within this
     * method.
     */
    private void onInit() {
        //初始化Butter Knife
        ButterKnife.bind(this);
        //初始化沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

    }
}
