package com.facebook.drawee.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Fresco's ProgressBarDrawable: a bar barWidth thick along the bottom of its bounds,
 * in backgroundColor, with the part done (the drawable's level out of 10000) in color.
 */
public class ProgressBarDrawable extends Drawable {

    /** Background colour of the bar. */
    public int backgroundColor = 0x80000000;
    /** Colour of the part done. */
    public int color = 0x800080FF;
    /** Thickness of the bar in pixels. */
    public int barWidth = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int top = bounds.bottom - barWidth;
        paint.setColor(withAlpha(backgroundColor));
        canvas.drawRect(bounds.left, top, bounds.right, bounds.bottom, paint);
        int done = bounds.width() * getLevel() / 10000;
        if (done > 0) {
            paint.setColor(withAlpha(color));
            canvas.drawRect(bounds.left, top, bounds.left + done, bounds.bottom, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    private int withAlpha(int color) {
        int a = (color >>> 24) * alpha / 255;
        return (a << 24) | (color & 0xFFFFFF);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
