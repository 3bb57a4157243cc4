package app.db

import android.content.Context

/**
 *  Accessor to externally provide an application context.
 */
object AppContext {
    /**
     * This must be assigned before createDriver runs, because reading it unset throws.
     */
    lateinit var context: Context
}
