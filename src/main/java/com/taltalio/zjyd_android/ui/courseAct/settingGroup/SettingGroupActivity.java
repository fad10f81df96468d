/*
 * Screen where the user enters how many groups to create. The course and class info come in
 * through intent extras written by start. On a valid entry it builds a SetGroupRq and passes it to
 * the presenter. The presenter answers through turnNext, which opens SettingGroupResultActivity
 * with the new activity id and closes this screen, or through moreThanStuNumError, which shows a
 * one-button dialog and clears the input. ButterKnife binding in onCreate must run before any
 * listener or view access.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.requestVo.SetGroupRq;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.SettingGroupResultActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class SettingGroupActivity extends BaseLoadDialogActivity<ISettingGroupContract.IPresenter> implements ISettingGroupContract.IView {


    @BindView(R.id.SettingGroupSe)
    LinearLayout SettingGroupSe;
    @BindView(R.id.SettingGroupStart)
    TextView SettingGroupStart;
    @BindView(R.id.SetGroupNum)
    EditText SetGroupNum;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;

    /**
     * Reads the extra again on each call rather than caching it, so it reflects whatever the
     * intent holds under the "classInfo" key that start writes.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    /**
     * The keys used here must match those read by getCourseInfo and getClassInfo, or those getters
     * return null.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable ("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(activity, SettingGroupActivity.class, bundle);
    }

    @Override
    protected ISettingGroupContract.IPresenter createPresenter() {
        return new SettingGroupPresenter();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_setting_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields. It has to come before ivTitle, ivTitleRoot and
        // setListener use them, or they would still be null.
        ButterKnife.bind(this);
        ivTitle.setText("设置分组");
        // titleBar(ivTitleRoot) pads the title bar below the transparent status bar, so the title
        // does not sit under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        setListener();
    }

    private void setListener() {
        // OnNoDoubleClickListener filters rapid repeat taps, so finish and the request below are
        // not triggered twice by one double tap.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        SettingGroupStart.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The text is trimmed before checking, so " 3 " is accepted as "3". An empty field
                // or exactly "0" is rejected with a toast. Any other string is sent unchanged,
                // because the check does not parse it as a number.
                if (EmptyUtils.isEmpty(SetGroupNum.getText().toString().trim()) || SetGroupNum.getText().toString().trim().equals("0")) {
                    ToastManage.show("请正确设置分组数");
                    return;
                } else {

                    SetGroupRq rq = new SetGroupRq();
                    // Catalog, classroom and course ids all come from the class info extra. The
                    // step id comes from the StepIdSave singleton, which must already hold the
                    // current step.
                    rq.catalogId = getClassInfo().catalogId;
                    rq.classroomId = getClassInfo().id;
                    rq.courseId = getClassInfo().courseId;
                    rq.stepId = StepIdSave.getInstance().getStepId();
                    // num is sent as the trimmed string, not parsed, so the server does the
                    // numeric check.
                    rq.num = SetGroupNum.getText().toString().trim();
                    // Any answer arrives asynchronously through turnNext or moreThanStuNumError.
                    getPresenter().setGroup(rq);
                }

            }
        });


        // Toggles the hint with focus so it does not overlap typed text. Gaining focus also raises
        // the soft keyboard.
        SetGroupNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //提示文字在焦点时清空
                    SetGroupNum.setHint("");
                    showSoftInputFromWindow(SetGroupNum);

                } else {
                    SetGroupNum.setHint("请输入分组个数");
                }
            }
        });

    }


    /**
     * The view is made focusable and given focus before the input method manager is asked, since
     * showSoftInput only acts on the focused view.
     */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    /**
     * Passes the same course and class extras along with the server's new activity id. Finishing
     * afterwards keeps Back from returning to this form.
     */
    @Override
    public void turnNext(String activityId) {
        SettingGroupResultActivity.start(this, getCourseInfo(), getClassInfo(), activityId);
        finish();
    }

    /**
     * Confirming clears the entry and restores the hint so the user can type a new count. Cancel
     * does nothing, and the dialog is shown with an empty fragment tag.
     */
    @Override
    public void moreThanStuNumError(String errorMsg) {
        DialogManage.createHintDialog()
                .setConfirmTx("我知道了")
                .setTitle("课堂提示")
                .setEnableOneButton(true)
                .setMsg(errorMsg)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        SetGroupNum.setText("");
                        SetGroupNum.setHint("请输入分组个数");
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "");
    }


}
