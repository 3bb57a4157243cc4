package app.label.format

import android.content.Context
import com.bridabex.goops.StringResources2

/**
 * Pure helpers for the small operator-related text branches of label printing.
 */
object OperatorTextFormatter {

    /** Returns the operator name unchanged. */
    fun formatOperatorName(operatorName: String): String {
        return operatorName
    }

    /** Convert null/empty to empty string. */
    fun nullToEmpty(value: String?): String =
        if (value.isNullOrEmpty()) "" else value

    /** "Prepped by: X" vs plain "X", depending on `isLabelPrep` + `showOperatorName`. */
    fun formatPreppedBy(isLabelPrep: Boolean, showOperatorName: Boolean, operatorName: String?): String {
        // The prefix appears only when both flags are true. Otherwise a null name becomes "".
        return if (isLabelPrep && showOperatorName) "Prepped by: ${operatorName ?: ""}" else operatorName ?: ""
    }

    /**
     * `[logged_in_user]` when no operator name is available, otherwise the operator name.
     */
    fun formatLoggedInUser(context: Context, hasOperatorName: Boolean, operatorName: String): String {
        // The placeholder text comes from a string resource and is wrapped in square brackets.
        // When hasOperatorName is true, operatorName is returned even if empty.
        return if (!hasOperatorName) {
            "[${context.getString(StringResources2.logged_in_user)}]"
        } else {
            operatorName
        }
    }

    /** Picks between [operatorName] and [managerName]. */
    fun chooseOperatorOrManager(
        useOperatorName: Boolean,
        operatorName: String,
        managerName: String
    ): String {
        // false selects managerName.
        return if (!useOperatorName) managerName else operatorName
    }

    /** "Started by" label for the timer; empty when no value is given. */
    fun getTimerStartedByLabel(context: Context, timerLabelGoLabelStartedBy: String?): String {
        // Returns the localized label, not the given value. The value only decides whether the
        // label is shown.
        return if (!timerLabelGoLabelStartedBy.isNullOrEmpty()) {
            context.getString(StringResources2.timer_label_golabel_started_by)
        } else ""
    }
}
