/*
 * Shows the signed-in user's page. On its first lazy creation it inflates and binds the layout,
 * fills the school line and the live-replay entry from UserManage, attaches one shared debounced
 * click listener to the entry rows and starts the presenter. Each lazy start asks the presenter
 * for user info, and the data comes back through the IView setters. Clicks are sent by view id to
 * other screens, to the host MainActivity's update request or to a sign-out confirmation dialog.
 * The phone number is masked before it is shown.
 */
package com.taltalio.zjyd_android.ui.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.live.replayList.LiveReplayActivity;
import com.taltalio.zjyd_android.ui.login.LoginActivity;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.myCourse.FindActivity;
import com.taltalio.zjyd_android.ui.myMainCourse.MyMainClassActivity;
import com.taltalio.zjyd_android.ui.personalInfo.PersonalInfoActivity;
import com.taltalio.zjyd_android.ui.resetPasswordNew.ResetPasswordNewActivity;
import com.taltalio.zjyd_android.ui.resetPhone.ResetPhoneActivity;
import com.taltalio.zjyd_android.ui.videoRecorder.VideoRecorderActivity;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class MineFragment extends BaseFragment<IMineContract.IPresenter> implements IMineContract.IView {


    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.userInfo)
    ConstraintLayout userInfo;
    @BindView(R.id.iv_mine_sj)
    TextView ivMineSj;
    @BindView(R.id.iv_mine_sj_btn)
    RelativeLayout ivMineSjBtn;
    @BindView(R.id.iv_mine_mm)
    TextView ivMineMm;
    @BindView(R.id.iv_mine_mm_btn)
    RelativeLayout ivMineMmBtn;
    @BindView(R.id.iv_mine_gx)
    TextView ivMineGx;
    @BindView(R.id.iv_mine_gx_btn)
    RelativeLayout ivMineGxBtn;
    @BindView(R.id.iv_mine_sign_out_btn)
    RelativeLayout ivMineSignOutBtn;
    @BindView(R.id.iv_mine_kc)
    TextView ivMineKc;
    @BindView(R.id.iv_mine_kc_btn)
    RelativeLayout ivMineKcBtn;
    @BindView(R.id.iv_mine_kt)
    TextView ivMineKt;
    @BindView(R.id.iv_mine_kt_btn)
    RelativeLayout ivMineKtBtn;

    @BindView(R.id.iv_mine_zb)
    TextView ivMineZb;
    @BindView(R.id.iv_mine_zb_btn)
    RelativeLayout ivMineZbBtn;

    @BindView(R.id.school)
    TextView mSchool;

    /**
     * One listener serves every row by switching on the clicked view's id. A row responds only if
     * its id has a case here and the row is registered in onListener.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_mine_zb_btn:
                    LiveReplayActivity.start(getActivity());
                    break;
                case R.id.iv_mine_sj_btn:
                    // Passes the phone number held in UserManage, not the masked text shown on the
                    // row.
                    ResetPhoneActivity.start(getActivity(), UserManage.getInstance().getUser().telNum);
                    break;
                case R.id.iv_mine_mm_btn:
                    ResetPasswordNewActivity.start(getActivity());
                    break;
                case R.id.iv_mine_gx_btn:
                    ((MainActivity) getActivity()).appUpdateNR();
                    break;
                case R.id.iv_mine_sign_out_btn:
                    showSignOutHint();
                    break;
                // Tapping anywhere on the user-info header opens the personal info screen.
                case R.id.userInfo:
                    StartUtil.start(getActivity(), PersonalInfoActivity.class);
                    break;
                case R.id.iv_mine_kc_btn:
                    MyMainClassActivity.start(getActivity());
                    break;
                case R.id.iv_mine_kt_btn:
                    FindActivity.start(getActivity());
                    break;
            }
        }
    };

    @Override
    protected IMineContract.IPresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The order matters: onInit inflates and binds the views that onListener then attaches
        // listeners to, and the presenter starts only after both are done.
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // This runs on every lazy start, not only at creation, so user info is requested again
        // each time the page starts.
        getPresenter().userInfoNR();
    }

    private void onInit() {
        setContentView(R.layout.fragment_mine);
        // Binding must come after setContentView, because the bound fields are looked up in the
        // content view.
        ButterKnife.bind(this, getContentView());

        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);
        ivTitle.setText("我 的");
        // INVISIBLE, unlike GONE, keeps the button's space in the title bar.
        ivTitleBackBtn.setVisibility(View.INVISIBLE);


        // Without a unit name, the school view keeps the text and style the layout gives it. Only
        // a non-empty name gets the black colour, the school icon and the padding.
        if (!EmptyUtils.isEmpty(UserManage.getInstance().getUser().unitName)) {
            mSchool.setText(UserManage.getInstance().getUser().unitName);
            mSchool.setTextColor(ContextCompat.getColor(getActivity(), R.color.tcBlack));
            mSchool.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_school, 0, 0, 0);
            // getDimension returns a pixel value as a float, which is truncated to int for the
            // padding call.
            mSchool.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.dp_5));
        }
        // The live-replay row is shown only when UserManage reports that live is enabled; GONE
        // also removes the row's space.
        if (UserManage.getInstance().isVisLive()) {
            ivMineZbBtn.setVisibility(View.VISIBLE);
        } else {
            ivMineZbBtn.setVisibility(View.GONE);
        }
    }

    private void onListener() {
        ivMineZbBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineSjBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineMmBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineGxBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineSignOutBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineKcBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineKtBtn.setOnClickListener(onNoDoubleClickListener);
        userInfo.setOnClickListener(onNoDoubleClickListener);
    }

    private void showSignOutHint() {
        DialogManage.createHintDialog()
                .setMsg("是否退出当前登录")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint the) {
                        // Confirming opens LoginActivity through StartUtil with the flag true.
                        // Cancelling does nothing, so the user stays on this page.
                        StartUtil.start(getActivity(), LoginActivity.class, true);
                    }

                    @Override
                    public void onCancel(DialogHint the) {

                    }
                })
                .show(getActivity().getSupportFragmentManager(), "退出登录提示");
    }

    private void startVideoRecorderPage() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        // All four permissions must be granted before the recorder opens. Only onAcceptedAll is
        // handled, so a denial has no effect here.
        XPermission.getInstance()
                .with(getActivity())
                .setDeniedNumberMax(2)
                .checkPermission(permissions, new IXPermissionCallback() {
                    @Override
                    public void onAcceptedAll() {
                        StartUtil.start(getActivity(), VideoRecorderActivity.class);
                    }
                });
    }


    @Override
    public void setUserAvatar(String url) {
        // The same default header image is used both while the avatar loads and when loading
        // fails.
        ImageManage.getInstance().displayImage(getActivity(), ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(ivAvatar)
                .setPlaceHolder(R.drawable.ic_default_teacher_header_l)
                .setError(R.drawable.ic_default_teacher_header_l)
                .build());
    }

    @Override
    public void setUserName(String name) {
        ivName.setText(EmptyUtils.isEmptyToString(name));
    }

    @Override
    public void setUserGender(String gender) {
    }

    @Override
    public void setUserBirthday(String birthday) {
    }

    @Override
    public void setUserBindPhoneNumber(String phoneNumber) {
        // An empty number is shown as an empty string instead of being masked.
        if (EmptyUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        } else {
            // Keeps the first three characters and characters eight to eleven, so 13812345678
            // becomes 138****5678. The number needs at least 11 characters, or substring throws
            // StringIndexOutOfBoundsException. Any characters after the eleventh are dropped.
            phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        ivMineSj.setText(EmptyUtils.isEmptyToString(phoneNumber));
    }

    @Override
    public void setVersionName(String str) {
        // The version text follows the "版本号" prefix directly, with no separator.
        ivMineGx.setText("版本号" + str);
    }


}
