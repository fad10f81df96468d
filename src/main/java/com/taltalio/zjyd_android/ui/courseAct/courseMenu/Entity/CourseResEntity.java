/*
 * Holds a course's steps, each with a list of resource entries, all Serializable. The nested
 * CourseStepsBean is a separate type from the class of the same name in CourseReadyEntity. It has
 * a resourceList in place of step activities.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity;

import java.io.Serializable;
import java.util.List;

public class CourseResEntity implements Serializable {

    public String classroomId;
    public List<CourseStepsBean> courseSteps;

    public static class CourseStepsBean implements Serializable {

        public String classroomId;
        public int displayOrder;
        public String id;
        public String stepName;
        public List<ResourceListBean> resourceList;

        public static class ResourceListBean implements Serializable {

            public String applicationType;
            public String classroomId;
            public String createTime;
            public String fileId;
            /**
             * Stored as an int, so a size above Integer.MAX_VALUE cannot be held.
             */
            public int fileSize;
            public String id;
            public int mediaType;
            public String resourceName;
            public String stepId;
            public String title;
        }
    }
}
