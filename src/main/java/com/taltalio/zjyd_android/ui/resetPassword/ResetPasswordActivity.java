/*
 * Shows the reset-password form and keeps the confirm button's look in step with whether both
 * password fields hold text. On a confirm tap it passes the two entries to the presenter, which
 * validates them with toasts and then sends the request. The phone number and code ride in the
 * launch bundle and are read back when the request is built. Views must be bound before listeners
 * are attached and before the presenter's start sets the title.
 */
package com.taltalio.zjyd_android.ui.resetPassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class ResetPasswordActivity extends BaseLoadDialogActivity<IResetPasswordContract.IPresenter> implements IResetPasswordContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_description)
    TextView ivDescription;
    @BindView(R.id.iv_password)
    PasswordEditText ivPassword;
    @BindView(R.id.iv_password_again)
    PasswordEditText ivPasswordAgain;
    @BindView(R.id.iv_confirm)
    TextView ivConfirm;

    /**
     * Packs the phone number and code under the keys "tel" and "code", the same keys getTel and
     * getCode read back.
     */
    public static void start(Activity activity, String tel, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        bundle.putString("code", code);
        StartUtil.start(activity, ResetPasswordActivity.class, true, bundle);
    }

    @Override
    public void setPageTitle(String str) {
        ivTitle.setText(str);
    }
    @Override
    protected IResetPasswordContract.IPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: onInit binds the views, and both onListener and the presenter's start
        // touch them (start calls setPageTitle on ivTitle).
        onInit();
        onListener();
        getPresenter().start();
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
    }
    private void onListener() {
        // Each field is capped at 20; together with the presenter's minimum of 8 this gives the 8
        // to 20 range its error text states.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPassword, 20);
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPasswordAgain, 20);
        ivTitleBack.setOnClickListener(onNoDoubleClickListener);
        ivConfirm.setOnClickListener(onNoDoubleClickListener);
        setupConfirmButtonStyleUpdateListener();
    }
    /**
     * The back button and the confirm button share this listener, and the view id tells them
     * apart.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_confirm:
                    String pwd = getPassword();
                    String pwdAgain = getPasswordAgain();
                    // The full check toasts the first problem it meets and blocks the request;
                    // only a true result sends it.
                    if (getPresenter().checkComplianceForConfirm(pwd, pwdAgain)) {
                        getPresenter().resetPasswordNR(pwd, pwdAgain);
                    }
                    break;
            }
        }
    };
    /**
     * Each field pushes its text into its own subject; combineLatest pairs the newest value of
     * each and asks the presenter's quiet check whether both are non-empty.
     */
    public void setupConfirmButtonStyleUpdateListener() {
        PublishSubject<String> publishSubject1 = PublishSubject.create();
        PublishSubject<String> publishSubject2 = PublishSubject.create();

        ivPassword.addTextChangedListener(new EditTextMonitor(publishSubject1));
        ivPasswordAgain.addTextChangedListener(new EditTextMonitor(publishSubject2));
        // combineLatest emits nothing until both subjects have produced a value, so the button
        // keeps its layout style until each field has reported at least one change.
        Observable.combineLatest(publishSubject1, publishSubject2, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String e1, String e2) throws Exception {
                return getPresenter().checkConfirm(e1, e2);
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(new Consumer<Boolean>() {
                      @Override
                      public void accept(Boolean isCanClick) throws Exception {
                          ButtonStyleManage.setComButtonIsCanClickStyleJ(ivConfirm, isCanClick);
                      }
                  });
    }
    @Override
    public String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    @Override
    public String getPasswordAgain() {
        return EditTextUtils.getEditTextContent(ivPasswordAgain);
    }

    @Override
    public String getTel() {
        // Reads the extra set by start; getStringExtra returns null when the activity was opened
        // without it.
        return getIntent().getStringExtra("tel");
    }

    @Override
    public String getCode() {
        return getIntent().getStringExtra("code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
