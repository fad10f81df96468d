/*
 * Drives the forgot-password screen. It validates the phone and code that the view supplies,
 * requests an SMS code and runs a 60-second countdown on the get-code button. It then checks the
 * entered code with the server before opening the reset screen. The view is queried for input and
 * told how to draw the button, while the model makes both network calls. start must run before
 * startGetCodeCountdown or cancelGetCodeCountdown, since it creates the timer they use, and the
 * counting flag is shared between the timer callbacks and checkComplianceForGetCode.
 */
package com.taltalio.zjyd_android.ui.forgetPassword;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.UpdateUserRq;
import com.taltalio.zjyd_android.ui.resetPassword.ResetPasswordActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.CountDownTimerUtils;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordContract.IView>
        implements IForgetPasswordContract.IPresenter {

    /**
     * Created in onInitModel; both network calls in this presenter go through it.
     */
    protected IForgetPasswordContract.IModel model;

    private CountDownTimerUtils verificationCodeCountDownTimer;
    /**
     * True from the first timer tick until resetGetCodeButton; checkComplianceForGetCode reads it
     * to block a second code request.
     */
    private boolean counting;
    /**
     * Countdown length in seconds; it is multiplied by 1000 when handed to the timer.
     */
    private int codeCountdownTime = 60;

    public ForgetPasswordPresenter() {
        counting = false;
    }

    @Override
    protected void onInitModel() {
        this.model = new ForgetPasswordModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("忘记密码");
        setupVerificationCodeCountDownTimer();
    }

    /**
     * Called from start; ticks rewrite the button label and the finish callback restores the
     * button.
     */
    private void setupVerificationCodeCountDownTimer() {
        verificationCodeCountDownTimer = new CountDownTimerUtils();
        verificationCodeCountDownTimer.setTime(codeCountdownTime * 1000);
        verificationCodeCountDownTimer.setCountDownListener(new CountDownTimerUtils.OnCountDownListener() {
            @Override
            public void onTick(long l) {
                // The flag is raised here, on the first tick, rather than in
                // startGetCodeCountdown.
                ForgetPasswordPresenter.this.setCounting(true);

                // Treats l as milliseconds left and shows one less than the whole seconds: 59500
                // gives 59 - 1 = 58, so the label is 58s. Anything under 1000 gives -1, which the
                // branch below clamps to 00s.
                int sec = (int) ((l/1000)-1);
                if (sec < 0) {
                    getView().setGetCodeButtonText("00s");
                } else {
                    // Single digits get a leading zero so the label keeps two digits, e.g. 7
                    // becomes 07s.
                    getView().setGetCodeButtonText((sec < 10 ? "0" : "") + sec + "s");
                }
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        });
    }

    /**
     * Undoes what startGetCodeCountdown and the ticks changed: it clears the counting flag,
     * restores the default label and makes the button clickable again.
     */
    private void resetGetCodeButton() {
        ForgetPasswordPresenter.this.setCounting(false);
        getView().setGetCodeButtonText("获取验证码");
        getView().setGetCodeButtonClickStyle(true);
    }

    /**
     * Sends the phone under the key phoneNum with a null dialog, so no loading dialog is shown;
     * success and error only show a toast, and the countdown keeps running either way.
     */
    protected void getVerificationCodeNR() {
        Map<String,Object> map = new HashMap<>();

        map.put("phoneNum", getView().getPhone());

        model.getVerifyCode(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("验证码已发送");
            }

            @Override
            public void onError(Throwable error,int errorCode,String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public boolean checkNext(String phone, String code) {

        if (EmptyUtils.isEmpty(phone)) {
            return false;
        }

        if (EmptyUtils.isEmpty(code)) {
            return false;
        }

        return true;
    }

    @Override
    public void verifyCodeNR() {
        // Read once into finals so the reset screen receives exactly the phone and code that were
        // verified, even if the fields change while the request is pending.
        final String phone = getView().getPhone();
        final String code = getView().getCode();

        UpdateUserRq rq = new UpdateUserRq();
        rq.telNum = phone;
        rq.verifyCode = code;

        // The view's loading dialog is passed here, unlike in the code request.
        model.verifyCode(getOwnActivity(), getView().getLoadingDialog(), rq,
                new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ResetPasswordActivity.start(getOwnActivity(), phone, code);
            }

            @Override
            public void onError(Throwable error,int errorCode,String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void startGetCodeCountdown() {
        // Timer start and button disabling come before the request, so the button is unclickable
        // while the request is in flight; counting stays false until the first tick.
        verificationCodeCountDownTimer.start();
        getView().setGetCodeButtonClickStyle(false);
        getVerificationCodeNR();
    }

    @Override
    public void cancelGetCodeCountdown() {
        // Stops the timer only; this method does not itself reset counting or the button label.
        verificationCodeCountDownTimer.cancel();
    }

    @Override
    public boolean isCounting() {
        return counting;
    }

    @Override
    public void setCounting(boolean counting) {
        this.counting = counting;
    }

    @Override
    public boolean checkComplianceForGetCode() {
        // A running countdown rejects without a message, while an empty or malformed phone shows a
        // toast; a phone of only whitespace counts as empty.
        if (isCounting()) {
            return false;
        }

        if (StringUtils.isTrimEmpty(getView().getPhone())) {
            ToastManage.show("请输入手机号");
            return false;
        }

        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }

        return true;
    }

    @Override
    public boolean checkComplianceForNext() {
        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }

        // The code must be exactly six characters long; its content is not checked here.
        if (getView().getCode().length() != 6) {
            ToastManage.show("验证码有误,请重新输入");
            return false;
        }

        return true;
    }
}
