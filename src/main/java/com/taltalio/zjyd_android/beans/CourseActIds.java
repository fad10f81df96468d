/*
 * Serializable bundle of ids, an index and a media type that locate one classroom activity or
 * resource.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

// 课堂活动和资源
public class CourseActIds implements Serializable {
    public String courseId;
    public String catalogId;
    public String classroomId;
    public String activityId;
    public int nowIndex;
    public String stepId;
    public int mediaType;
    public String resourceName;
    public String id;
    public String fileId;   // 文件id
}
