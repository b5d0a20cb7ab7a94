package h;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for AndroidX AppCompatResources: loads a drawable resource. */
public class a_2 {

    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
