package com.dralatec.bussticket.utils;

/**
 * EventBus 事件: the user has changed, reload it.
 */
public class MessageEvent {
}
