package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    /**
     * Loads url into the view with corners rounded by radius dp; the placeholder shows while it
     * loads and stays when the url is empty or fails.
     */
    public static void loadRoundedCorner(Context context, String url, ImageView imageView, int radius, int placeholder) {
        // The radius goes from dp to px and is kept at least 1 px, so 0 dp still gives a positive
        // radius. error(placeholder) keeps the placeholder on failure.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radius))))
                .placeholder(placeholder)
                .error(placeholder);
        // Glide.with ties the request to the context's lifecycle when that context is an activity.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
