package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the permission library's callback (the library is not served).
 */
public interface OnPermissionCallback {

    /**
     * The permissions granted; all tells whether every one asked for was.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions denied; never tells whether the platform will no longer ask for them.
     */
    void onDenied(List<String> permissions, boolean never);
}
