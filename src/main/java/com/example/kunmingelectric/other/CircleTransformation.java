/*
 * A Glide bitmap transformation that turns an image into a circle, with an optional thin ring
 * border. If center-crop is on, transform first crops the source to the requested output size
 * using a pooled bitmap. It then masks a square the size of the shorter side with a circle and
 * draws the border on top. getId folds both settings into the cache key.
 */
package com.example.kunmingelectric.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.ColorInt;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.example.common.utils.ScreenUtil;

public class CircleTransformation extends BitmapTransformation {

    private boolean mCenterCrop;
    private int mBorderColor;

    private Context mContext;

    public CircleTransformation(Context context) {
        // Defaults to center-cropping and a light grey border.
        this(context, true, Color.parseColor("#E6E6E6"));
    }

    public CircleTransformation(Context context, boolean centerCrop, @ColorInt int borderColor) {
        super(context);
        this.mContext = context;
        this.mCenterCrop = centerCrop;
        this.mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        if (mCenterCrop) {
            // getConfig can return null, so the pool is asked for ARGB_8888 in that case.
            Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap result = pool.get(outWidth, outHeight, config);
            toTransform = TransformationUtils.centerCrop(result, toTransform, outWidth, outHeight);
            // centerCrop returns the source itself when it already has the target size, which
            // leaves the pooled bitmap unused. That bitmap goes back to the pool, or is recycled
            // if the pool refuses it.
            if (result != null && result != toTransform && !pool.put(result)) {
                result.recycle();
            }
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Without cropping, a 200x120 source gives a diameter of 120. The bitmap is drawn from its
        // top-left corner, so only its left 120 columns fall inside the circle.
        int outerDiameter = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap outputBitmap = Bitmap.createBitmap(outerDiameter, outerDiameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        float centerX = outerDiameter / 2f;
        float centerY = outerDiameter / 2f;
        float outerRadius = outerDiameter / 2f;

        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        // SRC_IN keeps image pixels only where the circle was already painted, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // A color of -1 turns the border off; -1 is also the int value of opaque white.
        if (mBorderColor != -1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ScreenUtil.dp2px(mContext, 1));
            paint.setColor(mBorderColor);
            canvas.drawCircle(outerRadius, outerRadius, outerRadius, paint);
        }

        return outputBitmap;
    }

    @Override
    public String getId() {
        // Glide caches by this id, so both settings must be part of it; otherwise round images
        // with different crop or border settings would share cached results.
        return CircleTransformation.class.getSimpleName() + mCenterCrop + mBorderColor;
    }

}
