/*
 * Serializable logout payload that carries only the token string.
 */
package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

public class LoginOutBody implements Serializable {

    public String token;
}
