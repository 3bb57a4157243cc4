package com.bridabex.goops.views.fragments

import androidx.fragment.app.DialogFragment

/**
 * Base of the screens that the main activity places in its content area as pages and that may
 * also be shown as dialogs: a DialogFragment added to a container shows as a page.
 */
open class BasePageDialogFragment : DialogFragment()
