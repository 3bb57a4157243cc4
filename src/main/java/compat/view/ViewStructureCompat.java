/*
 * Wraps an Android ViewStructure so callers can fill in view data without checking the platform
 * version themselves. Each setter forwards to the nested Api23Impl helper only on API 23 (M) or
 * later and does nothing otherwise. On older versions getExtras returns null. The direct
 * ViewStructure calls sit only inside the helper, while getStructure hands back the raw object.
 */
package compat.view;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewStructure;

public class ViewStructureCompat {
  /**
   * The structure is stored as Object and cast back on each use. It is never null-checked, so a
   * null passed to wrap fails only when a gated method runs on API 23 or later.
   */
  private final Object structure;

  private ViewStructureCompat(ViewStructure structure) {
    this.structure = structure;
  }

  /**
   * Each call creates a new wrapper; two wraps of one structure are distinct objects that share
   * the same target.
   */
  public static ViewStructureCompat wrap(ViewStructure structure) {
    return new ViewStructureCompat(structure);
  }

  public Bundle getExtras() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return Api23Impl.getExtras((ViewStructure) this.structure);
    }

    // Below API 23 callers receive null and must handle it.
    return null;
  }

  public void setClassName(String className) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Api23Impl.setClassName((ViewStructure) this.structure, className);
    }
  }

  public void setContentDescription(CharSequence contentDescription) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Api23Impl.setContentDescription((ViewStructure) this.structure, contentDescription);
    }
  }

  /**
   * The arguments pass through unchanged in the platform's order: position, then scroll offsets,
   * then size.
   */
  public void setDimens(int left, int top, int scrollX, int scrollY, int width, int height) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Api23Impl.setDimens((ViewStructure) this.structure, left, top, scrollX, scrollY, width, height);
    }
  }

  public void setId(int id, String packageName, String typeName, String entryName) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Api23Impl.setId((ViewStructure) this.structure, id, packageName, typeName, entryName);
    }
  }

  public void setText(CharSequence text) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Api23Impl.setText((ViewStructure) this.structure, text);
    }
  }

  /**
   * style is handed to the platform unchanged as an int flag value.
   */
  public void setTextStyle(float size, int fgColor, int bgColor, int style) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Api23Impl.setTextStyle((ViewStructure) this.structure, size, fgColor, bgColor, style);
    }
  }

  /**
   * Unlike the other methods, this unwrap is not version-gated; it returns the same object that
   * was passed to wrap.
   */
  public ViewStructure getStructure() {
    return (ViewStructure) this.structure;
  }

  /**
   * Abstract and holding only static methods, so it is never instantiated. It is the only place
   * that calls ViewStructure methods directly.
   */
  private abstract static class Api23Impl {
    static Bundle getExtras(ViewStructure structure) {
      return structure.getExtras();
    }

    static void setClassName(ViewStructure structure, String className) {
      structure.setClassName(className);
    }

    static void setContentDescription(ViewStructure structure, CharSequence contentDescription) {
      structure.setContentDescription(contentDescription);
    }

    static void setDimens(ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
      structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    static void setId(ViewStructure structure, int id, String packageName, String typeName, String entryName) {
      structure.setId(id, packageName, typeName, entryName);
    }

    static void setText(ViewStructure structure, CharSequence text) {
      structure.setText(text);
    }

    static void setTextStyle(ViewStructure structure, float size, int fgColor, int bgColor, int style) {
      structure.setTextStyle(size, fgColor, bgColor, style);
    }
  }
}
