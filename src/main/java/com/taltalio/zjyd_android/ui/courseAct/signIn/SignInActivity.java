/*
 * Sign-in launch screen, started with a course and a class in its intent extras. It binds its
 * views, styles the title bar and builds a StartActRq from the class info. Tapping the sign-in
 * button asks the presenter to start the activity on the server. When the presenter calls turnNext
 * with the result, the screen opens AnswerStatisticsActivity for the returned activityId and
 * closes itself.
 */
package com.taltalio.zjyd_android.ui.courseAct.signIn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class SignInActivity extends BaseLoadDialogActivity<ISignInContract.IPresenter> implements ISignInContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.SignInDefault)
    ImageView SignInDefault;
    @BindView(R.id.SignInRot)
    LinearLayout SignInRot;
    @BindView(R.id.SignInBtn1)
    TextView SignInBtn1;

    /**
     * Extras are stored under "courseInfo" and "classInfo", and the two getters read them back by
     * the same keys, so the keys must stay in step.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(activity, SignInActivity.class, bundle);
    }

    /**
     * Reads the intent extra on every call. setListener dereferences the result, so the screen
     * must be started with a classInfo extra, as start() provides.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected ISignInContract.IPresenter createPresenter() {
        return new SignInPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init and setListener because both use the bound view fields,
        // which are null until then.
        ButterKnife.bind(this);
        init();
        setListener();
    }

    private void init() {
        // Styles the system bars and passes the bound title root to titleBar, so this must run
        // after ButterKnife.bind.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)          //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)    //导航栏图标是深色，不写默认为亮色
                .navigationBarColor(R.color.colorWhite)  //导航栏颜色
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        ivTitle.setText("签到");
    }

    private void setListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The request is built once, when listeners are set. stepId is therefore the value
        // StepIdSave holds at that moment, and later changes are not seen by taps.
        final StartActRq startActRqSign = new StartActRq();
        startActRqSign.courseId = getClassInfo().courseId;             //课程ID
        startActRqSign.catalogId = getClassInfo().catalogId;           //节目ID
        startActRqSign.classroomId = getClassInfo().id;          //教室ID
        startActRqSign.activityName ="签到"; //教学活动名称
        startActRqSign.activityType = 0;           //教学活动类型
        startActRqSign.ruleType = 1;               //规则类型
        startActRqSign.stepId = StepIdSave.getInstance().getStepId();

        SignInBtn1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getPresenter().startSignIn(startActRqSign);
            }
        });
    }


    @Override
    public void turnNext(startActEntity item) {
        // Passes the server-returned activityId with 0 as the last argument. Then finishes, so
        // going back from the statistics screen skips this one.
        AnswerStatisticsActivity.start(this, getCourseInfo(), getClassInfo(), item.activityId, 0);
        finish();
    }
}
