/*
 * Serializable holder for a socket message split into msg and qIds, where qIds names the activity,
 * step, classroom, catalog and course by string id. The sample below also carries activityName,
 * but Msg keeps only displayOrder, so that key has no field to land in.
 */
package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

public class FinishAct implements Serializable {

    /**
     * msg : {"activityName":"评分表","displayOrder":0}
     * qIds : {"activityId":"da3290a1-57f8-4868-9dee-a4ad6d65d717","stepId":"f3b4bef4-3095-4033-838d-860ea22eb2d2","classroomId":"6ad93f02-d6aa-49c3-910f-f7e1cdc143d8","catalogId":"5b76c19d-a6fb-4edb-aea2-981684a3ee9a","courseId":"139dffc3-9870-4dfc-af1a-2d2bb3167cc7"}
     */

    public Msg msg;
    public QIds qIds;

    /**
     * displayOrder is read as an int here, whereas CreOrStartActBean holds it as a String that
     * defaults to empty.
     */
    public static class Msg implements Serializable {
        /**
         * activityName : 评分表
         * displayOrder : 0
         */
        public int displayOrder;
    }

    public static class QIds implements Serializable {
        /**
         * activityId : da3290a1-57f8-4868-9dee-a4ad6d65d717
         * stepId : f3b4bef4-3095-4033-838d-860ea22eb2d2
         * classroomId : 6ad93f02-d6aa-49c3-910f-f7e1cdc143d8
         * catalogId : 5b76c19d-a6fb-4edb-aea2-981684a3ee9a
         * courseId : 139dffc3-9870-4dfc-af1a-2d2bb3167cc7
         */

        public String activityId;
        public String stepId;
        public String classroomId;
        public String catalogId;
        public String courseId;
    }
}
