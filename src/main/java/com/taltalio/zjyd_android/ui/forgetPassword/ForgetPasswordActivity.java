/*
 * Screen for recovering a password with a phone number and an SMS code; the presenter does the
 * checks and the requests. onCreate binds the views, styles the system bars and sends the back,
 * get-code and next buttons to one listener. It then enables next reactively: each edit field
 * feeds a PublishSubject, and combineLatest asks the presenter's checkNext about every new pair.
 * The view hands the typed phone and code to the presenter and lets it set the title and the
 * get-code button's text and style.
 */
package com.taltalio.zjyd_android.ui.forgetPassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.utils.ButtonStyleManage;
import com.taltalio.zjyd_android.utils.EditTextMonitor;
import com.taltalio.zjyd_android.utils.EditTextUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 忘记密码：手机号 + 短信验证码，验证通过后去重置密码
 */
public class ForgetPasswordActivity extends BaseLoadDialogActivity<IForgetPasswordContract.IPresenter> implements IForgetPasswordContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_phone)
    protected ClearEditText ivPhone;
    @BindView(R.id.iv_code)
    EditText ivCode;
    @BindView(R.id.iv_get_code)
    TextView ivGetCode;
    @BindView(R.id.iv_next)
    protected TextView ivNext;

    @Override
    protected IForgetPasswordContract.IPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        ivTitleBack.setOnClickListener(onNoDoubleClickListener);
        ivGetCode.setOnClickListener(onNoDoubleClickListener);
        ivNext.setOnClickListener(onNoDoubleClickListener);
        PublishSubject<String> phoneSubject = PublishSubject.create();
        PublishSubject<String> codeSubject = PublishSubject.create();
        ivPhone.addTextChangedListener(new EditTextMonitor(phoneSubject));
        ivCode.addTextChangedListener(new EditTextMonitor(codeSubject));
        // combineLatest emits only after both fields have changed at least once, so next keeps its
        // first style until the user has typed in each field. The subscription is disposed at
        // ON_DESTROY.
        Observable.combineLatest(phoneSubject, codeSubject, (phone, code) -> getPresenter().checkNext(phone, code))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(isCanClick -> ButtonStyleManage.setComButtonIsCanClickStyleJ(ivNext, isCanClick));
        getPresenter().start();
    }

    /**
     * Field initializers run at construction, so this listener already exists when onCreate
     * attaches it.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_get_code:
                    // The countdown starts only when the presenter's compliance check on the input
                    // passes.
                    if (getPresenter().checkComplianceForGetCode()) {
                        getPresenter().startGetCodeCountdown();
                    }
                    break;
                case R.id.iv_next:
                    // The code is checked with the server only after the presenter's local check
                    // passes; what happens next is up to the presenter.
                    if (getPresenter().checkComplianceForNext()) {
                        getPresenter().verifyCodeNR();
                    }
                    break;
            }
        }
    };

    @Override
    public String getPhone() {
        return EditTextUtils.getEditTextContent(ivPhone);
    }

    @Override
    public String getCode() {
        return EditTextUtils.getEditTextContent(ivCode);
    }

    @Override
    public void setGetCodeButtonText(String text) {
        ivGetCode.setText(text);
    }

    @Override
    public void setGetCodeButtonClickStyle(boolean clickable) {
        ButtonStyleManage.setGetCodeButtonIsCanClickStyle(ivGetCode, clickable);
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        // Nothing else on this screen stops the countdown when the screen goes away, so it is
        // cancelled here before the base teardown.
        getPresenter().cancelGetCodeCountdown();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }
}
