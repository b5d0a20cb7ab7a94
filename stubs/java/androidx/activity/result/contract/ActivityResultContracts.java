package androidx.activity.result.contract;

/** Stand-in for the activity-result contracts. */
public final class ActivityResultContracts {

    /**
     * The contract that asks for several runtime permissions at once: a marker handed to
     * AppCompatActivity.registerForActivityResult(...).
     */
    public static final class RequestMultiplePermissions {
    }
}
