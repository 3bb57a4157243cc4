package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bridabex.goops.R;

public abstract class ThemeOverlayUtils {

  /**
   * Order matters: index 0 is android:theme and index 1 the app theme attribute, and
   * resolveAndroidThemeOverlay reads them by position.
   */
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {
    android.R.attr.theme, R.attr.theme
  };
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = { R.attr.materialThemeOverlay };

  private static int resolveAndroidThemeOverlay(
    @NonNull Context context, @Nullable AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    // Get the theme override
    int androidThemeId = a.getResourceId(0, 0);
    int qualifiedThemeId = a.getResourceId(1, 0);
    // The array must not be read after recycle, so both ids are taken first.
    a.recycle();
    // Priority for resolving: android:theme value, then: theme value, then just 0
    return (androidThemeId != 0) ? androidThemeId : qualifiedThemeId;
  }

  /** Resolve the materialThemeOverlay attr definition in the current context */
  private static int resolveMaterialThemeOverlay(
    @NonNull Context context,
    @Nullable AttributeSet attrs,
    int defStyleAttr,
    int defStyleRes)
  {
    TypedArray a = context.obtainStyledAttributes(
      attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    int themeId = a.getResourceId(0, 0);
    a.recycle();
    return themeId;
  }

  /**
   * The returned Context is appropriately wrapped to have any {@code materialThemeOverlay} and
   *  {@code android:theme} attributes applied to it.
   */
  @NonNull public static Context wrapWithThemeOverlay(
    @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    int themeOverlayId = resolveMaterialThemeOverlay(context, attrs, defStyleAttr, defStyleRes);
    // If there's no materialThemeOverlay value, or the context already uses it, don't apply the theme.
    boolean isAlreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == themeOverlayId;
    if (themeOverlayId != 0 && !isAlreadyWrapped)
    {
      // Wrap the current Context.
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayId);
      // Read from the unwrapped context and applied with force true after the overlay, so
      // android:theme values win over materialThemeOverlay ones.
      int androidThemeId = resolveAndroidThemeOverlay(context, attrs);
      if (androidThemeId != 0)
        themedContext.getTheme().applyStyle(androidThemeId, true);
      return themedContext;
    }
    return context;
  }

}
