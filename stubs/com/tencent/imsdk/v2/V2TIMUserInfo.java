// Stand-in for the Tencent IM SDK's V2TIMUserInfo (a parameter type only).
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
}
