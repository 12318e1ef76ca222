// Stand-in for the Aliyun short-video demo's ImageLoaderImpl, over Glide.
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoaderImpl {
    private RequestBuilder<Drawable> request;

    public ImageLoaderImpl loadImage(Context context, String path, ImageLoaderOptions options) {
        request = Glide.with(context).load(path)
                .skipMemoryCache(options.skipMemoryCache)
                .diskCacheStrategy(options.skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
