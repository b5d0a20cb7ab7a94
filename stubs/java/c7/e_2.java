package c7;

import java.io.IOException;

/** Stand-in for an object encoding context: adds named fields. */
public interface e_2 {

    e_2 a(c_2 field, Object value) throws IOException;

    e_2 d(c_2 field, long value) throws IOException;

    e_2 e(c_2 field, int value) throws IOException;
}
