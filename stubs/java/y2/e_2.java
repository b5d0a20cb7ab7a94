package y2;

import android.content.Context;

/**
 * Stand-in for Fresco's controller-builder supplier: holds what a controller builder needs,
 * the context images are read through and the pipeline set up by the application.
 */
public class e_2 {

    public final Context a;
    /** The pipeline (the factory the application installed; may be null). */
    public final q3.j_2 b;
    /** Controller factory: the builder makes its controllers itself, so there is none. */
    public final Object c;

    public e_2(Context context) {
        a = context;
        b = q3.j_2.t;
        c = null;
    }
}
