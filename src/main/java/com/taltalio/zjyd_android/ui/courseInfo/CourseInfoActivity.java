/*
 * Shows one course's header (cover image, a required/elective tag before the name, teacher
 * portrait and affiliation, class hours) above a two-tab pager of introduction and directory
 * fragments, and lets the user join the course. start packs a CourseInfo into the launch bundle.
 * onCreate binds views, styles the title bar and pager, wires the join button, then renders that
 * bundle entry through setCourseInfoData. The introduction fragment calls setCourseInfoData again
 * with freshly fetched data, so the header can be drawn twice and the latest call wins. courseInfo
 * is the state both calls replace.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.requestVo.AddCourseRq;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_android.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程信息
 */
public class CourseInfoActivity extends BaseLoadDialogActivity {
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_linear)
    View ivLinear;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content_bg)
    View ivContentBg;
    @BindView(R.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R.id.iv_teacher_header)
    RoundedImageView ivTeacherHeader;
    @BindView(R.id.iv_teacher_name_and_school)
    TextView ivTeacherNameAndSchool;
    @BindView(R.id.iv_bottom_btn_linear)
    View ivBottomBtnLinear;
    @BindView(R.id.iv_bottom_btn_bg)
    View ivBottomBtnBg;
    @BindView(R.id.iv_bottom_btn_txt)
    TextView ivBottomBtnTxt;
    @BindView(R.id.iv_bottom_btn_group)
    Group ivBottomBtnGroup;
    @BindView(R.id.iv_course_time)
    TextView ivCourseTime;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_indicator_linear)
    View ivIndicatorLinear;

    /**
     * Course currently shown. Each setCourseInfoData call replaces it, and it is null when the
     * launch intent carried no course.
     */
    private CourseInfo courseInfo;

    /**
     * Stores the course under the key "courseInfo", which onCreate reads back, so both keys must
     * change together. CourseInfo must stay Serializable for putSerializable to accept it.
     */
    public static void start(Activity activity, CourseInfo courseInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        StartUtil.start(activity, CourseInfoActivity.class, bundle);
    }


    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_info;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter; this screen calls the API directly in requestAddCourse.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before onInit and onListener, because both touch the bound fields;
        // reversing the order would leave them null.
        ButterKnife.bind(this);
        onInit();
        onListener();
        Intent intent = getIntent();
        // A missing extra yields null, which setCourseInfoData stores without drawing, so the
        // layout defaults stay until the fragment's fetch supplies data.
        setCourseInfoData((CourseInfo) intent.getSerializableExtra("courseInfo"));
    }

    private void onListener() {
        // Each tap accepted by onNoDoubleClick sends one join request.
        ivBottomBtnTxt.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestAddCourse();
            }
        });
    }

    private void onInit() {
        // Makes the status bar transparent so the title background image shows behind it, and has
        // ImmersionBar treat ivTitleRoot as the title bar that sits below the status bar.
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        StatusBarUtil.setTopMargin(ivContentBg, this);
        int heightStatus = StatusBarUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivTitleBg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() + 1;
        // The background now extends under the transparent status bar, so it grows by that bar's
        // height; for example, a 200px layout height with a 60px status bar becomes 260px.
        params.height += heightStatus;
        ivTitleBg.setLayoutParams(params);
        ivTitleBackBtn.setBackgroundResource(R.drawable.ic_circle_gray);
        setupTitle();
        setupPage();
    }

    private void setupTitle() {
        // A transparent title row and hidden divider let the cover image behind them show through.
        ivTitleRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ivLinear.setVisibility(View.GONE);
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void setupPage() {
        DrawableBar scrollBar = new DrawableBar(this, R.drawable.ic_tab_find);
        ivIndicator.setScrollBar(scrollBar);
        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setColor(ContextCompat.getColor(this, R.color.tcBlue), ContextCompat.getColor(this, R.color.tcBlack)));
        // A limit of 2 exceeds the two pages, so neither fragment is torn down when tabs switch,
        // and the introduction fragment's fetched list survives.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(new TabAdapter(this, getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {});
    }


    /**
     * Supplies the two tabs: labels come from versions and pages from getFragmentForPage, and the
     * same position indexes both.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] versions = new String[]{
                "课程介绍",
                "课程目录"
        };

        private LayoutInflater mInflater;

        public TabAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The array length drives the page count, so a new tab needs both a label here and a
            // case in getFragmentForPage, or its fragment comes back null.
            return versions.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given. The root of item_tab_find must be a
            // TextView, because of the cast below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(versions[position]);
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new CourseIntroductionFragment();
                    break;
                case 1:
                        fragment = new CourseDirFragment();
                    break;
            }
            return fragment;
        }

        /**
         * Margins are applied only when the view's params support them; otherwise the view is left
         * unchanged.
         */
        private void setMargins(View v, int l, int t, int r, int b) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
        }

    }


    /**
     * Stores the course and redraws the header from it. A null course is stored but returns before
     * any view changes, so whatever was drawn earlier stays. Both images show bundled drawables
     * while loading and on error.
     */
    public void setCourseInfoData(CourseInfo courseInfo) {
        this.setCourseInfo(courseInfo);
        if(getCourseInfo() == null) {
            return;
        }

        ImageManage.getInstance().displayImage(CourseInfoActivity.this, ImageConfigImpl.builder()
                .setUrl(getCourseInfo().fileId).setImageView(ivTitleBg)
                .setPlaceHolder(R.drawable.ic_course_info_bg)
                .setError(R.drawable.ic_course_info_bg)
                .build());
        View tagView = LayoutInflater.from(this).inflate(R.layout.tag_course_info, null);
        TextView tagTxt = tagView.findViewById(R.id.iv_course_tag);
        // ifMust picks the tag: 0 gives an orange elective tag (选修课) and 1 a blue required tag
        // (必修课). Any other value leaves the tag unstyled, and the branch below then skips it.
        if(courseInfo.ifMust == 0) {
            tagTxt.setTextColor(ContextCompat.getColor(this, R.color.tcOrange));
            tagTxt.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
            tagTxt.setText("选修课");
        } else if(courseInfo.ifMust == 1) {
            tagTxt.setTextColor(ContextCompat.getColor(this, R.color.tcBlue));
            tagTxt.setBackgroundResource(R.drawable.ic_rr_blue_a10_2);
            tagTxt.setText("必修课");
        }

        SpannableString spannableString;
        if(courseInfo.ifMust == 0 || courseInfo.ifMust == 1) {
            // the leading spaces leave room for the tag, drawn as an image span over the first character
            spannableString = new SpannableString("    " + EmptyUtils.isEmptyToString(getCourseInfo().subjectName));
            // tagView, inflated without a parent, is snapshotted to a bitmap. The three remaining
            // spaces form the gap before the name; for example, "Math" renders as the tag image,
            // three spaces, then "Math".
            spannableString.setSpan(new ImageSpan(this, ImageUtils.view2Bitmap(tagView)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(EmptyUtils.isEmptyToString(getCourseInfo().subjectName));
        }
        ivCourseName.setText(spannableString);
        ImageManage.getInstance().displayImage(CourseInfoActivity.this, ImageConfigImpl.builder()
                .setUrl(getCourseInfo().portraitId).setImageView(ivTeacherHeader)
                .setPlaceHolder(R.drawable.ic_default_teacher_header_g)
                .setError(R.drawable.ic_default_teacher_header_g)
                .build());
        // If either part is empty, the two are joined without the dot separator; for example, "Li"
        // with an empty unit gives "Li". With both present, the result is "Li·North School".
        if((EmptyUtils.isEmpty(getCourseInfo().humanName) || EmptyUtils.isEmpty(getCourseInfo().unitName))) {
            ivTeacherNameAndSchool.setText(EmptyUtils.isEmptyToString(getCourseInfo().humanName) + EmptyUtils.isEmptyToString(getCourseInfo().unitName));
        } else {
            ivTeacherNameAndSchool.setText(getCourseInfo().humanName+"·"+ getCourseInfo().unitName);
        }
        // period is appended to 学时 (class hours) as-is; for example, 32 gives "32学时".
        ivCourseTime.setText(getCourseInfo().period + "学时");
    }

    /**
     * Enrols only the signed-in user, as a one-element student list, in the course whose id
     * IdsManage holds rather than courseInfo's own id. The loading dialog is passed so it shows
     * during the call. Success and failure each only show a toast, with the server message on
     * failure, and leave the screen unchanged.
     */
    private void requestAddCourse() {
        AddCourseRq addCourseRq = new AddCourseRq();
        addCourseRq.courseId = IdsManage.getInstance().getCourseId();

        List<String> studentList = new ArrayList<>();
        studentList.add(UserManage.getInstance().getUserId());
        addCourseRq.studentList = studentList;
        Api.g(ApiManage.getCourseApi().addCourse(HttpRequestUtil.body(addCourseRq)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastManage.show("加入成功");
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastManage.show(msg);
            }
        });
    }


    /**
     * Shows the join button group only when the argument is 0 and hides it for every other value.
     */
    private void checkIsVisJoinCourse(int iseElective) {
        if (iseElective == 0) {
            ivBottomBtnGroup.setVisibility(View.VISIBLE);
        } else {
            ivBottomBtnGroup.setVisibility(View.GONE);
        }
    }
}
