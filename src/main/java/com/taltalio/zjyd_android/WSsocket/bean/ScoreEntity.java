/*
 * Serializable socket message with a score in msg and five string ids in qIds. The ids place the
 * score within an activity, step, classroom, catalog and course.
 */
package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

public class ScoreEntity implements Serializable {

    public MsgBean msg;
    public QIdsBean qIds;

    public static class MsgBean implements Serializable {
        public String cid;
        public String score;
        public int type;//1 赞 2踩，3微笑
    }

    public static class QIdsBean implements Serializable {
        public String activityId;
        public String stepId;
        public String classroomId;
        public String catalogId;
        public String courseId;
    }
}
