// Stand-in for com.xh.inputmethod.InputMethodConfig of the vendor's input-method library (not served
// by any registry): passes a switch to the input method through the field's input extras.
package com.xh.inputmethod;

import android.widget.EditText;

public final class InputMethodConfig {
  private InputMethodConfig() {}

  public static void updateInputExtras(EditText editText, String key, boolean value) {
    editText.getInputExtras(true).putBoolean(key, value);
  }
}
