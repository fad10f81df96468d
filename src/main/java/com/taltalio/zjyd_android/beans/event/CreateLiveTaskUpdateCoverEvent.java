/*
 * Event carrying the new cover image for a live task being created.
 */
package com.taltalio.zjyd_android.beans.event;

public class CreateLiveTaskUpdateCoverEvent {

    public String coverImg ;

    public CreateLiveTaskUpdateCoverEvent(String coverImg) {
        this.coverImg = coverImg;
    }

}
