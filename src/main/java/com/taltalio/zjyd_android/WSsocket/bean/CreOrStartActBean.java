package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

/**
 * Payload for an activity notice. The msg fields use the codes listed above.
 */
public class CreOrStartActBean implements Serializable {
    /**
     * msg
     * - activityName: 随机抽人
     * - displayOrder:
     * - allNum: 2
     * - status: 0
     * - 活动的状态int
     * - 0：创建（打开录入成绩页面前）
     * - 1：准备中（打开录入成绩页面后）
     * - 2：进行中（点击开始后）
     * - activityType : 1202
     * 1100：答题抢答
     * 1101：答题抢红包
     * 1102：答题pk
     * 1200：评分表
     * 1201：随机列表
     * 1202：滚动抽取n人（当n为1时，的为随机抽1个人）
     * 1203：共享屏幕
     * - 活动类型
     * - 用途选择
     * - 下课活动已删除
     * - beginTime: 1536739501690
     * - 开始时间（任务发布时间）
     * qIds
     * - activityId: e615894f-6223-4bc2-805c-c2c9fcd2d949
     * - stepId: e157d562-8359-47cd-b4d5-6caa3a95438a
     * - classroomId: 6ad93f02-d6aa-49c3-910f-f7e1cdc143d8
     * - catalogId: 5b76c19d-a6fb-4edb-aea2-981684a3ee9a
     * - 二级菜单编号
     * - courseId: 139dffc3-9870-4dfc-af1a-2d2bb3167cc7
     * - msgType:  timelydata.action.notifyCreateActivtiy
     */
    public Msg msg;
    public QIds qIds;

    public static class Msg implements Serializable {
        public String activityName;
        /**
         * Starts as an empty string rather than null, so it is only null when the payload
         * explicitly sends null.
         */
        public String displayOrder = "";
        /**
         * One of the 1100–1203 codes listed above. It stays 0 when absent, and 0 matches none of
         * them.
         */
        public int activityType;
        public int status;
        public int allNum;
        /**
         * Held as a String even though the sample value is numeric. Parse it before comparing.
         */
        public String beginTime;
    }

    public static class QIds implements Serializable {
        public String activityId;
        public String stepId;
        public String classroomId;
        public String catalogId;
        public String courseId;
    }
}
