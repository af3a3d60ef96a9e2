/*
 * Permission checks against the comma-separated list saved under permissions; each can method asks
 * for one fixed permission name.
 */
package app.core.main.util;

import app.vehicle.util.PrefUtils;

import java.util.Arrays;

/**
 * The signed-in user's permissions, kept comma-separated in the "permissions" setting.
 */
public class RoleChecker {

    public static boolean has(String permission) {
        // Each piece must match exactly, with no trimming: "a,dispatch:view" passes dispatch:view
        // but "a, dispatch:view" does not. An empty setting passes no named permission.
        return Arrays.asList(PrefUtils.get("permissions", "").toString().split(",")).contains(permission);
    }

    public static boolean canViewDispatch() {
        return has("dispatch:view");
    }

    public static boolean canManageDispatch() {
        return has("dispatch:manage");
    }

    public static boolean canApproveTrip() {
        return has("trip:approve");
    }

    public static boolean canEnterSituation() {
        return has("situation:enter");
    }

    public static boolean hasPermission() {
        return has("approval");
    }
}
