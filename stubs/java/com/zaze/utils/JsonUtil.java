// Stand-in for com.zaze.utils.JsonUtil of the zaze utils library (not served by any registry):
// JSON to and from objects with Gson.
package com.zaze.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {
  private static final Gson GSON = new Gson();

  private JsonUtil() {}

  public static String objToJson(Object obj) {
    return GSON.toJson(obj);
  }

  /** Null for null, empty or malformed JSON. */
  public static <T> T parseJson(String json, Class<T> clazz) {
    if (json == null || json.isEmpty()) {
      return null;
    }
    try {
      return GSON.fromJson(json, clazz);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
