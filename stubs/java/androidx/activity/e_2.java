package androidx.activity;

/** Stand-in for a string-building helper: appends two strings and returns the whole text. */
public class e_2 {

    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
