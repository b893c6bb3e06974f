package com.project.users.dhamultan.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the runtime permissions a screen needs, leaving out those already granted.
 */
public class PermissionManager {

    private Activity activity;

    /**
     * Returns a manager that asks on behalf of the given activity; its onRequestPermissionsResult
     * receives the answer.
     */
    public static PermissionManager getInstance(Activity activity) {
        PermissionManager permissionManager = new PermissionManager();
        permissionManager.activity = activity;
        return permissionManager;
    }

    /**
     * Requests, under requestCode, only the permissions that are not granted yet. When every one is
     * granted nothing is asked.
     */
    public void getPermissionifNotAvailble(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
