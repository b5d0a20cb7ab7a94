package android.support.v4.media;

/** Stand-in for a string-building helper: starts builders and joins a string with a number. */
public class b_2 {

    public static StringBuilder c(String start) {
        return new StringBuilder(start);
    }

    public static String b(String text, int number) {
        return text + number;
    }
}
