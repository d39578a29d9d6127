/*
 * Holds one data-binding id, _all, set to zero.
 */
package com.dravetix.phonelocation;

public class BR {
  public static final int _all = 0;
}
