package e0;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Stand-in for AndroidX DrawableCompat: tinting through the framework's Drawable methods. */
public class a_2 {

    /** Wraps a drawable for tinting; framework drawables tint themselves, so it is returned as is. */
    public static Drawable g(Drawable drawable) {
        return drawable;
    }

    /** Tint setters. */
    public static class b_2 {

        public static void g(Drawable drawable, int color) {
            drawable.setTint(color);
        }

        public static void h(Drawable drawable, ColorStateList tint) {
            drawable.setTintList(tint);
        }

        public static void i(Drawable drawable, PorterDuff.Mode mode) {
            drawable.setTintMode(mode);
        }
    }
}
