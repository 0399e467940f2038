/*
 * Declares a single permission-name string constant inside a nested permission class.
 */
package com.brasaza.newyear;

public final class Manifest {

    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
