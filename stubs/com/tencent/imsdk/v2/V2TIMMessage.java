// Stand-in for the Tencent IM SDK's V2TIMMessage (the app reads none of its members).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_HIGH = 1;
}
