/*
 * Lets a teacher set up a vote for a class session by picking one of four rule types with radio
 * buttons, typing the question, and, for types 3 and 4, growing or shrinking a lettered option
 * list inside an expandable panel. onCreate binds the views, then initData fills both option lists
 * and their item-click handlers, then setListener wires the radio group, the submit button, the
 * back button and the character counter. The chosen type (DefaultSelected) and the two option
 * counts (DefaultMaxSelA, DefaultMaxSelB) are fields kept current by those listeners. On submit
 * they become the ruleType and ruleContent of a StartActRq handed to the presenter. When the
 * presenter reports success through turnNext, the answer statistics screen opens and this one
 * closes.
 */
package com.taltalio.zjyd_android.ui.courseAct.createQuestion;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.createQuestion.adapter.CreateQuestionAdapterOne;
import com.taltalio.zjyd_android.ui.courseAct.createQuestion.adapter.CreateQuestionAdapterTwo;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_android.utils.view.UMExpandLayout;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:课上新建投票页面
 * </p>
 */

public class CreateQuestionActivity extends BaseLoadDialogActivity<ICreateQuestionContract.IPresenter> implements ICreateQuestionContract.IView {

    /**
     * Right-hand markers for checked and unchecked radio buttons; radioGrouplisten gives the
     * checked button RbDrawable and every other button RbDrawableDefault.
     */
    private Drawable RbDrawable, RbDrawableDefault;
    @BindView(R.id.iv_title)
    TextView ivTitle;

    /**
     * Packs course and class info as serializable extras under "courseInfo" and "classInfo", the
     * keys getCourseInfo and getClassInfo read back.
     */
    public static void start(Activity v, CourseInfo courseInfo, LvItem classinfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classinfo);
        StartUtil.start(v, CreateQuestionActivity.class, bundle);
    }

    /**
     * Reads the extra from the launching intent on every call; nothing is cached, and the submit
     * handler calls this three times.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected ICreateQuestionContract.IPresenter createPresenter() {
        return new CreateQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_question;
    }

    @BindView(R.id.RG)
    RadioGroup RG;
    @BindView(R.id.aniRot1)
    UMExpandLayout aniRot1;
    @BindView(R.id.aniRot2)
    UMExpandLayout aniRot2;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData and setListener, because both dereference the
        // @BindView fields.
        ButterKnife.bind(this);
        // Makes the status bar transparent with dark icons and passes the title root as the title
        // bar, so the header is laid out below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        initData();
        setListener();
    }

    private CreateQuestionAdapterOne createQuestionAdapterOne;
    /**
     * Backs list1 and is handed to its adapter: lettered options in order, followed by one
     * add-option row while fewer than five letters exist.
     */
    private List<String> singleSe = new ArrayList<>();
    @BindView(R.id.list1)
    RecyclerView list1;

    private CreateQuestionAdapterTwo createQuestionAdapterTwo;
    /**
     * Backs list2 in the same way, with up to ten letters (A to J) before the add-option row
     * disappears.
     */
    private List<String> muLSe = new ArrayList<>();
    @BindView(R.id.list2)
    RecyclerView list2;
    /**
     * 0 until a type is chosen, then 1 to 4 for RB1 to RB4; the submit handler sends it as
     * ruleType.
     */
    private int DefaultSelected = 0;

    private void initData() {
        ivTitle.setText("新建投票");
        // Loaded once here; radioGrouplisten only swaps these two drawables between the four
        // buttons.
        RbDrawable = getResources().getDrawable(R.drawable.ic_create_question_select);
        RbDrawableDefault = getResources().getDrawable(R.drawable.ic_create_question_unselect);

        // Both lists start as two letters plus the add-option row, so both counts start at 2.
        singleSe.add("A");
        singleSe.add("B");
        singleSe.add("添加选项");
        DefaultMaxSelA = 2;
        muLSe.add("A");
        muLSe.add("B");
        muLSe.add("添加选项");
        DefaultMaxSelB = 2;
        list1.setLayoutManager(new LinearLayoutManager(this));
        list1.setNestedScrollingEnabled(false);
        createQuestionAdapterOne = new CreateQuestionAdapterOne(R.layout.item_create_question, singleSe);
        list1.setAdapter(createQuestionAdapterOne);
        // Only taps on the item's image act. Tapping the add-option row appends the letter after
        // the one before it, e.g. [A,B,add] becomes [A,B,C,add] with count 3.
        createQuestionAdapterOne.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ItemCreateQuresitonImg) {
                if (adapter.getData().get(position).equals("添加选项")) {
                    switch ((String) adapter.getData().get(position - 1)) {
                        case "B":
                            // The placeholder slot takes the new letter and a fresh placeholder is
                            // inserted after it, so the row count grows by one and AddHeight(true)
                            // is called to match.
                            singleSe.set(2, "C");
                            singleSe.add(3, "添加选项");
                            createQuestionAdapterOne.setNewData(singleSe);
                            aniRot1.AddHeight(true);
                            DefaultMaxSelA = 3;
                            break;
                        case "C":
                            singleSe.set(3, "D");
                            singleSe.add(4, "添加选项");
                            createQuestionAdapterOne.setNewData(singleSe);
                            aniRot1.AddHeight(true);
                            DefaultMaxSelA = 4;
                            break;
                        // At the fifth letter, E takes the placeholder's slot and no new
                        // placeholder is added. The row count is unchanged, so AddHeight is
                        // skipped, and list1 is capped at five options.
                        case "D":
                            singleSe.set(4, "E");
                            createQuestionAdapterOne.setNewData(singleSe);
                            DefaultMaxSelA = 5;
                            break;
                    }
                } else if ("CD".contains((String) adapter.getData().get(position))) {
                    // A full list ends in E rather than the placeholder. Here E turns back into
                    // the placeholder, the row count stays the same, and AddHeight is not called.
                    if (adapter.getData().get(adapter.getData().size() - 1).equals("E")) {
                        DefaultMaxSelA = 4;
                        singleSe.set(4, "添加选项");
                    } else {
                        singleSe.remove(adapter.getData().size() - 2);
                        aniRot1.AddHeight(false);
                        DefaultMaxSelA--;
                    }
                    createQuestionAdapterOne.setNewData(singleSe);
                } else if (adapter.getData().get(position).equals("E")) {
                    singleSe.set(4, "添加选项");
                    createQuestionAdapterOne.setNewData(singleSe);
                    DefaultMaxSelA = 4;
                }
            }
        });

        list2.setLayoutManager(new LinearLayoutManager(this));
        list2.setNestedScrollingEnabled(false);
        createQuestionAdapterTwo = new CreateQuestionAdapterTwo(R.layout.item_create_question, muLSe);
        list2.setAdapter(createQuestionAdapterTwo);

        // Same scheme as list1, extended to letters up to J. Each added letter grows the panel by
        // one row until I. At the tenth letter, J takes the placeholder's slot at index 9 and no
        // placeholder follows.
        createQuestionAdapterTwo.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ItemCreateQuresitonImg) {
                if (adapter.getData().get(position).equals("添加选项")) {
                    switch ((String) adapter.getData().get(position - 1)) {
                        case "B":
                            muLSe.set(2, "C");
                            muLSe.add(3, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 3;
                            break;
                        case "C":
                            muLSe.set(3, "D");
                            muLSe.add(4, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 4;
                            break;
                        case "D":
                            muLSe.set(4, "E");
                            muLSe.add(5, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 5;
                            break;
                        case "E":
                            muLSe.set(5, "F");
                            muLSe.add(6, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 6;
                            break;
                        case "F":
                            muLSe.set(6, "G");
                            muLSe.add(7, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 7;
                            break;
                        case "G":
                            muLSe.set(7, "H");
                            muLSe.add(8, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 8;
                            break;
                        case "H":
                            muLSe.set(8, "I");
                            muLSe.add(9, "添加选项");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            aniRot2.AddHeight(true);
                            DefaultMaxSelB = 9;
                            break;
                        case "I":
                            muLSe.set(9, "J");
                            createQuestionAdapterTwo.setNewData(muLSe);
                            DefaultMaxSelB = 10;
                            break;
                    }
                } else if ("CDEFGHI".contains((String) adapter.getData().get(position))) {
                    if (adapter.getData().get(adapter.getData().size() - 1).equals("J")) {
                        muLSe.set(9, "添加选项");
                        DefaultMaxSelB = 9;
                    } else {
                        muLSe.remove(adapter.getData().size() - 2);
                        aniRot2.AddHeight(false);
                        DefaultMaxSelB--;
                    }
                    createQuestionAdapterTwo.setNewData(muLSe);
                } else if (adapter.getData().get(position).equals("J")) {
                    muLSe.set(9, "添加选项");
                    createQuestionAdapterTwo.setNewData(muLSe);
                    DefaultMaxSelB = 9;
                }
            }
        });
        // Both panels are set up with initExpand(false) after their lists are filled;
        // radioGrouplisten later calls expand and collapse on them.
        aniRot1.initExpand(false);
        aniRot2.initExpand(false);
    }

    /**
     * Number of lettered options in list1 (2 to 5), sent as ruleContent when type 3 is chosen.
     */
    private int DefaultMaxSelA;
    /**
     * Number of lettered options in list2 (2 to 10), sent as ruleContent when type 4 is chosen.
     */
    private int DefaultMaxSelB;

    /**
     * Keeps at most one panel open. Leaving RB3 collapses panel 1, leaving RB4 collapses panel 2,
     * and checking RB3 or RB4 expands its own panel. Every case records the new type, gives the
     * submit button white text on a blue background, and moves the marker.
     */
    private RadioGroup.OnCheckedChangeListener radioGrouplisten = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            int j = radioGroup.getCheckedRadioButtonId();//获取选中radioButton的ID
            // Switches on the group's checked id rather than the callback's argument; an id other
            // than the four buttons changes nothing.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.RB1:
                    if (DefaultSelected == 3) {
                        aniRot1.collapse();
                    }
                    if (DefaultSelected == 4) {
                        aniRot2.collapse();
                    }
                    DefaultSelected = 1;
                    CreateQuestionBtn1.setTextColor(ContextCompat.getColor(CreateQuestionActivity.this, R.color.colorWhite));
                    CreateQuestionBtn1.setBackgroundResource(R.drawable.ic_rr_blue_4);
                    RB1.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawable, null);
                    RB2.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB3.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB4.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    break;
                case R.id.RB2:
                    if (DefaultSelected == 3) {
                        aniRot1.collapse();
                    }
                    if (DefaultSelected == 4) {
                        aniRot2.collapse();
                    }
                    DefaultSelected = 2;
                    CreateQuestionBtn1.setTextColor(ContextCompat.getColor(CreateQuestionActivity.this, R.color.colorWhite));
                    CreateQuestionBtn1.setBackgroundResource(R.drawable.ic_rr_blue_4);
                    RB1.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB2.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawable, null);
                    RB3.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB4.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    break;
                case R.id.RB3:
                    // The prior state is checked before DefaultSelected is overwritten; otherwise
                    // the panel that was open could not be identified.
                    if (DefaultSelected == 4) {
                        aniRot2.collapse();
                    }
                    DefaultSelected = 3;
                    aniRot1.expand();
                    CreateQuestionBtn1.setTextColor(ContextCompat.getColor(CreateQuestionActivity.this, R.color.colorWhite));
                    CreateQuestionBtn1.setBackgroundResource(R.drawable.ic_rr_blue_4);
                    RB1.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB2.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB3.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawable, null);
                    RB4.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    break;
                case R.id.RB4:
                    if (DefaultSelected == 3) {
                        aniRot1.collapse();
                    }
                    // Here the expand is called before DefaultSelected changes, unlike RB3; the
                    // check on the line above still sees the old value.
                    aniRot2.expand();
                    DefaultSelected = 4;
                    CreateQuestionBtn1.setTextColor(ContextCompat.getColor(CreateQuestionActivity.this, R.color.colorWhite));
                    CreateQuestionBtn1.setBackgroundResource(R.drawable.ic_rr_blue_4);
                    RB1.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB2.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB3.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawableDefault, null);
                    RB4.setCompoundDrawablesWithIntrinsicBounds(null, null, RbDrawable, null);
                    break;
            }
        }
    };
    @BindView(R.id.CreateQuestionEdi)
    EditText CreateQuestionEdi;
    @BindView(R.id.CreateQuestionBtn1)
    TextView CreateQuestionBtn1;
    @BindView(R.id.RB1)
    RadioButton RB1;
    @BindView(R.id.RB2)
    RadioButton RB2;
    @BindView(R.id.RB3)
    RadioButton RB3;
    @BindView(R.id.RB4)
    RadioButton RB4;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;


    private void setListener() {
        RG.setOnCheckedChangeListener(radioGrouplisten);
        /*提交*/
        CreateQuestionBtn1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The request is built before the type is checked. With DefaultSelected still 0,
                // it is discarded and only the toast is shown.
                StartActRq startActRq = new StartActRq();
                startActRq.catalogId = getClassInfo().catalogId;
                startActRq.classroomId =getClassInfo().id;
                startActRq.courseId = getClassInfo().courseId;
                startActRq.stepId = StepIdSave.getInstance().getStepId();
                // Type 4 is the same value turnNext passes to AnswerStatisticsActivity.
                startActRq.activityType = 4;
                startActRq.activityName = "投票";
                // Trimmed question text; an empty description is not rejected here.
                startActRq.activityDesc = CreateQuestionEdi.getText().toString().trim();
                switch (DefaultSelected) {
                    case 0:
                        ToastManage.show("请选择投票类型");
                        break;
                    case 1:
                        // Types 1 and 2 leave ruleContent unset; only the panel types send an
                        // option count.
                        startActRq.ruleType = 1;
                        getPresenter().createQuestion(startActRq);
                        break;
                    case 2:
                        startActRq.ruleType = 2;
                        getPresenter().createQuestion(startActRq);
                        break;
                    case 3:
                        startActRq.ruleType = 3;
                        // The option count is sent as text, e.g. options A, B, C give "3".
                        startActRq.ruleContent = DefaultMaxSelA + "";
                        getPresenter().createQuestion(startActRq);
                        break;
                    case 4:
                        startActRq.ruleType = 4;
                        startActRq.ruleContent = DefaultMaxSelB + "";
                        getPresenter().createQuestion(startActRq);
                        break;
                }
            }
        });
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Closes the form without sending anything.
                finish();
            }
        });
        CreateQuestionEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The warning fires once the text reaches 100 or more characters, on every further
                // change. Input is not truncated here, and the counter shows the plain length,
                // e.g. "37/100".
                if (charSequence.length() > 99) {
                    ToastManage.show("问题超出限制长度");
                }
                CreateQuestionEdiNum.setText(charSequence.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @BindView(R.id.CreateQuestionEdiNum)
    TextView CreateQuestionEdiNum;

    /**
     * View callback from the contract, carrying the created activity. It opens the statistics
     * screen with that activityId and type 4, then finishes so that Back does not return to the
     * filled form.
     */
    @Override
    public void turnNext(startActEntity msg) {
        AnswerStatisticsActivity.start(CreateQuestionActivity.this, getCourseInfo(), getClassInfo(), msg.activityId, 4);
        finish();
    }


}
