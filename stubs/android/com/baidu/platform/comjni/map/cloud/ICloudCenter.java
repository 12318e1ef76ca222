// Stand-in for the Baidu SDK's internal ICloudCenter, implemented by a: cloud search, detail search, cloud reverse geocoding.
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    void a(CloudListener listener);

    boolean a(String url);

    boolean b(String url);

    boolean c(String url);
}
