package com.bridabex.goops.entity

// This is a quick start item with its display text, type and session counts.
class QuickStartItem {
    var title: String? = null
    var titleImage: Int? = null
    var description: String? = null
    var buttonText: String? = null
    var errorMessage: String? = null
    var type: TYPE? = null
    var isCompleted: Boolean = false
    /**
     * Session counts start at -1 rather than 0, so an unset count differs from a real zero.
     */
    var preppingSessions: Int? = -1
    var thawingSessions: Int? = -1
    var isEnabled: Boolean? = false

    enum class TYPE {
        PREPPING, BREAD, PREDICTIONS, PRINTING
    }
}
