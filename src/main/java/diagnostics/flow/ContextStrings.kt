/*
 * Looks up a string resource via the Context registered in Koin.
 */
package diagnostics.flow

import android.content.Context
import org.koin.core.context.GlobalContext

fun getStringResource(resourceId: Int): String {
    val context: Context = GlobalContext.get().get()
    return context.getString(resourceId)
}
