/*
 * Screen that creates a class activity of type 1 from optional question text and an optional
 * responder count. Tapping create builds a StartActRq from three sources: the class info passed in
 * the launch intent, the entered fields and the saved step id. It then hands the request to the
 * presenter. An empty question first asks for confirmation in a hint dialog, and a non-positive
 * count is rejected with a toast. When the presenter reports success through turnNext, the screen
 * opens the answer statistics screen for the new activity id and closes itself.
 */
package com.taltalio.zjyd_android.ui.courseAct.pickUp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class CreatePickUpActivity extends BaseLoadDialogActivity<ICreatePickUpContract.IPresenter>implements ICreatePickUpContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content)
    EditText ivContent;
    @BindView(R.id.iv_content_number)
    TextView ivContentNumber;
    @BindView(R.id.iv_content_root)
    RelativeLayout ivContentRoot;
    @BindView(R.id.iv_people)
    EditText ivPeople;
    @BindView(R.id.iv_create_btn)
    TextView ivCreateBtn;

    /**
     * Click handler guarded against double taps; only the back button uses it, and its single case
     * closes the screen.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                default:
            }
        }
    };

    /**
     * Packs both objects as Serializable extras under the keys the getters below read back.
     * Launching this activity any other way leaves those extras null, and the create path fails on
     * getClassInfo().
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(activity, CreatePickUpActivity.class, bundle);
    }


    /**
     * Read from the intent on every call rather than cached in a field.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected ICreatePickUpContract.IPresenter createPresenter() {
        return new CreatePickUpPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and setListener, since both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        ivTitle.setText("创建抢答");
        // Makes the status bar transparent with dark icons and offsets the title bar root so it
        // sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
    }

    private void setListener() {
        ivCreateBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // The count check runs first, and only when the field is non-empty. For example,
                // "0" or "-3" shows the toast and stops, while "5" passes. Integer.valueOf throws
                // NumberFormatException if the trimmed text is not a decimal integer.
                if (!EmptyUtils.isEmpty(ivPeople.getText().toString().trim())) {
                    if (Integer.valueOf(ivPeople.getText().toString().trim()) <= 0) {
                        ToastManage.show("请输入正确人数");
                        return;
                    }
                }
                // Empty question text does not block creation; it only adds a confirmation step
                // before the same request is sent with an empty description.
                if (EmptyUtils.isEmpty(ivContent.getText().toString().trim())) {
                    DialogHint dh = DialogManage.createHintDialog();
                    dh.setConfirmTx("确定")
                            .setTitle("课堂提示")
                            .setCancelTx("取消")
                            .setMsg("确定要创建默认内容的抢答活动么？")
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    // Built inside onConfirm, so both fields are read when the
                                    // user confirms, not when the dialog opened.
                                    StartActRq startActRq = new StartActRq();
                                    startActRq.courseId = getClassInfo().courseId;
                                    startActRq.catalogId = getClassInfo().catalogId;
                                    startActRq.classroomId = getClassInfo().id;
                                    startActRq.activityName = "抢答";
                                    startActRq.activityType = 1;
                                    // ruleType is 0 when the count field is empty and 1 otherwise,
                                    // and ruleContent carries the trimmed text either way. For
                                    // example, "5" gives ruleType 1 with ruleContent "5", and an
                                    // empty field gives 0 with "".
                                    if (EmptyUtils.isEmpty(ivPeople.getText().toString().trim())) {
                                        startActRq.ruleType = 0;
                                    } else {
                                        startActRq.ruleType = 1;
                                    }
                                    // The step id comes from a shared singleton, so it is whatever
                                    // step was last saved there.
                                    startActRq.stepId = StepIdSave.getInstance().getStepId();
                                    startActRq.activityDesc = ivContent.getText().toString().trim();
                                    startActRq.ruleContent = ivPeople.getText().toString().trim();
                                    getPresenter().createPickUp(startActRq);
                                }

                                @Override
                                public void onCancel(DialogHint dialog) {

                                }
                            })
                            .show(getSupportFragmentManager(), "");
                } else {
                    // Same request as in the confirm branch; a change to one must be mirrored in
                    // the other.
                    StartActRq startActRq = new StartActRq();
                    startActRq.courseId = getClassInfo().courseId;
                    startActRq.catalogId = getClassInfo().catalogId;
                    startActRq.classroomId = getClassInfo().id;
                    startActRq.activityName = "抢答";
                    startActRq.activityType = 1;
                    if (EmptyUtils.isEmpty(ivPeople.getText().toString().trim())) {
                        startActRq.ruleType = 0;
                    } else {
                        startActRq.ruleType = 1;
                    }
                    startActRq.stepId = StepIdSave.getInstance().getStepId();
                    startActRq.activityDesc = ivContent.getText().toString().trim();
                    startActRq.ruleContent = ivPeople.getText().toString().trim();
                    getPresenter().createPickUp(startActRq);
                }
            }
        });

        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);

        // Clears the hint while the field has focus and restores it on blur; gaining focus also
        // asks for the soft keyboard.
        ivPeople.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPeople.setHint("");
                    showSoftInputFromWindow(ivPeople);
                } else {
                    ivPeople.setHint("请输入抢答人数");
                }
            }
        });


        //输入框文字变化监听
        ivContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only warns: at 100 or more characters a toast appears on each change, but the
                // text is not cut here.
                if (charSequence.length() > 99) {
                    ToastManage.show("问题超出限制长度");
                }
                // The counter shows the raw length; for example, 37 typed characters display
                // "37/100".
                ivContentNumber.setText(charSequence.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 弹出输入法
     *
     * @param editText 需要输入的对象
     */
    public static void showSoftInputFromWindow(EditText editText) {
        // The focusable flags are set before requestFocus so the request can succeed even if the
        // field was not focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void turnNext(startActEntity entity) {

        // Passes 1 as the last argument, the same value the request used as activityType.
        AnswerStatisticsActivity.start(this, getCourseInfo(), getClassInfo(), entity.activityId, 1);
        // Finishing here means back navigation from the statistics screen does not return to this
        // form.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_pickup;
    }


}
