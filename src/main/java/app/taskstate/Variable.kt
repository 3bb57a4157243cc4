/*
 * Holds one named, typed string value with a label, serializable with kotlinx.serialization and
 * readable from korlibs templates through a shape built once in the companion.
 */
package app.taskstate

import korlibs.template.dynamic.DynamicTypeScope
import korlibs.template.dynamic.DynamicShape
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed explicitly, so serialized output keeps this name whatever package the
 * class is in.
 */
@Serializable
@SerialName("com.example.workflow.core.models.Variable")
data class Variable(
    val name: String,
    val type: String,
    val value: String,
    val label: String
) : DynamicType<Variable> {

    // Templates resolve properties through the shape registered on the companion.
    override val DynamicTypeScope.__dynamicShape: DynamicShape<Variable>
        get() = Companion.run { DynamicTypeScope.__dynamicShape }

    /**
     * Templates read only the four properties registered here, so a new constructor property also
     * needs a register call.
     */
    companion object : DynamicType<Variable> by DynamicType({
        register(Variable::name)
        register(Variable::type)
        register(Variable::value)
        register(Variable::label)
    })
}
