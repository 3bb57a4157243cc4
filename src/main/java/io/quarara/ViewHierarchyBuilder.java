/*
 * Builds a flat list of node maps describing the visible views of each given root on the first
 * display. A synthetic display node lists the roots as its children. setExternalRedactions and
 * setRedactionPredicate must both be called before build, because their getters throw otherwise.
 * build passes each root to buildViewTree, which checks its activity and display and then collects
 * nodes in preorder. describeView gives each view a map with position and size as fractions of the
 * display's real pixel size, plus ids of its visible children.
 */
package io.quarara;

import util.ViewHierarchyResult;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ViewHierarchyBuilder {

  private final DisplayManager displayManager;
  private Collection externalRedactions;
  private ObjectPredicate predicate;

  ViewHierarchyBuilder(DisplayManager displayManager) {
    this.displayManager = displayManager;
  }

  /** Collects the visible nodes of a window's view tree shown on the given display. */
  private ViewHierarchyResult buildViewTree(View viewRoot, Display display) {

    // A root without the standard content view is skipped, as is one whose context is not an
    // Activity.
    View contentView = viewRoot.findViewById(android.R.id.content);
    if (contentView == null) {
      return null;
    }

    Context ctx = ContextUtils.getContext(contentView);
    if (!(ctx instanceof Activity)) {
      return null;
    }

    Activity activity = (Activity) ctx;
    final Display activityDisplay;
    // Activity.getDisplay exists from API 30; older releases fall back to the window manager's
    // default display.
    if (Build.VERSION.SDK_INT >= 30) {
      activityDisplay = activity.getDisplay();
    } else {
      activityDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
    if (activityDisplay == null) {
      return null;
    }
    // A root whose activity sits on a different display from the one being described returns null
    // and is left out.
    if (activityDisplay.getDisplayId() != display.getDisplayId()) {
      return null;
    }

    Window w = activity.getWindow();
    if (w == null) {
      return null;
    }

    DisplayMetrics metrics = DisplayUtils.getRealMetrics(display);
    // The display's full width and height in pixels serve as divisors, so coordinates and sizes
    // become fractions of the screen.
    float scaleX = metrics.widthPixels;
    float scaleY = metrics.heightPixels;
    ArrayList nodes = new ArrayList();

    collectNodes(viewRoot, scaleX, scaleY, nodes);
    if (nodes.isEmpty()) {
      return null;
    }

    return new ViewHierarchyResult(nodeId(viewRoot), nodes);
  }

  @SuppressWarnings("unchecked")
  private void collectNodes(View view, float scaleX, float scaleY, ArrayList nodes) {
    // An invisible or gone view is skipped together with its whole subtree, which matches the
    // childNodes filter in describeView.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }

    Map node = describeView(view, scaleX, scaleY);
    nodes.add(node);

    if (!(view instanceof ViewGroup)) {
      return;
    }

    ViewGroup viewGroup = (ViewGroup) view;
    for (int i = 0, j = viewGroup.getChildCount(); i < j; i++) {
      collectNodes(viewGroup.getChildAt(i), scaleX, scaleY, nodes);
    }
  }

  private Collection getExternalRedactions() {
    if (externalRedactions == null) {
      throw new RuntimeException("'externalRedactions()' must be set first");
    }
    return externalRedactions;
  }

  private String nodeId(View view) {
    // For example, a TextView whose hashCode is 42 yields "TextView_42".
    return String.format(Locale.US, "%s_%d", view.getClass().getSimpleName(), view.hashCode());
  }

  private boolean isRedacted(View view) {
    if (predicate == null) {
      throw new RuntimeException("'redactionPredicate()' must be set first");
    }
    return predicate.test(view);
  }

  private Map describeView(final View view, final float scaleX, final float scaleY) {
    // Redacted views leave contentDescription out of the extracted attributes, while id and tag
    // are always requested.
    final boolean redacted = isRedacted(view);

    HashMap node = new HashMap() {
      {
        put("id", nodeId(view));
        put("tagName", Objects.requireNonNullElse(ViewPath.ViewProperties.getClassName(view), ""));
        put("attributes", ViewPath.ViewProperties.extractAttributes(view, new HashSet() {
          {
            add("id");
            if (!redacted) {
              add("contentDescription");
            }
            add("tag");
          }
        }));
        put("width", view.getWidth() / scaleX);
        put("height", view.getHeight() / scaleY);
      }
    };

    int[] coords = new int[2];
    // Position is taken on screen, so on a 1080-pixel-wide display a view at x 540 gets x 0.5.
    view.getLocationOnScreen(coords);

    node.put("x", coords[0] / scaleX);
    node.put("y", coords[1] / scaleY);

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      ArrayList children = new ArrayList();

      for (int i = 0, j = viewGroup.getChildCount(); i < j; i++) {
        View child = viewGroup.getChildAt(i);
        // Only visible children are listed because collectNodes emits nodes for visible views
        // alone, so every listed id has a node in the output.
        if (child.getVisibility() == View.VISIBLE) {
          children.add(nodeId(child));
        }
      }
      node.put("childNodes", children);
    }

    return node;
  }

  ViewHierarchyResult build(Collection roots) {
    Display[] displays = displayManager.getDisplays();
    // With no displays, an empty result with an empty id is returned.
    if (displays.length == 0) {
      return new ViewHierarchyResult("", new ArrayList());
    }
    Display display = displays[0];

    // Synthetic root covering the whole normalized area; its position and size are strings, unlike
    // the float values of view nodes.
    HashMap allLayers = new HashMap() {
      {
        put("id", "defaultDisplay");
        put("tagName", "");
        put("attributes", new HashMap(0));
        put("x", "0");
        put("y", "0");
        put("width", "1");
        put("height", "1");
      }
    };

    ArrayList rootIds = new ArrayList();
    List nodes = new ArrayList();
    nodes.add(allLayers);

    // A root that fails any check in buildViewTree contributes neither an id nor nodes.
    for (View r : (Collection<View>) roots) {
      ViewHierarchyResult result = buildViewTree(r, display);
      if (result == null) {
        continue;
      }

      rootIds.add(result.id);
      nodes.addAll((Collection) result.nodes);
    }

    Iterator iterator = getExternalRedactions().iterator();
    if (iterator.hasNext()) {
      android.support.v4.media.session.b_2.a(iterator.next());
      throw null;
    }

    // childNodes is set after the loop, so it holds only the ids of roots that produced a tree.
    allLayers.put("childNodes", rootIds);

    return new ViewHierarchyResult("defaultDisplay", nodes);
  }

  ViewHierarchyBuilder setExternalRedactions(Collection externalRedactions) {
    this.externalRedactions = externalRedactions;
    return this;
  }

  ViewHierarchyBuilder setRedactionPredicate(ObjectPredicate predicate) {
    this.predicate = predicate;
    return this;
  }
}
