/*
 * Starts sign-in when a location load reports back, ignoring the received pair;
 * LocationConfigCallback then handles the result.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.subventory.main.MainActivity

internal class LoadLocationCallback(
  private val fragment: SISignInFragment,
  private val context: Context,
  private val activity: MainActivity,
) : (Pair<Any?, String?>) -> Unit {
  override fun invoke(it: Pair<Any?, String?>) {
    fragment.startSignIn(context, LocationConfigCallback(context, fragment, activity))
  }
}
