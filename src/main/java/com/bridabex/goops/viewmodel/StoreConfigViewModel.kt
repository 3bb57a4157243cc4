package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model of the store configuration; the main activity holds one.
 */
class StoreConfigViewModel : ViewModel()
