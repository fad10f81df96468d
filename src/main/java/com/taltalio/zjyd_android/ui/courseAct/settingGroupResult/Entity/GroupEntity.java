/*
 * Plain data holder for one group: its id, name, scored flag, score text and the students in it.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.Entity;

import java.io.Serializable;
import java.util.List;

public class GroupEntity implements Serializable {

    public String groupId;
    public String groupName;
    /**
     * Only 1 counts as scored, and the adapter switches the row's look on that value alone. Any
     * other value is treated as unscored.
     */
    public int ifScore;
    public String score;
    public List<StudentListBean> studentList;

    public static class StudentListBean implements Serializable {

        public String portraitId;
        public String studentName;
        public String studentId;

    }
}
