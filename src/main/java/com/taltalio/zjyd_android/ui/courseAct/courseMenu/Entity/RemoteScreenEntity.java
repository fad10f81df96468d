/*
 * Typed response of the model's initRemoteScreenStatus call, holding ifScreen as a string.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity;

import java.io.Serializable;

public class RemoteScreenEntity implements Serializable {
    public String ifScreen;
}
