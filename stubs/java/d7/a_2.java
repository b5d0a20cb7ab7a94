package d7;

/** Stand-in for an encoder configuration: registers an object encoder for a type. */
public interface a_2<T> {

    a_2<T> a(Class<?> type, c7.d_2<?> encoder);
}
