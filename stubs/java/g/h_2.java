package g;

import android.app.Activity;

import androidx.activity.result.b_2;
import androidx.activity.result.d_2;
import androidx.fragment.app.y_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the compat activity base class: a plain Activity that owns a fragment manager,
 * resumes its fragments and turns permission requests into result callbacks.
 */
public class h_2 extends Activity {
    /** Request codes of the launchers start here; launcher i uses PERMISSION_CODE_BASE + i. */
    private static final int PERMISSION_CODE_BASE = 0x4E00;

    private final List<b_2> permissionCallbacks = new ArrayList<>();
    private y_2 fragmentManager;

    /** Registers a permission launcher. Safe to call from field initialisers. */
    public final d_2 p(final b_2 callback, e.b_2 contract) {
        final int requestCode = PERMISSION_CODE_BASE + permissionCallbacks.size();
        permissionCallbacks.add(callback);
        return new d_2() {
            @Override
            public void s(String[] permissions) {
                requestPermissions(permissions, requestCode);
            }
        };
    }

    public final y_2 q() {
        if (fragmentManager == null) {
            fragmentManager = new y_2(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        q().dispatchResume();
    }

    @Override
    protected void onPause() {
        q().dispatchPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = requestCode - PERMISSION_CODE_BASE;
        if (index >= 0 && index < permissionCallbacks.size()) {
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == 0;
                result.put(permissions[i], granted);
            }
            permissionCallbacks.get(index).a(result);
        }
        q().dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
