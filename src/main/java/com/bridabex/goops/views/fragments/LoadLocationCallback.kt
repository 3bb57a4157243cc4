package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.subventory.main.MainActivity
import kotlin.u_2

internal class LoadLocationCallback(
  private val fragment: SISignInFragment,
  private val context: Context,
  private val activity: MainActivity,
) : (u_2) -> Unit {
  /**
   * The received value is ignored; sign-in always starts, with the configuration callback chained
   * after it.
   */
  override fun invoke(it: u_2) {
    fragment.startSignIn(context, LocationConfigCallback(context, fragment, activity))
  }
}
