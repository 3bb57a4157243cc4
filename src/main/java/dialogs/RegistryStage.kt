package dialogs

import androidx.fragment.app.FragmentActivity

/**
 * Shows each rendering of a running flow through the registry's dialog kinds; the options are the
 * pipeline's, for the renderings' use.
 */
class RegistryStage(
    private val activity: FragmentActivity,
    private val registry: DialogRegistry,
    val options: Map<String, Any?>
) {
    private var shown: BaseDialogType? = null

    fun show(rendering: Any) {
        val type = registry.typeFor(rendering)
        if (type !== shown) shown?.dismiss()
        shown = type
        type?.show(activity, rendering)
    }

    fun dismiss() {
        shown?.dismiss()
        shown = null
    }

    class Factory(private val registry: DialogRegistry) {
        fun create(activity: FragmentActivity, options: Map<String, Any?>): RegistryStage = RegistryStage(activity, registry, options)
    }
}
