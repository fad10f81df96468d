/*
 * Keeps the ids of the current course and classroom, plus the classroom's sessions and status, in
 * one process-wide IdsInfo held by a lazily created singleton. Every getter and setter goes
 * through getIdsInfo, which creates an empty IdsInfo when none exists, so reads never hit a null
 * holder but return default field values until set. clear drops the holder, so the next access
 * starts from a fresh, empty one.
 */
package com.taltalio.zjyd_android.utils;

import com.taltalio.zjyd_android.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android.beans.IdsInfo;

import java.util.List;

/**
 * Describe: id管理
 */
public class IdsManage {

    private static IdsManage instance;
    /**
     * Null only between clear and the next access; getIdsInfo never returns it as null.
     */
    private IdsInfo idsInfo;

    public static IdsManage getInstance() {
        if (instance == null) {
            synchronized (IdsManage.class) {
                if (instance == null) {
                    instance = new IdsManage();
                }
            }
        }
        return instance;
    }


    /**
     * Returns the live object, not a copy, so callers can change the shared state through it.
     */
    public IdsInfo getIdsInfo() {
        check();
        return idsInfo;
    }

    public void setCourseId(String courseId){
        getIdsInfo().courseId = courseId;
    }

    public void setCourseCategory(int courseCategory){
        getIdsInfo().courseCategory = courseCategory;
    }

    public void setClassroomId(String classroomId){
        getIdsInfo().classroomId = classroomId;
    }

    public void setCurrentClassroomSession(ClassroomSessionInfo classroomSessionInfo){
        getIdsInfo().currentClassroomSession = classroomSessionInfo;
    }

    public ClassroomSessionInfo getCurrentClassroomSession(){
        return getIdsInfo().currentClassroomSession;
    }

    public void setClassroomSessions(List<ClassroomSessionInfo> classroomSessions){
        getIdsInfo().classroomSessions = classroomSessions;
    }

    public List<ClassroomSessionInfo> getClassroomSessions(){
        return getIdsInfo().classroomSessions;
    }

    public void setClassroomCatalogId(String classroomCatalogId){
        getIdsInfo().classroomCatalogId = classroomCatalogId;
    }

    public void setClassroomStatus(int classroomStatus){
        getIdsInfo().classroomStatus = classroomStatus;
    }

    public int getClassroomStatus(){
        return getIdsInfo().classroomStatus;
    }

    public String getClassroomId(){
        return getIdsInfo().classroomId;
    }


    public String getClassroomCatalogId(){
        return getIdsInfo().classroomCatalogId;
    }

    public int getCourseCategory(){
        return getIdsInfo().courseCategory;
    }

    public String getCourseId(){
        return getIdsInfo().courseId;
    }

    public String getCourseName() {
        return getIdsInfo().courseName;
    }

    public String info(){
        return getIdsInfo().toString();
    }

    /**
     * The session list and current session are dropped too, because the whole holder is replaced.
     */
    public void clear(){
        idsInfo = null;
    }

    private void check(){
        if (idsInfo == null){
            idsInfo = new IdsInfo();
        }
    }

    /**
     * Stores an empty string as the course name, overwriting any name set before.
     */
    public void setCourseInfo(String courseId,int courseCategory) {
        setCourseInfo(courseId,"",courseCategory);
    }


    public void setCourseInfo(String courseId,String courseName,int courseCategory) {
        setCourseId(courseId);
        setCourseName(courseName);
        setCourseCategory(courseCategory);
    }

    private void setCourseName(String courseName) {
        getIdsInfo().courseName = courseName;
    }


    /**
     * Sets the three classroom fields together and leaves the sessions and current session as they
     * were.
     */
    public void setClassroomInfo(String classroomId,String classroomCatalogId,int classroomStatus) {
        setClassroomId(classroomId);
        setClassroomCatalogId(classroomCatalogId);
        setClassroomStatus(classroomStatus);
    }
}
