package com.bridabex.goops.subventory.permissions;

/**
 * What PermissionUtils.requestPermissions tells its caller when every permission asked for is
 * already granted.
 */
public interface PermissionCallback {
    void permissionsAlreadyGranted();
}
