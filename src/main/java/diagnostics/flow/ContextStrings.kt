package diagnostics.flow

import android.content.Context
import di.InjectionPlatform

fun getStringResource(resourceId: Int): String {
    // The Context is resolved again on every call; nothing is cached.
    val context: Context = InjectionPlatform.context().get().registry().root().resolve(Context::class, null, null)
    return context.getString(resourceId)
}
