package z3;

/** Stand-in for Fresco's systrace helper: section markers, which do nothing here. */
public class b_2 {

    public static void b() {
    }
}
