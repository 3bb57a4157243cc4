/*
 * Pairs a serializable workflow definition version with an optional prerequisite version.
 */
package com.telrevio.scanprintworkflow.model

import app.taskstate.WorkflowDefinitionVersion
import kotlinx.serialization.Serializable

/**
 * The prerequisite defaults to null, so decoded input may omit it, but workflow is required.
 */
@Serializable
data class WorkflowWithPrerequisite(
    val prerequisite: WorkflowDefinitionVersion? = null,
    val workflow: WorkflowDefinitionVersion
)
