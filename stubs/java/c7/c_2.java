package c7;

/** Stand-in for a field descriptor: the field's name. */
public final class c_2 {

    public final String a;

    public c_2(String name) {
        this.a = name;
    }
}
