// Stand-in for the Aliyun player's InfoBean (parameter type only).
package com.aliyun.player.bean;

public class InfoBean {
}
