/*
 * Holds three permission name strings as constants in a nested class: two platform permissions and
 * one named under this app's package.
 */
package com.evtanor.yitangty;

public final class Manifest {
  public static final class permission {
    public static final String INSTALL_PACKAGES = "android.permission.INSTALL_PACKAGES";
    public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    public static final String JPUSH_MESSAGE = "com.evtanor.yitangty.permission.JPUSH_MESSAGE";
  }
}
