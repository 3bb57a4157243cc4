/*
 * Treats a separator-joined string as a set of flags: updates split it into a HashSet, add or
 * remove one flag and join the set into a new string, so order is not kept and duplicates
 * collapse. The stored string never changes, so callers keep the returned string.
 */
package com.bridabex.goops.subventory.utilities;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StringFlags {

  private String flags;

  public StringFlags(String flags) {
    this.flags = flags != null ? flags : "";
  }

  public String updateFlag(String flag, boolean value) {
    return updateFlag(flag, value, ",");
  }

  public String updateFlag(String flag, boolean value, String separator) {
    if (value) {
      return insertFlag(flag, separator);
    } else {
      return removeFlag(flag, separator);
    }
  }

  private String insertFlag(String flag, String separator) {
    Set<String> temp = flagSet(separator);
    temp.add(flag);

    return TextUtils.join(separator, temp);
  }

  private String removeFlag(String flag, String separator) {
    Set<String> temp = flagSet(separator);
    temp.remove(flag);

    return TextUtils.join(separator, temp);
  }

  private Set<String> flagSet(String separator) {
    Set<String> flagSet;
    // Checked first because splitting an empty string yields one empty piece, which would
    // otherwise show up as an empty flag.
    if (TextUtils.isEmpty(flags)) {
      flagSet = new HashSet<>();
    } else {
      flagSet = split(separator);
    }
    return flagSet;
  }

  private Set<String> split(String separator) {
    Set<String> set = new HashSet<>();
    set.addAll(Arrays.asList(flags.split(separator)));
    return set;
  }

  public boolean hasFlag(String flag) {
    // Splits on a comma whatever separator updateFlag used.
    Set<String> flagSet = flagSet(",");
    return flagSet.contains(flag);
  }
}
