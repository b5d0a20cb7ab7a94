package c7;

import java.io.IOException;

/** Stand-in for an encoder: writes a value into an encoding context. */
public interface a_2<T> {

    void a(T value, Object context) throws IOException;
}
