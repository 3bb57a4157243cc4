package pipeline

import androidx.fragment.app.FragmentActivity
import dialogs.RegistryStage

/** Builds the stage that shows a flow's renderings in an activity, with the options given to it. */
class Pipeline(private val stageFactory: RegistryStage.Factory, private val options: Map<String, Any?> = emptyMap()) {
    // A new pipeline with these options added; a key given again takes the new value.
    fun withOptions(options: Map<String, Any?>): Pipeline = Pipeline(stageFactory, this.options + options)

    fun createStage(activity: FragmentActivity): RegistryStage = stageFactory.create(activity, options)
}
