/*
 * Bundles course and classroom ids, names and covers with the classroom's step list and current
 * step. classroomStatus uses codes 1 to 5, unlike the 0-to-3 classStatus of ClassInfo.
 */
package com.taltalio.zjyd_android.beans;

import java.util.List;

/**
 * id封装
 */
public class IdsInfo {
    /**
     * 上课课程id
     */
    public String courseId;
    /**
     * 上课课程名称
     */
    public String courseName;
    /**
     * 课程照片id
     */
    public String courseCover;
    /**
     * 课程类别
     */
    public int courseCategory;
    /**
     * 上课直播id
     */
    public String classroomId;
    /**
     * 上课课堂名称
     */
    public String classroomName;
    /**
     * 课程照片id
     */
    public String classroomCover;
    /**
     * 课程目录id
     */
    public String classroomCatalogId;
    /**
     * 上课状态 1为已配置剧本，2为已开课，3为正在上课，4为已上课，5为未配置剧本
     */
    public int classroomStatus;
    /**
     * 课堂环节列表
     */
    public List<ClassroomSessionInfo> classroomSessions;
    /**
     * 当前课程所处的环节
     */
    public ClassroomSessionInfo currentClassroomSession;

    /**
     * Both session fields print through ClassroomSessionInfo.toString, labelled ClassLinkInfo. The
     * list prints in brackets, or as null when unset.
     */
    @Override
    public String toString() {
        // Lists all 11 fields in declaration order; a new field must be added here to show up.
        return "IdsInfo{" +
                "courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseCover='" + courseCover + '\'' +
                ", courseCategory=" + courseCategory +
                ", classroomId='" + classroomId + '\'' +
                ", classroomName='" + classroomName + '\'' +
                ", classroomCover='" + classroomCover + '\'' +
                ", classroomCatalogId='" + classroomCatalogId + '\'' +
                ", classroomStatus=" + classroomStatus +
                ", classroomSessions=" + classroomSessions +
                ", currentClassroomSession=" + currentClassroomSession +
                '}';
    }
}
