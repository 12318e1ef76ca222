/*
 * Checks the pieces the screen tests depend on against the local backend.Server: the server URL
 * setting, PublicNet's parse and failure path, RegularUtils, the manifest's connectivity receiver
 * and a cloud-search reply. Each test starts a call, then pumps the main looper with waitFor or
 * latestToast until a listener fires or a toast appears. The URL setting is the bussticket.server
 * system property. The test that clears it restores it in finally, so later tests still reach the
 * local server.
 */
package com.dralatec.bussticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.platform.comjni.map.cloud.a;

import com.dralatec.bussticket.bean.CategroyBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.RegularUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The rules the jobs rest on: the server setting, PublicNet's parse and main-thread callback, RegularUtils; the network receiver, cloud search. */
public class CoreTest extends AppTestBase {

    @Test
    public void serverSettingPointsEveryCallAtTheConfiguredServer() {
        // With the property set, getDomain returns the local server's URL.
        assertEquals(server.url, new UrlBuilder().getDomain());
        System.clearProperty("bussticket.server");
        try {
            // With the property cleared, getDomain falls back to the builder's serverUrl field.
            assertEquals(new UrlBuilder().serverUrl, new UrlBuilder().getDomain());
        } finally {
            System.setProperty("bussticket.server", server.url);
        }
    }

    @Test
    public void publicNetParsesIntoTheListenerTypeOnTheMainThreadAndFailsOnAnotherCode() {
        // The listener writes these and the test thread reads them; a null answer means no reply
        // yet.
        AtomicReference<Object> answer = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        PublicNet.get(new UrlBuilder().getDomain() + "/api/getCategroy", new RequestParams(),
                new DisposeDataListener<CategroyBean>() {
                    @Override
                    public void onSuccess(CategroyBean responseObj) {
                        onMain.set(Looper.myLooper() == Looper.getMainLooper());
                        answer.set(responseObj);
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        answer.set(reasonObj);
                    }
                });
        // Either callback fills answer, so a failure also ends the wait, and the cast below then
        // reports it.
        waitFor(() -> answer.get() != null);
        assertTrue(onMain.get());
        // The first sort's name shows that the JSON was parsed into the listener's type,
        // CategroyBean.
        assertEquals("美食", ((CategroyBean) answer.get()).getData().getSorts().get(0).getName());

        // Cleared so the next wait sees only the second reply.
        answer.set(null);
        RequestParams params = new RequestParams();
        params.put("token", "unknown");
        // An unknown token makes getUser answer with code 400, which must arrive through onFailure
        // as an OkHttpException.
        PublicNet.post(new UrlBuilder().getDomain() + "/api/getUser", params, new DisposeDataListener<CategroyBean>() {
            @Override
            public void onSuccess(CategroyBean responseObj) {
                answer.set(responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                answer.set(reasonObj);
            }
        });
        waitFor(() -> answer.get() != null);
        assertEquals(400, ((OkHttpException) answer.get()).getEcode());
    }

    @Test
    public void regularCheckMatchesTheWholeTextAndToastsAMismatch() {
        assertTrue(RegularUtils.checkContent(".{1,20}", "火锅", "请输入1-20个字"));
        // Empty text fails .{1,20}, and the third argument is shown as the toast.
        assertFalse(RegularUtils.checkContent(".{1,20}", "", "请输入1-20个字"));
        assertEquals("请输入1-20个字", latestToast());
        // 1380000000 has ten digits, one short of ^1\d{10}$, so the match must cover the whole
        // text.
        assertFalse(RegularUtils.checkContent("^1\\d{10}$", "1380000000"));
    }

    @Test
    public void aConnectivityBroadcastReachesTheReceiverOfTheManifest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the receiver declared in the manifest shows its no-network
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("无法获取数据！请检测网络。", latestToast());

        // Clears the first toast, so a null below means the second broadcast showed none.
        ShadowToast.reset();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(latestToast());
    }

    @Test
    public void cloudSearchHandsItsListenerTheStatusOfTheSignedReply() {
        AtomicReference<Integer> status = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        a cloud = new a();
        cloud.a(new CloudListener() {
            @Override
            public void onGetSearchResult(CloudSearchResult result, int error) {
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                status.set(error);
            }

            @Override
            public void onGetDetailSearchResult(DetailSearchResult result, int error) {
            }

            @Override
            public void onGetCloudRgcResult(CloudRgcResult result, int error) {
            }
        });
        assertTrue(cloud.a(server.url + "/cloud/search?q=KTV"));
        waitFor(() -> status.get() != null);
        assertEquals(0, (int) status.get());
        // Reset before each request so every wait sees its own status.
        status.set(null);
        cloud.a(server.url + "/cloud/search?region=beijing");
        waitFor(() -> status.get() != null);
        assertEquals(2, (int) status.get());
        status.set(null);
        cloud.a("http://127.0.0.1:1/cloud/search?q=KTV"); // nothing listens there: a network error
        waitFor(() -> status.get() != null);
        assertEquals(-3, (int) status.get());
        // onMain holds the check from the last callback, the network-error one.
        assertTrue(onMain.get());
    }
}
