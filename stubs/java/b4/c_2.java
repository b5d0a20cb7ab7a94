package b4;

/** Stand-in for Fresco's SystemDelegate: the loader that leaves native libraries to the system. */
public class c_2 {
}
