// Stand-in for the permissions library, which no registry here serves: it asks for nothing and only
// tells whether the permission is already granted.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;

public class Permissions {
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else {
            // A denial goes straight to onDenied and the rationale goes unused, whereas the
            // library would prompt first.
            handler.onDenied(context, new ArrayList<>(Collections.singletonList(permission)));
        }
    }
}
