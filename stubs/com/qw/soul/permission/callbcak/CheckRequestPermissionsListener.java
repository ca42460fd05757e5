package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

/**
 * Stand-in for SoulPermission's result callback (the package name "callbcak" is the library's own
 * spelling): exactly one of the two methods runs per check, on the main thread.
 */
public interface CheckRequestPermissionsListener {

    /** Every asked permission is granted; the array holds all of them. */
    void onAllPermissionOk(Permission[] allPermissions);

    /** At least one asked permission is refused; the array holds only the refused ones. */
    void onPermissionDenied(Permission[] refusedPermissions);
}
