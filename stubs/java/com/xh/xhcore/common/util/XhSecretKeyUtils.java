// Stand-in for com.xh.xhcore.common.util.XhSecretKeyUtils of the vendor's xhcore library (not served
// by any registry): removes the secret-key file kept on shared storage.
package com.xh.xhcore.common.util;

import android.os.Environment;

import java.io.File;

public final class XhSecretKeyUtils {
  private XhSecretKeyUtils() {}

  public static boolean deleteSecretFile() {
    File file = new File(Environment.getExternalStorageDirectory(), ".xh/secret_key");
    return !file.exists() || file.delete();
  }
}
