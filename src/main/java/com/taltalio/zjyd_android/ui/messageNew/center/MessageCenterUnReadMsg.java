package com.taltalio.zjyd_android.ui.messageNew.center;

/**
 * @描述 消息中心-未读数据单例
 */
public class MessageCenterUnReadMsg {

    private volatile static MessageCenterUnReadMsg mSingleton = null;

    private int systemMsgUnReadNum = 0;
    private int courseMsgUnReadNum = 0;
    private MessageCenterUnReadMsg() {

    }

    public static MessageCenterUnReadMsg getInstance() {
        if (mSingleton == null) {
            synchronized (MessageCenterUnReadMsg.class) {
                if (mSingleton == null) {
                    mSingleton = new MessageCenterUnReadMsg();
                }
            }
        }
        return mSingleton;
    }

    /*系统消息*/
    public int getSystemMsgUnReadNum() {
        return systemMsgUnReadNum;
    }

    public void setSystemMsgUnReadNum(int systemMsgUnReadNum) {
        this.systemMsgUnReadNum = systemMsgUnReadNum;
    }

    public void setSystemMsgChange() {
        this.systemMsgUnReadNum--;
    }

    /*课程消息*/
    public int getCourseMsgUnReadNum() {
        return courseMsgUnReadNum;
    }

    public void setCourseMsgUnReadNum(int courseMsgUnReadNum) {
        this.courseMsgUnReadNum = courseMsgUnReadNum;
    }

    public void setCourseMsgChange() {
        this.courseMsgUnReadNum--;
    }
}
