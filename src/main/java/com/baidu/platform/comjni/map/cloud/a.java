package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 管理器类，连接页面层与http请求层
 *
 */
public class a implements ICloudCenter {
    // 检索类型：10001 云检索，10002 详情检索，10003 云逆地理编码
    private int requestType;
    /**
     * Listener that every result is delivered to. It is read and replaced only while holding lock
     * a, so a listener swap never races a callback in progress.
     */
    private CloudListener listener;
    protected final Lock a = new ReentrantLock();
    // 是否在请求中附加token
    private boolean appendToken = true;
    // 是否在请求中附加签名
    private boolean appendSign = true;
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Bound to the main looper, so results arriving on a worker thread are re-posted and listeners
     * always run on the UI thread.
     */
    Handler g = new Handler(Looper.getMainLooper());
    // 最近一次的响应内容
    String h;

    /**
     * Reports a failure to the listener as an empty result plus code, routed by the current
     * request type. Callers here pass -4 when there is no auth token, -3 for a network error and
     * 1 for any other HTTP failure. An unknown type reports nothing.
     */
    void a(int code) {
        switch (requestType) {
            case 10001:
                CloudSearchResult res = new CloudSearchResult();
                a.lock();
                try {
                    listener.onGetSearchResult(res, code);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult detailResult = new DetailSearchResult();
                a.lock();
                try {
                    listener.onGetDetailSearchResult(detailResult, code);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                a.lock();
                try {
                    listener.onGetCloudRgcResult(rgcResult, code);
                } finally {
                    a.unlock();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True when the calling thread is the main thread; used to decide between calling f directly
     * and posting to g.
     */
    final boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns false only for a null url, which is what buildUrl returns after a failed build, so no
     * request is sent in that case. Otherwise the GET is started asynchronously and true only
     * means it was issued.
     */
    private boolean sendGet(String url) {

        if (url == null) {
            return false;
        }

        // 发起get请求
        httpClient.get(url, new b(this));
        return true;
    }

    /**
     * Builds the final request URL. The order matters: the token and phone info are appended
     * first, and the signature is computed over that full query and appended last. Adding any
     * parameter after the sign would leave it out of the signed query.
     */
    private String buildUrl(String url) {
        // An empty or null url yields null without notifying the listener.
        if (url == null || url.equals("")) {
            return null;
        }

        String token = HttpClient.getAuthToken();
        // With no token the listener gets code -4 and null stops the request, even when appendToken
        // is false and the token would not be appended.
        if (token == null) {
            a(-4);
            return null;
        }
        if (appendToken) {
            // Appending with & assumes the incoming url already has a query string.
            url += "&token=" + AppMD5.encodeUrlParamsValue(token);
        }

        url += HttpClient.getPhoneInfo();

        if (appendSign) {
            // 对url参数计算签名
            String md5Sign = Uri.parse(url).buildUpon().build().getEncodedQuery();
            md5Sign = AppMD5.getSignMD5String(md5Sign);
            url += "&sign="+ md5Sign;
        }
        return url;
    }

    /**
     * Parses a response body and delivers it by request type. Malformed JSON is dropped with no
     * callback. A field-level parse error still delivers the partially filled result, with its
     * status field as the code.
     */
    final void f(String response) {
        // 解析JSONObject
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        switch (requestType) {
            case 10001:
                final CloudSearchResult res = new CloudSearchResult();
                try {
                    res.parseFromJSON(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    listener.onGetSearchResult(res, res.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                final DetailSearchResult detailRes = new DetailSearchResult();
                try {
                    detailRes.parseFromJSON(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    listener.onGetDetailSearchResult(detailRes, detailRes.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                final CloudRgcResult rgcRes = new CloudRgcResult();
                try {
                    rgcRes.parseFromJSON(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    listener.onGetCloudRgcResult(rgcRes, rgcRes.status);
                } finally {
                    a.unlock();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Must not be called from inside a listener callback on another thread; the same lock guards
     * delivery.
     */
    @Override
    public void a(CloudListener cloudListener) {
        a.lock();
        this.listener = cloudListener;
        a.unlock();
    }

    /**
     * Cloud search (10001), sent without the token parameter. requestType and appendToken are plain
     * fields set per call, so overlapping requests of different types will report under whichever
     * type was set last.
     */
    @Override
    public boolean a(String url) {
        requestType = 10001;
        appendToken = false;
        return sendGet(buildUrl(url));
    }

    @Override
    public boolean b(String url) {
        requestType = 10002;
        appendToken = false;
        return sendGet(buildUrl(url));
    }

    /**
     * Cloud reverse geocoding (10003) is the only request type that appends the token.
     */
    @Override
    public boolean c(String url) {
        requestType = 10003;
        appendToken = true;
        return sendGet(buildUrl(url));
    }
}
