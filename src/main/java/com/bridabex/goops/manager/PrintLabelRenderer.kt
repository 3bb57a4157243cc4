package com.bridabex.goops.manager

import android.content.Context

/**
 * The prepping screen's label renderer, made for the screen's context. The screen only creates
 * and holds it; the printing itself goes through PrintLabelsManager.
 */
class PrintLabelRenderer(val context: Context)
