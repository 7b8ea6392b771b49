// Stand-in for com.xh.inputmethod.constant.BooleanExtras of the vendor's input-method library (not
// served by any registry): the keys of the boolean input extras.
package com.xh.inputmethod.constant;

public final class BooleanExtras {
  private BooleanExtras() {}

  public static final String SUGGESTION_ENABLE = "com.xh.inputmethod.SUGGESTION_ENABLE";
}
