// Stand-in for PermissionGen (kr.co.namee.permissiongen.PermissionGen): asks for the permissions
// through the platform's runtime permission call, which reports grant/deny to the activity's
// onRequestPermissionsResult under the request code. When nothing is left to ask (all held, or a
// platform before runtime permissions) it reports them granted to the same method at once.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionGen {
    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private int mRequestCode;

    private PermissionGen(Activity activity) {
        mActivity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), mRequestCode);
            return;
        }
        int[] granted = new int[mPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Unlike the library, which calls the activity's @PermissionSuccess method for this
        // request code, the stub sends the all-granted result into onRequestPermissionsResult, so
        // the activity must handle it there.
        mActivity.onRequestPermissionsResult(mRequestCode, mPermissions, granted);
    }
}
