package com.taltalio.zjyd_android.ui.resetPhone;

import com.blankj.utilcode.util.RegexUtils;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.forgetPassword.ForgetPasswordModel;
import com.taltalio.zjyd_android.ui.forgetPassword.IForgetPasswordContract;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.CountDownTimerUtils;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class ResetPhonePresenter extends BasePresenter<IForgetPasswordContract.IView> implements IForgetPasswordContract.IPresenter {

    private IForgetPasswordContract.IModel model;
    private CountDownTimerUtils countDownTimer;
    private boolean counting;

    @Override
    protected void onInitModel() {
        model = new ForgetPasswordModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("修改手机号");
        countDownTimer = new CountDownTimerUtils();
        countDownTimer.setTime(60 * 1000);
        countDownTimer.setCountDownListener(new CountDownTimerUtils.OnCountDownListener() {
            @Override
            public void onTick(long l) {
                setCounting(true);
                getView().setGetCodeButtonText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setCounting(false);
                getView().setGetCodeButtonText("获取验证码");
                getView().setGetCodeButtonClickStyle(true);
            }
        });
    }

    @Override
    public boolean checkNext(String phone, String code) {
        return !EmptyUtils.isEmpty(phone) && !EmptyUtils.isEmpty(code);
    }

    /**
     * 新手机号和验证码提交修改
     */
    @Override
    public void verifyCodeNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("telNum", getOwnActivity().getIntent().getStringExtra("telNum"));
        map.put("phoneNum", getView().getPhone());
        map.put("verifyCode", getView().getCode());
        model.editPhoneNum(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("修改手机号成功");
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable error, int errorCode, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void startGetCodeCountdown() {
        countDownTimer.start();
        getView().setGetCodeButtonClickStyle(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", getView().getPhone());
        model.getVerificationCode(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("验证码已发送");
            }

            @Override
            public void onError(Throwable error, int errorCode, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void cancelGetCodeCountdown() {
        countDownTimer.cancel();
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
        return !isCounting() && checkPhone();
    }

    @Override
    public boolean checkComplianceForNext() {
        if (!checkPhone()) {
            return false;
        }
        if (getView().getCode().length() != 6) {
            ToastManage.show("验证码有误,请重新输入");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }
        return true;
    }
}
