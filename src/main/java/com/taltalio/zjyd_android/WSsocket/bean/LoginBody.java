/*
 * Serializable login payload that pairs a token with the client type string.
 */
package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

public class LoginBody implements Serializable {

    public String token;
    public String clientType;
}
