/*
 * Clips the image to a circle and recomputes the clip path on every draw, so the circle follows
 * the view's current size.
 */
package com.dalvirex.meirong.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The path is reused across draws, so it must be reset first; otherwise every frame would
        // add one more circle to it.
        path.reset();
        // A 200×100 view gets a circle centred at (100, 50) with radius 50, taken from the shorter
        // side.
        path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        // Saving and restoring around the clip keeps the circular clip from applying to anything
        // drawn after this view's content.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
