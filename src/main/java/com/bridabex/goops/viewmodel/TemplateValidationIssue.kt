package com.bridabex.goops.viewmodel

/** A rule that a timer template breaks: [message] is shown to the user, [logMessage] is logged. */
enum class TemplateValidationIssue(val message: String, val logMessage: String) {
    NameEmpty("The template name can't be empty.", "Timer template validation: name is empty"),
    EndMessageEmpty("The end message can't be empty.", "Timer template validation: end message is empty"),
    TimeIssue1Template("The duration must be longer than 0.", "Timer template validation: duration is 0"),
}

/** A rule that a timer breaks; [message] says which. */
enum class TimerValidationIssue(val message: String) {
    NameEmpty("Timer validation: name is empty"),
    EndMessageEmpty("Timer validation: end message is empty"),
}
