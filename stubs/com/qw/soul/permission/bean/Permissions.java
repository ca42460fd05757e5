package com.qw.soul.permission.bean;

import java.util.Arrays;

/**
 * Stand-in for SoulPermission's Permissions: the set of permission names one check asks for.
 */
public class Permissions {

    private final String[] names;

    private Permissions(String[] names) {
        this.names = names;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions == null ? new String[0] : permissions.clone());
    }

    public String[] getPermissionsString() {
        return names.clone();
    }

    public int size() {
        return names.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(names);
    }
}
