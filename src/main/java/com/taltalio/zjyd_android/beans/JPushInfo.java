package com.taltalio.zjyd_android.beans;

/**
 * 极光消息
 */
public class JPushInfo {

    /**
     * 1:点击头条推送的消息，跳转到资讯页
     * 2：点击教研活动智能推送的服务器的消息  跳转个人中心留言页面
     * 3：点击我的任务推送的消息，跳转到我的任务模块
     * 4：点击一般班级的消息提醒，跳转到消息列表，高亮的改为阅读状态
     * 5：上课前五分钟的推送消息，点击该通知 跳转到直播课程
     */
    public String pageJump;
}
