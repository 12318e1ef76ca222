// Stand-in for the Aliyun short-video demo's ImageLoaderOptions.
package com.aliyun.svideo.common.utils.image;

public class ImageLoaderOptions {
    boolean skipMemoryCache, skipDiskCache;

    public static class Builder {
        private final ImageLoaderOptions options = new ImageLoaderOptions();

        public Builder skipMemoryCache() {
            options.skipMemoryCache = true;
            return this;
        }

        public Builder skipDiskCacheCache() {
            options.skipDiskCache = true;
            return this;
        }

        public ImageLoaderOptions build() {
            return options;
        }
    }
}
