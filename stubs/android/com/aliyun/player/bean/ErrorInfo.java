// Stand-in for the Aliyun player's ErrorInfo (parameter type only).
package com.aliyun.player.bean;

public class ErrorInfo {
}
