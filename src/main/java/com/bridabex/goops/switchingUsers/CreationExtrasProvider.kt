/*
 * Supplies ViewModel creation extras: the given producer's result when a producer is passed,
 * otherwise the host activity's defaults.
 */
package com.bridabex.goops.switchingUsers

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

 class CreationExtrasProvider(
   private val extrasProducer: (() -> CreationExtras)?,
   private val fragment: Fragment) : () -> CreationExtras
{
   override fun invoke(): CreationExtras =
     extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
