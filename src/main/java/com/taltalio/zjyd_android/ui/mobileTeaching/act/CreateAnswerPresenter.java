package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.text.TextUtils;

import com.taltalio.zjyd_base.base.BasePresenter;

/**
 * Holds the create-answer form's allow flag, setting it from whether the people field is empty,
 * and sets the page title on start. The view reads the flag both to style and to gate the create
 * button.
 */
public class CreateAnswerPresenter extends BasePresenter<ICreateAnswerContract.IView> implements ICreateAnswerContract.IPresenter {

    //表示参数收集满足的状态
    private boolean allowCreateAnswerStatus = false;

    @Override
    public void start() {
        getView().setPageTitle("创建抢答");

    }


    /**
     * 统计参数收集结果；
     *  在中了参数收集的时候调 ,判断设置按钮的跳转逻辑
     */
    @Override
    public void setCreateButtonLogic() {
        // TextUtils.isEmpty is true for null or a zero-length string, so a people value of only
        // spaces still allows creation.
        if (TextUtils.isEmpty(getView().getCreateAnswerPeople())){
            setAllowCreateAnswerStatus(false);
        }
        else {
            setAllowCreateAnswerStatus(true);
        }
        //刷新样式
        getView().changeCreateButtonStyle();
    }

    @Override
    public boolean isAllowCreateAnswerStatus() {
        return allowCreateAnswerStatus;
    }

    @Override
    public void setAllowCreateAnswerStatus(boolean allowCreateAnswerStatus) {
        this.allowCreateAnswerStatus = allowCreateAnswerStatus;
    }

}
