// Stand-in for the Aliyun editor's AlivcEditInputParam.
package com.aliyun.svideo.editor.bean;

public class AlivcEditInputParam {
    public static class Builder {
        public AlivcEditInputParam build() {
            return new AlivcEditInputParam();
        }
    }
}
