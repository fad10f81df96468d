/*
 * Holds a course's steps, each with an ordered list of step activities, all Serializable. Steps
 * and activities each carry a displayOrder int. Activities also link back to their step, course,
 * catalog and classroom by string id.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity;

import java.io.Serializable;
import java.util.List;

public class CourseReadyEntity implements Serializable {
    public String classroomId;
    public List<CourseStepsBean> courseSteps;

    public static class CourseStepsBean implements Serializable {
        public String id;
        public int displayOrder;
        public String stepName;
        public String classroomId;
        /**
         * Each entry's stepId and classroomId repeat the owning step's id and classroom.
         */
        public List<StepActivitys> stepActivitys;

        public static class StepActivitys implements Serializable {
            public String id;
            public String classroomId;
            public String courseId;
            public String catalogId;
            public String stepId;
            public int activityType;
            public String ruleType;
            public String activityDesc;
            public int displayOrder;
            public String beginTime;
            public String activityName;
            public String createTime;
            /**
             * An int code; its meaning is not defined in this class.
             */
            public int activityStatus;
        }
    }
}
