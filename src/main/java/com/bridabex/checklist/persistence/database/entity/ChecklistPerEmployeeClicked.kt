package com.bridabex.checklist.persistence.database.entity

/**
 * Sent on the checklist bus when the per-employee action of the checklist menu is tapped.
 */
class ChecklistPerEmployeeClicked
