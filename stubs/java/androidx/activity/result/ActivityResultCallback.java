package androidx.activity.result;

/** Stand-in for the activity-result callback: receives the result of a launch. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
