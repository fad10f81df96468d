/*
 * Holds one page of in-class activities as a serializable bean: the total count, page number and
 * size, and a list of DataBean rows. Each row carries the ids, names, times and participation
 * counters that CourseCurrentAdapter reads to fill one list row.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Entity;

import java.io.Serializable;
import java.util.List;

public class CourseCurActEntity implements Serializable {
    public int total;
    public int pageNum;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String stepId;
        public String activityName;
        public String beginTime;
        /**
         * In the adapter this value picks both the two counters shown and the row icon; only 0 to
         * 5 are handled there.
         */
        public int activityType;
        public String stepName;
        public String courseId;
        public String catalogId;
        public String id;
        public String activityDesc;
        public int participateNum;
        public int notParticipateNum;
        public int totalNumber;
        public int responderCount;
        public int groupNum;
        /**
         * Kept as text rather than a number, and shown in the row exactly as received.
         */
        public String avgNum;
        /**
         * 规则类型
         */
        public String ruleType;
        /**
         * 规则内容
         */
        public String ruleContent;

        /**
         * 已评分人数
         */
        public int alreadyScoreNum;
        public String createTime;
        public String classroomId;
        public int displayOrder;

    }
}
