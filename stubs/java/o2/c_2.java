package o2;

/** Stand-in for Fresco's drawee debug switches: the flag the application sets at start. */
public class c_2 {

    public static boolean u;
}
