package q3;

/** Stand-in for Fresco's ImagePipelineFactory: the application's pipeline, made from its config. */
public class j_2 {

    /** The factory the application installed. */
    public static j_2 t;

    private final g_2 config;

    public j_2(g_2 config) {
        this.config = config;
    }
}
