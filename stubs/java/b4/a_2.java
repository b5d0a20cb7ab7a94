package b4;

/** Stand-in for Fresco's NativeLoader: the registered library loader (null until one is registered). */
public class a_2 {

    public static c_2 a;

    /** Registers the loader used for native libraries. */
    public static synchronized void a(c_2 loader) {
        a = loader;
    }
}
