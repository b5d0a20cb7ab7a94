package q3;

import android.content.Context;

/** Stand-in for Fresco's ImagePipelineConfig: the pipeline settings, here just the context. */
public class g_2 {

    private final Context context;

    public g_2(b_2 builder) {
        this.context = builder.context;
    }

    /** Stand-in for the config's builder. */
    public static class b_2 {

        private final Context context;

        public b_2(Context context) {
            this.context = context;
        }
    }
}
