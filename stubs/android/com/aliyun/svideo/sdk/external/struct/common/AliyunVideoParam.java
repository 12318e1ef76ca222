// Stand-in for the Aliyun short-video SDK's AliyunVideoParam (passed in an Intent).
package com.aliyun.svideo.sdk.external.struct.common;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
}
