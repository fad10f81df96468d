/*
 * Serializable payload sent after a QR code is scanned, tying the code to a classroom, course,
 * catalog and step.
 */
package com.taltalio.zjyd_android.beans.requestVo;

import java.io.Serializable;

public class QRCodeRq implements Serializable {

    public String ercode;//"roomId_#_userId" 前面roomId_#_userId
    public String type;

    //封面推送视频 推送图片 扫码上课 使用此字段标识
    public String activityType;
    public String classroomId;
    public String courseId;
    public String catalogId;
    public String stepId;
    public String showId;//如果是教师，需要调推送接口时使用

    /**
     * Lists all eight fields, with classroomId placed after catalogId rather than in field order.
     * A null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "QRCodeRq{" +
                "ercode='" + ercode + '\'' +
                ", type='" + type + '\'' +
                ", activityType='" + activityType + '\'' +
                ", courseId='" + courseId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", classroomId='" + classroomId + '\'' +
                ", stepId='" + stepId + '\'' +
                ", showId='" + showId + '\'' +
                '}';
    }
}
