/*
 * Exposes the package-scoped MIPUSH_RECEIVE permission name as a compile-time string constant.
 */
package com.allenex.app.dongaoacc;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.allenex.app.dongaoacc.permission.MIPUSH_RECEIVE";
  }
}
