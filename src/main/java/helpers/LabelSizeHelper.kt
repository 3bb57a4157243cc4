package helpers

import android.content.Context

/** The batch printing dialog's label size helper, made with the dialog's context. */
class LabelSizeHelper(val context: Context)
