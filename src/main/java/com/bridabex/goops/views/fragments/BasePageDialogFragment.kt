package com.bridabex.goops.views.fragments

import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the screens that the main activity places in its content area as pages and that may
 * also be shown as dialogs: a DialogFragment added to a container shows as a page.
 */
open class BasePageDialogFragment : DialogFragment() {
    private val disposables = CompositeDisposable()

    /** Keeps the subscription until the fragment is destroyed; a null is ignored. */
    fun addDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
