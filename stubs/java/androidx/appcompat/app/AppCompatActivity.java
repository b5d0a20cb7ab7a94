package androidx.appcompat.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the compat activity base class: a plain Activity that owns a fragment manager,
 * resumes its fragments and turns permission requests into result callbacks.
 */
public class AppCompatActivity extends Activity {
    /** Request codes of the launchers start here; launcher i uses PERMISSION_CODE_BASE + i. */
    private static final int PERMISSION_CODE_BASE = 0x4E00;

    private final List<ActivityResultCallback> permissionCallbacks = new ArrayList<>();
    private FragmentManager fragmentManager;

    /** Registers a permission launcher. Safe to call from field initialisers. */
    public final ActivityResultLauncher registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions contract, final ActivityResultCallback callback) {
        // Here request codes follow registration order from a fixed base, and registration is
        // allowed at any time. AndroidX's registry hands out its own codes and throws once the
        // activity has started.
        final int requestCode = PERMISSION_CODE_BASE + permissionCallbacks.size();
        permissionCallbacks.add(callback);
        return new ActivityResultLauncher() {
            @Override
            public void launch(String[] permissions) {
                requestPermissions(permissions, requestCode);
            }
        };
    }

    public final FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().dispatchResume();
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().dispatchPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = requestCode - PERMISSION_CODE_BASE;
        if (index >= 0 && index < permissionCallbacks.size()) {
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                result.put(permissions[i], granted);
            }
            permissionCallbacks.get(index).onActivityResult(result);
        }
        getSupportFragmentManager().dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
