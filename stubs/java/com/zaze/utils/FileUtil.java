// Stand-in for com.zaze.utils.FileUtil of the zaze utils library (not served by any registry):
// deletes a file, or a directory with everything in it.
package com.zaze.utils;

import java.io.File;

public final class FileUtil {
  private FileUtil() {}

  /** True when nothing is left at the path. */
  public static boolean deleteFile(String path) {
    return path == null || deleteFile(new File(path));
  }

  private static boolean deleteFile(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteFile(child);
      }
    }
    return file.delete() || !file.exists();
  }
}
