// Stand-in for the Aliyun player's VidSts source (type only).
package com.aliyun.player.source;

public class VidSts {
}
