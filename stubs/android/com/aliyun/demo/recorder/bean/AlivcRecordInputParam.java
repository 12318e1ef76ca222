// Stand-in for the Aliyun recorder's AlivcRecordInputParam.
package com.aliyun.demo.recorder.bean;

public class AlivcRecordInputParam {
    private int maxDuration;

    public int getMaxDuration() {
        return maxDuration;
    }

    public static class Builder {
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setMaxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}
