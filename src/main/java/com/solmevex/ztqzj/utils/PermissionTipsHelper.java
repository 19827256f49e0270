/*
 * A final subclass with a private constructor, so PermissionsTools' statics are reachable under
 * this name but nothing is instantiated.
 */
package com.solmevex.ztqzj.utils;

/**
 * PermissionsTools under the name most callers use: it adds nothing, every call lands on
 * PermissionsTools' own statics. (A Kotlin typealias would not serve the Java callers.)
 */
public final class PermissionTipsHelper extends PermissionsTools {
    private PermissionTipsHelper() {
    }
}
