/*
 * Serializable pair of a page URL and its title.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

public class WebInfo implements Serializable {

    public String url;
    public String title;
}
