/*
 * Data holder for a socket message with an empty msg object and a qIds block of five string ids.
 * The ids place the message by activity, step, classroom, catalog and course. Every field is
 * public and is filled by whatever maps the message.
 */
package com.taltalio.zjyd_android.WSsocket.bean;

public class AbordMission {

    /**
     * msg : {}
     * qIds : {"activityId":"test1","stepId":"3cec3d2a-19d0-46f6-b1f1-970b7aac405b","classroomId":"test1","catalogId":"637e15e4-edd4-496b-8ea6-6ef843b3a16f","courseId":"15861929-fae5-4701-b708-f7052db06882"}
     */

    public Msg msg;
    public QIds qIds;
    public static class Msg {
    }

    public static class QIds {
        /**
         * activityId : test1
         * stepId : 3cec3d2a-19d0-46f6-b1f1-970b7aac405b
         * classroomId : test1
         * catalogId : 637e15e4-edd4-496b-8ea6-6ef843b3a16f
         * courseId : 15861929-fae5-4701-b708-f7052db06882
         */

        public String activityId;
        public String stepId;
        public String classroomId;
        public String catalogId;
        public String courseId;
    }
}
