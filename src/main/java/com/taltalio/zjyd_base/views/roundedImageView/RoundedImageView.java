/*
 * Clips the canvas to an oval or a rounded rectangle before the ImageView draws, and leaves
 * drawing unclipped when neither attribute is set. The path and rect are reused fields, rebuilt on
 * each draw from the current size.
 */
package com.taltalio.zjyd_base.views.roundedImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltalio.zjyd_base.R;

/**
 * An ImageView drawn with rounded corners (riv_corner_radius) or as an oval (riv_oval).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;
    private boolean oval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        // The TypedArray is recycled once both attributes are read.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (oval || cornerRadius > 0) {
            // The clip covers the whole view, padding included, so the corners follow the view's
            // outer edges.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            if (oval) {
                // The oval fills the full rect, so a view that is not square gets an ellipse.
                path.addOval(rect, Path.Direction.CW);
            } else {
                path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
