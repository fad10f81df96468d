/*
 * Shows the current user's avatar, name, gender and birthday, all read from UserManage, under a
 * title bar whose only action is going back. No presenter is used. onCreate binds the views,
 * styles the system bars, then fills in the title and the data. That order matters because the
 * last two steps write to fields that binding assigns.
 */
package com.taltalio.zjyd_android.ui.personalInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.utils.ParsingUtils;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Each bound field stays null until ButterKnife.bind in onInit assigns it the view with the
     * matching id.
     */
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.iv_header_btn)
    RelativeLayout ivHeaderBtn;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_name_btn)
    RelativeLayout ivNameBtn;
    @BindView(R.id.iv_gender)
    TextView ivGender;
    @BindView(R.id.iv_gender_btn)
    RelativeLayout ivGenderBtn;
    @BindView(R.id.iv_birthday)
    TextView ivBirthday;
    @BindView(R.id.iv_birthday_btn)
    RelativeLayout ivBirthdayBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Returning null leaves this screen without a presenter, so nothing here relies on one.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run first, because setupTitle and setupData both use the bound views.
        onInit();
        setupTitle();
        setupData();
    }

    /**
     * Calls getUser once per field, so a user must be present when this runs. The avatar uses the
     * default header drawable both while loading and if loading fails.
     */
    private void setupData() {
        //显示头像
        ImageManage.getInstance().displayImage(this, ImageConfigImpl
                .builder()
                .setUrl(UserManage.getInstance().getUser().portraitId)
                .setImageView(ivHeader)
                .setPlaceHolder(R.drawable.ic_default_teacher_header_l)
                .setError(R.drawable.ic_default_teacher_header_l)
                .build());

        ivName.setText(EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().humanName));
        // sex is an int, so ParsingUtils maps it to display text rather than showing the number.
        ivGender.setText(ParsingUtils.getGenderByInt(UserManage.getInstance().getUser().sex));
        ivBirthday.setText(EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().birthday));
    }

    private void onInit() {
        ButterKnife.bind(this);
        // titleBar(ivTitleRoot) has ImmersionBar pad the title bar so its contents sit below the
        // transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏暗色字体
                .navigationBarDarkIcon(true) //导航栏暗色图标
                .navigationBarColor(R.color.colorWhite) //导航栏色值
                .transparentStatusBar() //透明状态栏
                .titleBar(ivTitleRoot)
                .init();
    }

    private void setupTitle() {
        ivTitle.setText("个人信息");
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }
}
