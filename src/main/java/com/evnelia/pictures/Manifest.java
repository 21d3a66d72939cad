/*
 * Holds custom Android permission name strings as constants in a nested class, for reference
 * elsewhere.
 */
package com.evnelia.pictures;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evnelia.pictures.permission.JPUSH_MESSAGE";
        public static final String JPUSH_OPEN_ACTIVITY = "com.evnelia.pictures.JPUSH_OPEN_ACTIVITY";
    }
}
