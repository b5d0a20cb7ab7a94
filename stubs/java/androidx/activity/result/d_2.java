package androidx.activity.result;

/** Stand-in for the activity-result launcher: starts the request it was registered for. */
public abstract class d_2 {
    public abstract void s(String[] permissions);
}
