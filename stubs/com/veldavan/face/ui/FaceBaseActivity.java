// Stand-in for the face SDK's base screen (com.veldavan.face.ui, vendor SDK, not served): status
// bar flags read by subclasses, the camera permission request and the jump to the app settings.
package com.veldavan.face.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.veldavan.face.log.RecordService;

import java.util.ArrayList;
import java.util.List;

public class FaceBaseActivity extends Activity {
    private static final int PERMISSION_REQUEST = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    protected boolean hasKeyboard;
    protected boolean isActivityLight;
    protected boolean needTransparentBar = true;

    /** True when every permission is held; otherwise asks for the missing ones and returns false. */
    public boolean checkAndRequestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        onRequestPermissionsEnd(denied);
    }

    /** Called with the permissions still denied (empty when all were granted). */
    public void onRequestPermissionsEnd(List<String> noGrantedPermissions) {
        if (noGrantedPermissions != null && !noGrantedPermissions.isEmpty()) {
            RecordService.getInstance().recordEvent(2, "permissionDenied", "permissions", noGrantedPermissions.toString());
        }
    }

    public void gotoAPPSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
