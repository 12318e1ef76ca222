// Stand-in for the Aliyun player's TrackInfo (parameter type only).
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
