package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableTintHelper {

    /**
     * Returns null for a null drawable. Below API 23, a drawable with no tint list is still
     * mutated, so later changes do not touch other users of its shared state.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        boolean applyTint = Build.VERSION.SDK_INT < 23 ? true : false;
        if (drawable == null) {
            return null;
        }
        if (colorStateList == null) {
            if (applyTint) {
                drawable.mutate();
            }
            return drawable;
        }
        Drawable wrapped = e0.a_2.g(drawable).mutate();
        e0.a_2.b_2.h(wrapped, colorStateList);
        if (mode != null) {
            e0.a_2.b_2.i(wrapped, mode);
        }
        return wrapped;
    }

    /**
     * A color of 0 clears the filter instead of tinting. API 21 gets a plain SRC_IN color filter;
     * every other level goes through e0.a_2.b_2.
     */
    public static void applyColorFilter(Drawable drawable, int color) {
        boolean applyTintToDrawable = color != 0 ? true : false;
        if (Build.VERSION.SDK_INT == 21) {
            if (applyTintToDrawable) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else if (applyTintToDrawable) {
            e0.a_2.b_2.g(drawable, color);
        } else {
            e0.a_2.b_2.h(drawable, null);
        }
    }
}
