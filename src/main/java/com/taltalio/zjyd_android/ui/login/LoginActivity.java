/*
 * Login screen that binds its views, styles the system bars and then hands control to the
 * presenter through start(). The username and password fields feed two subjects whose latest
 * values are re-validated silently on every change to set the login button's style. A tap on the
 * button validates again, this time with toasts, before submitting. The forgot-password and
 * agreement links each open their own screen, and all three views share one click listener.
 */
package com.taltalio.zjyd_android.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android.ui.userAgreement.UserAgreementActivity;
import com.taltalio.zjyd_android.utils.ButtonStyleManage;
import com.taltalio.zjyd_android.utils.EditTextMonitor;
import com.taltalio.zjyd_android.utils.EditTextUtils;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.views.editText.ClearEditText;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseLoadDialogActivity<ILoginContract.IPresenter> implements ILoginContract.IView {


    @BindView(R.id.iv_placeholder)
    View ivPlaceholder;
    @BindView(R.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R.id.iv_password)
    PasswordEditText ivPassword;
    @BindView(R.id.iv_forget_password)
    TextView ivForgetPassword;
    @BindView(R.id.iv_login)
    TextView ivLogin;
    @BindView(R.id.iv_login_agreement)
    ImageView ivLoginAgreement;

    @Override
    protected ILoginContract.IPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: onInit binds the views that onListener attaches listeners to. start()
        // runs last, so the saved username it writes into the field goes through the text watchers
        // that are already attached.
        onInit();
        onListener();
        getPresenter().start();

    }

    private void onInit() {
        // Binding must come first, because every view field, including the placeholder passed to
        // titleBar below, is null until this call.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite) // 虚拟按键颜色
                .transparentStatusBar()
                .titleBar(ivPlaceholder)
                .init();
    }

    private void onListener() {
        // The password field is capped at 20 characters, and checkLogin rejects fewer than 8, so
        // only passwords of 8 to 20 characters can be submitted.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPassword, 20);// 禁止输入空格
        ivForgetPassword.setOnClickListener(onNoDoubleClickListener);
        ivLogin.setOnClickListener(onNoDoubleClickListener);
        ivLoginAgreement.setOnClickListener(onNoDoubleClickListener);
        setupLoginButtonStyleUpdateListener();
    }

    /**
     * One listener serves all three clickable views and dispatches on the view id; any other id
     * falls through and nothing happens.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_forget_password:
                    StartUtil.start(LoginActivity.this, ForgetPasswordActivity.class);
                    break;
                case R.id.iv_login:
                    String username = getUserName();
                    String password = getPassword();
                    // Validation runs with toasts on, so a tap with an empty field or a password
                    // shorter than 8 characters shows the reason and sends no request.
                    if (getPresenter().checkLogin(true, username, password)) {
                        getPresenter().login(username,password);
                    }
                    break;
                case R.id.iv_login_agreement:
                    StartUtil.start(LoginActivity.this, UserAgreementActivity.class);
                    break;
            }
        }
    };


    @Override
    public String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    @Override
    public String getUserName() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    /**
     * 更新上次已登录得账号
     *
     * @param name 上次登录账号
     */
    @Override
    public void updateUserName(String name) {
        ivUsername.setText(EmptyUtils.isEmptyToString(name));
    }


    /**
     * 设置更新登陆按钮状态的监听(响应式方法)
     */
    @SuppressLint("CheckResult")
    public void setupLoginButtonStyleUpdateListener() {
        //创建两个PublishSubject被观察者，分别监听用户名和密码输入框的内容。
        PublishSubject<String> userNameSubject = PublishSubject.create();
        // combineLatest below stays silent until both subjects have emitted at least once. After
        // that it emits on every new value from either one, paired with the other's most recent
        // value.
        PublishSubject<String> passwordSubject = PublishSubject.create();
        //监听输入框内容改变
        ivUsername.addTextChangedListener(new EditTextMonitor(userNameSubject));
        ivPassword.addTextChangedListener(new EditTextMonitor(passwordSubject));

        //使用Observable.combineLatest()方法，将两个被观察者需要做的事情联系到一起。
        Observable.combineLatest(userNameSubject, passwordSubject, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String userName, String password) throws Exception {
                // This is silent validation whose result only drives the button style, so typing
                // shows no toasts. For example, username "user1" with password "abc12345" gives
                // true, and with "abc1234" gives false.
                return getPresenter().checkLogin(false, userName, password);
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    // The subscription is tied to the activity lifecycle and disposed at
                    // ON_DESTROY, so it does not outlive the screen's views.
                    @Override
                    public void accept(Boolean isClick) throws Exception {
                        // Only the button's look changes and its click listener stays attached,
                        // which is why the tap handler validates again before logging in.
                        ButtonStyleManage.setComButtonIsCanClickStyleH(ivLogin, isClick);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

}
