// Stand-in for com.zaze.utils.ZCommand of the zaze utils library (not served by any registry): root
// shell commands. Nothing is run here: each command is recorded in memory and answered as a rooted
// device would (success).
package com.zaze.utils;

import java.util.ArrayList;
import java.util.List;

public final class ZCommand {
  private static final List<String> EXECUTED = new ArrayList<>();

  private ZCommand() {}

  public static boolean reboot() {
    return execRoot("reboot");
  }

  private static boolean execRoot(String command) {
    synchronized (EXECUTED) {
      EXECUTED.add(command);
    }
    return true;
  }

  /** The root commands "run" so far, oldest first. */
  public static List<String> getExecutedCommands() {
    synchronized (EXECUTED) {
      return new ArrayList<>(EXECUTED);
    }
  }

  public static void clearExecutedCommands() {
    synchronized (EXECUTED) {
      EXECUTED.clear();
    }
  }
}
