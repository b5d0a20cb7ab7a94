package y2;

/** Stand-in for Fresco's entry point: the shared controller-builder supplier and its set-up flag. */
public class b_2 {

    /** Supplier set when the application initializes the image library. */
    public static e_2 a;

    /** True once the image library has been initialized. */
    public static boolean b;
}
