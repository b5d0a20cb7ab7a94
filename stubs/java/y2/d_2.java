package y2;

import android.content.Context;

/** Stand-in for Fresco's controller builder: makes a controller for the request set in d. */
public class d_2 {

    /** Caller context (not used for loading). */
    public Object j;
    /** The image request. */
    public y3.a_2 d;
    /** The view's previous controller. */
    public d3.a_2 e;

    private final Context context;

    public d_2(Context context, Object factory, q3.j_2 pipeline, Object listeners, Object boundListeners) {
        this.context = context;
    }

    /** Builds a controller that loads request d through the builder's context. */
    public d3.a_2 a() {
        return new d3.a_2(context, d);
    }
}
