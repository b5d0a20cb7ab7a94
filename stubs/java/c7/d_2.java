package c7;

/** Stand-in for an object encoder: writes a value's fields into an object context (c7.e_2). */
public interface d_2<T> extends a_2<T> {
}
