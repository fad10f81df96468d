package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

/**
 * Student picked at random. Unlike StaticStuIn, the answer counts arrive as strings.
 */
public class RandomSelectStuIn implements Serializable {
    /**
     * msg
     * - stuId	字符串	学生id
     * - stuName	字符串	学生名字
     * - avatarUrl	字符串	学生头像
     * - hasNum	字符串	学生已答题次数
     * - noNum	字符串	学生未答题次数
     * - ifScore	int	0 不需要打分  1需要打分
     * - score	字符串	1 优秀  2 良好 3 中等 4 及格 5 不及格 (ifScore为1 有这项)
     * qIds
     * - activityId: test1
     * - stepId: f805d82a-ec7d-4a6c-ac01-0cd65cd4815a
     * - classroomId: test1
     * - catalogId: 637e15e4-edd4-496b-8ea6-6ef843b3a16f
     * - 二级菜单编号
     * - courseId: 15861929-fae5-4701-b708-f7052db06882
     */
    public MsgBean msg;
    public QIdsBean qIds;

    public static class MsgBean implements Serializable {
        public String stuId;
        public String stuName;
        public String avatarUrl;
        /**
         * hasNum and noNum are Strings here but ints in StaticStuIn. Convert them before doing
         * arithmetic.
         */
        public String hasNum;
        public String noNum;
        /**
         * Present only when ifScore is 1, holding codes 1–5 as listed above. Otherwise expect
         * null.
         */
        public String score;
        public int ifScore;//0 不需要打分  1需要打分
    }

    public static class QIdsBean implements Serializable {
        public String activityId;
        public String stepId;
        public String classroomId;
        public String catalogId;
        public String courseId;
    }
}
