/*
 * Serializable course record whose category takes one of the CATEGORY constants. Note that ifJoin
 * uses 1 and 2, not 1 and 0, per its field comment.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

/**
 * 课程信息
 */
public class CourseInfo implements Serializable {
    /**
     * Value 1, listed as 专项 in the category field comment.
     */
    public  static final int CATEGORY_ZX = 1;
    //互动
    public  static final int CATEGORY_HD = 2;
    //实训
    public  static final int CATEGORY_SX = 3;
    //美术
    public  static final int CATEGORY_MS = 4;
    /**
     * 课程id
     */
    public String subjectId;
    /**
     * 课程名称
     */
    public String subjectName;
    /**
     * 封面id
     */
    public String fileId;
    /**
     * 已上年数
     */
    public int attendSubjectTimes;
    /**
     * 作者名
     */
    public String humanName;
    /**
     * 头像id
     */
    public String portraitId;
    /**
     * 上传时间
     */
    public String createTime;

    /**
     * Nothing here sets this flag, so it starts false; toString includes it like the other fields.
     */
    public boolean isSelect;
    /**
     * 适用年级
     */
    public String unitName;
    /**
     * 是否必修
     */
    public int ifMust;
    /**
     * 课程类型 (1-专项、2-互动、3-实训 、4-美术)
     */
    public int category;
    /**
     * 教学目标
     */
    public String teachingGoal;
    /**
     * 教学方法
     */
    public String teachingMethod;
    /**
     * 区别点
     */
    public String diffPoint;
    /**
     * 简介
     */
    public String introduce;
    /**
     * 标签名称
     */
    public String labelName;

    /**
     * 是否参加（1-参加，2-未参加）
     */
    public int ifJoin;
    /**
     * 课时
     */
    public int period;
    /**
     * 收藏次数
     */
    public int collectNum;


    /**
     * Prints all 19 instance fields in declaration order, and a new field must be added here by
     * hand to appear. String fields are quoted, so a null subjectName prints as
     * subjectName='null'.
     */
    @Override
    public String toString() {
        return "CourseInfo{" +
                "subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", fileId='" + fileId + '\'' +
                ", attendSubjectTimes=" + attendSubjectTimes +
                ", humanName='" + humanName + '\'' +
                ", portraitId='" + portraitId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isSelect=" + isSelect +
                ", unitName='" + unitName + '\'' +
                ", ifMust=" + ifMust +
                ", category=" + category +
                ", teachingGoal='" + teachingGoal + '\'' +
                ", teachingMethod='" + teachingMethod + '\'' +
                ", diffPoint='" + diffPoint + '\'' +
                ", introduce='" + introduce + '\'' +
                ", labelName='" + labelName + '\'' +
                ", ifJoin=" + ifJoin +
                ", period=" + period +
                ", collectNum=" + collectNum +
                '}';
    }
}
