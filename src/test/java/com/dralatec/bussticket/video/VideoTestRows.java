package com.dralatec.bussticket.video;

import com.alibaba.fastjson.JSONObject;

import backend.Store;

/** Store rows for the tests of own videos, shop videos and messages: a user no seed knows, and videos of a user. */
class VideoTestRows {
    static int newUser() {
        return Store.add("users", new JSONObject().fluentPut("name", "新用户").fluentPut("phone", "13900000009").fluentPut("photo", "")).getIntValue("id");
    }

    static void video(int userId, String videoId, String status) {
        Store.add("videos", new JSONObject().fluentPut("videoId", videoId).fluentPut("userId", userId).fluentPut("title", videoId)
                .fluentPut("coverUrl", "").fluentPut("playUrl", "").fluentPut("status", status).fluentPut("creationTime", "2026-12-18 10:00:00"));
    }
}
