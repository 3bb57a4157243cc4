/*
 * Fixed set of eight checklist entity kinds used for translation lookups.
 */
package com.bridabex.checklist.utilities

internal enum class ChecklistTranslationEntities {
    Checklist,
    ChecklistOption,
    Task,
    TaskEvidenceInputChoice,
    WorkflowStep,
    Session,
    TaskEvidenceInput,
    TaskAdditionalContent
}
