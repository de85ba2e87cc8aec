package com.hjq.permissions;

/**
 * Stand-in for XXPermissions' Permission: the permission names the code asks for by constant.
 */
public final class Permission {

    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";

    private Permission() {
    }
}
