/*
 * Fixed integer ids for five binding property names, numbered zero through four.
 */
package com.solmevex.ztqcorelib.net;

public class BR {
  public static final int _all = 0;

  public static final int isHead = 1;

  public static final int isHideType = 2;

  public static final int vm = 3;

  public static final int warnName = 4;
}
