/*
 * Form screen for creating an answer task: a content box limited to contentMaxLength characters
 * with a live counter, and a people field that decides whether creation is allowed. Each edit to
 * the people field calls the presenter's setCreateButtonLogic, which reads the field back through
 * getCreateAnswerPeople, stores an allow flag and then calls changeCreateButtonStyle to recolor
 * the button. A click on the create button opens AnswerStatisticsActivity only when that flag is
 * set. The content text is never checked by the create gate. onCreate must bind views before it
 * attaches listeners or starts the presenter.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.utils.EditTextUtils;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.SoftKeyInputHidWidget;
import com.taltalio.zjyd_base.utils.StartUtil;

public class CreateAnswerActivity extends BaseActivity<ICreateAnswerContract.IPresenter> implements ICreateAnswerContract.IView {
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
    Button ivCreateBtn;


    /**
     * This one value sets both the input limit and the denominator of the counter text, so
     * changing it keeps the two in step.
     */
    private int contentMaxLength = 300;


    /**
     * A single listener serves both the back button and the create button, telling them apart by
     * view id.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_back_btn) {
                finish();

            } else if (id == R.id.iv_create_btn) {
                // The flag reflects the last people-field edit and starts false, so the button
                // does nothing until someone has typed into the people field.
                if (getPresenter().isAllowCreateAnswerStatus()) {

                    // Only the new screen is started; this activity is not finished, and the form
                    // values are not passed on.
                    StartUtil.start(CreateAnswerActivity.this, AnswerStatisticsActivity.class);

                }
            }
        }
    };


    private TextWatcher onContentTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The count is the full current text length, for example 12 characters shows "12/300".
            ivContentNumber.setText(s.length() + "/" + contentMaxLength);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private TextWatcher onEditTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Running after the change means the presenter reads the updated people text, so the
            // flag matches what is on screen.
            getPresenter().setCreateButtonLogic();
        }
    };


    @Override
    public void setPageTitle(String title) {
        // Called by the presenter's start, which runs only after ButterKnife has bound ivTitle.
        ivTitle.setText(title);
    }

    @Override
    protected ICreateAnswerContract.IPresenter createPresenter() {
        return new CreateAnswerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_pickup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding in onInit must precede onListener, because the listeners are set on views that
        // stay null until bind runs.
        onInit();
        onListener();
        // Starting last lets the presenter's title call find ivTitle already bound.
        getPresenter().start();
    }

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
        //初始化输入框事件自动滚动
        SoftKeyInputHidWidget.assistActivity(this);

    }

    private void onListener() {
        //设置输入框可输入的最大字符数量
        EditTextUtils.setEditTextInputMaxLength(ivContent, contentMaxLength);
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivCreateBtn.setOnClickListener(onNoDoubleClickListener);
        // Only the people field drives the create state; the content field feeds just the
        // character counter.
        ivPeople.addTextChangedListener(onEditTextWatcherListener);
        ivContent.addTextChangedListener(onContentTextWatcherListener);
    }

    @Override
    public String getCreateAnswerPeople() {
        // The presenter treats an empty result from this as not allowed to create.
        return EditTextUtils.getEditTextContent(ivPeople);
    }

    //获取创建内容
    @Override
    public String getCreateAnswerContent() {
        return EditTextUtils.getEditTextContent(ivContent);
    }

    //创建按钮样式的处理逻辑；
    @Override
    public void changeCreateButtonStyle() {
        // Only the text color changes; the button stays clickable, and a click is ignored while
        // the flag is false.
        if (getPresenter().isAllowCreateAnswerStatus()) {
            ivCreateBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            ivCreateBtn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite80));
        }
    }
}
