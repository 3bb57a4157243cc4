/*
 * Plain holder class carrying an optional no-argument callback, nextAction, which defaults to
 * null.
 */
package com.bridabex.goops.checklist.database

class ChecklistEditModeCancelClicked(val nextAction: (() -> Unit)? = null) {

}
