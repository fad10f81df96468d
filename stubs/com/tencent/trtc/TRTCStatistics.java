// Stand-in for the TRTC SDK's TRTCStatistics (only a parameter type here; no statistics are made).
package com.tencent.trtc;

public class TRTCStatistics {
}
