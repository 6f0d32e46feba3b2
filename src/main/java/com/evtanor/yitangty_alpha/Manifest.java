/*
 * Groups permission name strings as constants in a nested class: one under this app's own package
 * name and two under android.
 */
package com.evtanor.yitangty_alpha;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.evtanor.yitangty_alpha.permission.JPUSH_MESSAGE";
		public static final String INSTALL_PACKAGES = "android.permission.INSTALL_PACKAGES";
		public static final String INTERACT_ACROSS_USERS_FULL = "android.perission.INTERACT_ACROSS_USERS_FULL";
	}
}
