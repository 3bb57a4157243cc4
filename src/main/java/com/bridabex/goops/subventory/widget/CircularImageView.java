package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bridabex.goops.R;

/**
 * An image view that shows its image clipped to a circle. canvasSize is the image_size attribute,
 * known once the constructor returns (ProductImageView places its badges by it); disabled is the
 * state ProductImageView sets and draws its badges with.
 */
public class CircularImageView extends AppCompatImageView {
    protected int canvasSize;
    protected boolean disabled;
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);
        canvasSize = values.getDimensionPixelSize(R.styleable.CircularImageView_image_size, 0);
        values.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
