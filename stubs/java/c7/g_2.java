package c7;

import java.io.IOException;

/** Stand-in for a value encoding context: writes one plain value. */
public interface g_2 {

    g_2 b(String value) throws IOException;

    g_2 c(boolean value) throws IOException;
}
