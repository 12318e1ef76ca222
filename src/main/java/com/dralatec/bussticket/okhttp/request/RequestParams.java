/*
 * Holds request parameters in insertion order; PublicNet sends each entry whose value is not null.
 */
package com.dralatec.bussticket.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数; null values are not sent.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        urlParams.putAll(source);
    }

    public void put(String key, String value) {
        urlParams.put(key, value);
    }
}
