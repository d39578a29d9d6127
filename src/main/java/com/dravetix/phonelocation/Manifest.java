/*
 * Holds the JPush message permission name as a public string constant.
 */
package com.dravetix.phonelocation;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.beidouyun.dw.permission.JPUSH_MESSAGE";
  }
}
