package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

/**
 * Student payload whose answer counts are ints.
 */
public class StaticStuIn implements Serializable {


    /**
     * msg
     * - stuId	字符串	学生id
     * - stuName	字符串	学生名字
     * - avatarUrl	字符串	学生头像
     * - hasNum	int	学生已答题次数
     * - noNum	int	学生未答题次数
     * qIds
     * - activityId: e615894f-6223-4bc2-805c-c2c9fcd2d949
     * - stepId: e157d562-8359-47cd-b4d5-6caa3a95438a
     * - classroomId: 6ad93f02-d6aa-49c3-910f-f7e1cdc143d8
     * - catalogId: 5b76c19d-a6fb-4edb-aea2-981684a3ee9a
     * - 二级菜单编号
     * - courseId: 139dffc3-9870-4dfc-af1a-2d2bb3167cc7
     */
    public Msg msg;
    public QIds qIds;

    public static class Msg implements Serializable {
        public String stuId;
        public String stuName;
        public String avatarUrl;
        /**
         * hasNum and noNum are ints, so a missing value reads as 0 and cannot be told apart from a
         * real zero.
         */
        public int hasNum;
        public int noNum;
    }

    public static class QIds implements Serializable {
        public String activityId;
        public String stepId;
        public String classroomId;
        public String catalogId;
        public String courseId;
    }
}
