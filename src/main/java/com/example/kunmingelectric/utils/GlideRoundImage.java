package com.example.kunmingelectric.utils;

import android.content.Context;

import com.example.common.bean.response.collectioin.GlideRoundTransform;

/**
 * Rounded corners (radius in dp) for Glide; the same transformation as GlideRoundTransform.
 */
public class GlideRoundImage extends GlideRoundTransform {

    public GlideRoundImage(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
