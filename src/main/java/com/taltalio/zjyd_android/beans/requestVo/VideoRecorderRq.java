package com.taltalio.zjyd_android.beans.requestVo;

    /**
     * type holds its codes as strings, "1" done, "2" paused, "3" dragged.
     */
    public class VideoRecorderRq {
        //课程ID
        public String courseId;
        //课堂id
        public String classroomId;
        //目录ID
        public String catalogId;
        //环节id
        public String stepId;
        public String fileId;
        //1:完成 2:暂停 3:拖动
        public String type;
    }
