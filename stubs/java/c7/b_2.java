package c7;

/** Stand-in for an encoding exception. */
public class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
