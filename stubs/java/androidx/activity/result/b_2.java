package androidx.activity.result;

/** Stand-in for the activity-result callback: receives the result of a launch. */
public interface b_2 {
    void a(Object result);
}
