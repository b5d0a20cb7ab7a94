package c7;

/** Stand-in for a value encoder: writes a value as one plain value into a value context (c7.g_2). */
public interface f<T> extends a_2<T> {
}
