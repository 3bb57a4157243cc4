/*
 * Holds typed references to the views of the action_bar layout. inflate creates the layout and
 * passes the root to bind, which finds the required background view and casts the root to a
 * LinearLayout.
 */
package app.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridabex.goops.R;

/**
 * View binding of layout action_bar, as the build's view binding would generate it, with the views
 * its callers read.
 */
public final class ActionBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backgroundView;

  private ActionBarBinding(@NonNull LinearLayout rootView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching and then added by hand. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    View backgroundView = rootView.findViewById(R.id.backgroundView);
    if (backgroundView == null) {
      // Fails at bind time, naming the missing id, instead of failing later on a null field.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.backgroundView));
    }
    return new ActionBarBinding((LinearLayout) rootView, backgroundView);
  }
}
