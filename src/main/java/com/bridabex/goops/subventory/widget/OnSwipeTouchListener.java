package com.bridabex.goops.subventory.widget;

import android.view.View;

/**
 * The touch listener ActionBar.showMenuButton sets on its menu button for swipes.
 */
public abstract class OnSwipeTouchListener implements View.OnTouchListener {
}
