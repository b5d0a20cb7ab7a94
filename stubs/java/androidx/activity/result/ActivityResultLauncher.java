package androidx.activity.result;

/** Stand-in for the activity-result launcher: starts the request it was registered for. */
public abstract class ActivityResultLauncher {
    public abstract void launch(String[] permissions);
}
