/*
 * Holds the strings that name push messages: PushJRService puts AUTH, LOGINOUT and PING into the
 * action field of outgoing frames, and matches incoming command strings against the others in its
 * switch.
 */
package com.taltalio.zjyd_android.WSsocket;

/**
 * The values serve as switch case labels, so each must stay a compile-time constant and no two
 * handled values may be equal. SocketClient compares AUTH_REPLY against the action field; the
 * others arrive as cmd.
 */
public class PushType {

    /**
     * 心跳
     */
    public static final String PING = "heartbeat";
    /**
     * 身份验证
     */
    public static final String AUTH = "Login";
    /**
     * 身份验证返回
     */
    public static final String AUTH_REPLY = "LoginResp";
    /**
     * 聊天发生错误
     */
    public static final String ERR = "err";


    /**
     * 创建或开启课程活动
     */
    public static final String CREORSTARTACT = "begin";
    /**
     * 创建或开启分组
     */
    public static final String CREOGROUPACT = "group";
    /**
     * 中断通知
     */
    public static final String ABORDMISSION = "interrupt";
    /**
     * 登出
     */
    public static final String LOGINOUT = "Logout";
    /**
     * 答题结束
     */
    public static final String COURSEDOWN = "over";
    /**
     * 活动结束
     */
    public static final String FinishAct = "close";
    /**
     * 删除活动
     */
    public static final String DelAct = "delActi";
    /**
     * 随机选人
     */
    public static final String RANDOMSTUINFO = "choose";
    /**
     * 学生分组后的成绩（发起抢答以后，学生分组后的成绩）
     */
    public static final String StaticStuScore = "score";
    /**
     * 签到
     */
    public static final String StaticStuInSign = "sign";
    /**
     * 讨论
     */
    public static final String StaticStuInDiscuss = "discuss";
    /**
     * 抢答
     */
    public static final String StaticStuInRace = "race";
    /**
     * 抢红包
     */
    public static final String StaticStuInTicket = "ticket";
    /**
     * 新学生加入
     */
    public static final String StaticStuInNoStatic = "nostatic";

}
