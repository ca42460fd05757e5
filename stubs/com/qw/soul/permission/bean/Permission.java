package com.qw.soul.permission.bean;

import android.content.pm.PackageManager;

/**
 * Stand-in for SoulPermission's Permission: one runtime permission with the outcome of its check.
 */
public class Permission {

    /** The manifest name, for example android.permission.CAMERA. */
    public final String permissionName;

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public final int grantResult;

    private final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when Android says an explanation should be shown before asking again, i.e. the user has
     * refused it once but not for good. False when it is granted or refused permanently
     * ("don't ask again"), which only the app settings screen can undo.
     */
    public boolean shouldRationale() {
        return shouldRationale;
    }

    @Override
    public String toString() {
        return permissionName + (isGranted() ? " granted" : " denied")
                + (shouldRationale ? " (rationale)" : "");
    }
}
