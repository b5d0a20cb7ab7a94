/*
 * Static helpers that color a Drawable and pick the call by API level. tintDrawable puts a tint
 * list and an optional blend mode on a mutated wrapper, and applyColorFilter sets or clears a
 * single color in place.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintHelper {

    /**
     * A null list tints nothing: below API 23 the drawable is only mutated, and from 23 up it is
     * returned as is. With a list, the result may be a DrawableCompat wrapper rather than the
     * argument, so callers should keep the returned drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        boolean applyTint = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable == null) {
            return null;
        }
        if (colorStateList == null) {
            if (applyTint) {
                drawable.mutate();
            }
            return drawable;
        }
        // mutate() gives this drawable its own state, so the tint doesn't spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, colorStateList);
        if (mode != null) {
            DrawableCompat.setTintMode(wrapped, mode);
        }
        return wrapped;
    }

    /**
     * A color of 0 clears the filter instead of tinting. API 21 gets a plain SRC_IN color filter;
     * every other level goes through DrawableCompat.
     */
    public static void applyColorFilter(Drawable drawable, int color) {
        boolean applyTintToDrawable = color != 0;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (applyTintToDrawable) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else if (applyTintToDrawable) {
            DrawableCompat.setTint(drawable, color);
        } else {
            DrawableCompat.setTintList(drawable, null);
        }
    }
}
