/*
 * Shows a four-column grid of teaching activities and, when one is tapped, starts the screen for
 * that activity with the course and class passed in at launch. The presenter fills the grid
 * through setActListData. The adapter is created lazily and reused, and its click handler switches
 * on each item's numeric id. The image-upload item first requests storage permissions, then opens
 * the image selector with selection limits and the course and class extras. The back and delete
 * buttons both close the screen.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.MobileTeachingActListAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.ActListBean;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.createQuestion.CreateQuestionActivity;
import com.taltalio.zjyd_android.ui.courseAct.pickUp.CreatePickUpActivity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelect.RandomSelectActivity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.SettingGroupActivity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.SignInActivity;
import com.taltalio.zjyd_android.ui.imgSelect.ImagesSelectorActivityCopy;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.ClassCodeActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss.CreateDiscussActivity;
import com.taltalio.zjyd_android.ui.videoRecorder.VideoRecorderActivity;
import com.taltalio.zjyd_android.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;
import java.util.List;

public class MobileTeachingContentActivity extends BaseLoadDialogActivity<IMobileTeachingContentContract.IPresenter> implements IMobileTeachingContentContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_act_list)
    RecyclerView ivActList;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Built once by getActListAdapter; the grid setup and setActListData both go through that
     * getter, so they share this instance.
     */
    private MobileTeachingActListAdapter actListAdapter;

    public static void start(Activity activity, CourseInfo courseInfo, LvItem lvItem) {
        Bundle bundle = new Bundle();
        // These keys must match getCourseInfo and getClassInfo, whose values are forwarded to most
        // of the screens launched from the grid.
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", lvItem);
        StartUtil.start(activity, MobileTeachingContentActivity.class, bundle);
    }

    /**
     * Returns null when the screen was started without this extra.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public void setPageTitleBackButtonVis(boolean isVis) {
        ivTitleBack.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    @Override
    protected IMobileTeachingContentContract.IPresenter createPresenter() {
        return new MobileTeachingContentPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupActList runs inside onInit, so the grid already has its adapter when
        // getPresenter().start() is called.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBack.setOnClickListener(onNoDoubleClickListener);
        ivDelete.setOnClickListener(onNoDoubleClickListener);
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
        setupActList();
        // Created after the grid is set up; the permission callback clears this list, and
        // onActivityResult replaces it.
        mResults = new ArrayList<>();
    }

    private void setupActList() {
        // Four columns; the item decoration below is given the same span count, so the two must
        // change together.
        GridLayoutManager glm = new GridLayoutManager(this,4);

        ivActList.setLayoutManager(glm);
        // Both dimension resources are read in pixels and cast to int, dropping any fraction; for
        // example, 37.5 px is passed as 37.
        GridSpacingItemDecorationCus gsi = new GridSpacingItemDecorationCus(4, (int) getResources().getDimension(R.dimen.dp_25), (int) getResources().getDimension(R.dimen.dp_20),true);
        ivActList.addItemDecoration(gsi);
        ivActList.setAdapter(getActListAdapter());
    }

    private MobileTeachingActListAdapter getActListAdapter() {
        // Created on the first call with an empty list, so the click listener is attached only
        // once.
        if (actListAdapter == null) {
            actListAdapter = new MobileTeachingActListAdapter(R.layout.item_mobile_teaching_act_list,new ArrayList<ActListBean>());
            actListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item ends the click with no action.
                    ActListBean actListBean = getActListAdapter().getItem(position);
                    if(actListBean==null){
                        return;
                    }

                    // Item ids choose the target screen: 0 sign-in, 1 pick-up, 2 random select, 3
                    // discussion, 4 question, 5 group setting, 7 image upload, 8 video recording
                    // and 9 class code. Id 6 and any other id do nothing. Items 0, 3, 4, 5 and 7
                    // close this screen after launching; items 1, 2, 8 and 9 leave it on the back
                    // stack.
                    switch(actListBean.id){
                        case 0:
                            // 签到
                            SignInActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            finish();
                            break;
                        case 1:
                            // 创建拾取
                            CreatePickUpActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            break;
                        case 2:
                            // 创建抽人
                            RandomSelectActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            break;
                        case 3:
                            // 创建讨论
                            CreateDiscussActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            finish();
                            break;
                        case 4:
                            // 问答
                            CreateQuestionActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            finish();
                            break;
                        case 5:
                            SettingGroupActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            finish();
                            break;
                        case 7:
                            // 图片上传
                            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            // The selector is opened only from onAcceptedAll, that is, after both
                            // storage permissions are granted.
                            XPermission.getInstance()
                                    .with(MobileTeachingContentActivity.this)
                                    .setDeniedNumberMax(2)
                                    .checkPermission(permissions, new IXPermissionCallback() {
                                        @Override
                                        public void onAcceptedAll() {
                                            // Cleared first because mResults is passed below as
                                            // the selector's initial selection, so the selector
                                            // starts empty.
                                            mResults.clear();
                                            Intent intent = new Intent(MobileTeachingContentActivity.this, ImagesSelectorActivityCopy.class);
                                            // max number of images to be selected
                                            intent.putExtra("selector_max_image_number", 2);
                                            // minimum size of image which will be shown; to filter tiny images (mainly icons)
                                            intent.putExtra("selector_min_image_size", 50000);
                                            // show camera or not
                                            intent.putExtra("selector_show_camera", false);
                                            // enable image compared or not
                                            intent.putExtra("selector_enable_compared", true);
                                            // pass current selected images as the initial value
                                            intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                                            // The selector receives course and class under the
                                            // same keys this screen reads them with.
                                            intent.putExtra("courseInfo", getCourseInfo());
                                            intent.putExtra("classInfo",getClassInfo());
                                            // start the selector
                                            startActivityForResult(intent, REQUEST_CODE);
                                            finish();
                                        }
                                    });
                            break;
                        case 8:
                            // 视频录制
                            VideoRecorderActivity.start(MobileTeachingContentActivity.this,getCourseInfo(),getClassInfo());
                            break;
                        case 9:
                            // 课堂码
                            StartUtil.start(MobileTeachingContentActivity.this,ClassCodeActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        return actListAdapter;
    }

    @Override
    public String getIntentCourseId() {
        // start puts only courseInfo and classInfo into the intent, so this and the three getters
        // below return null when the screen is opened through start.
        return getIntent().getStringExtra("courseId");
    }

    @Override
    public String getIntentCatalogId() {
        return getIntent().getStringExtra("catalogId");
    }

    @Override
    public String getIntentClassroomId() {
        return getIntent().getStringExtra("classroomId");
    }

    @Override
    public String getIntentStepId() {
        return getIntent().getStringExtra("stepId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_teaching_content;
    }

    /**
     * Paths chosen in the image selector; the whole list is replaced when REQUEST_CODE returns OK.
     */
    private ArrayList<String> mResults;
    /**
     * Pairs the selector launch in the image-upload case with its result.
     */
    private final int REQUEST_CODE = 732;
    /**
     * Back and delete share one action: both close the screen.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                case R.id.iv_delete:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setActListData(List<ActListBean> data) {
        // Replaces the adapter's whole list, so the ids in data decide what each tap in the switch
        // above opens.
        getActListAdapter().setNewData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The selection is read only for this request code with RESULT_OK; super runs afterwards
        // for every result.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mResults = intent.getStringArrayListExtra("selector_results");
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void createActSuccess(int type) {

    }
}
