/*
 * Integer ids for bindable names: title is 1 and viewModel is 2, while 0 means all.
 */
package com.zalnerex.launcher.user;

public class BR {
  public static final int _all = 0;

  public static final int title = 1;

  public static final int viewModel = 2;
}
