package com.taltalio.zjyd_android.beans;

/**
 * 抢答
 */
public class AnswerBean extends StudentBean {
    // 是否抢答
    public boolean answerStatus;
    // 是否加分
    public boolean scoreStatus;
}
