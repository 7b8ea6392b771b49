/*
 * Distinct int ids for binding variable names; _all is the id that means every property.
 */
package com.zalnerex.launcher.platform;

public class BR {
  public static final int _all = 0;

  public static final int title = 1;

  public static final int viewModel = 2;

  public static final int viewmodel = 3;
}
