/*
 * Request for the course catalog of one subject.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class CourseCatalogRq {

    //学科Id
    public String subjectId;
}
