/*
 * Event carrying one pushed message text to the main screen.
 */
package com.taltalio.zjyd_android.beans.event;

public class MainPushEvent {

    public String message ;

    public MainPushEvent(String message) {
        this.message = message;
    }

}
