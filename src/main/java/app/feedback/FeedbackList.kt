/*
 * Keeps a list of subscription feedbacks, each built by bindObservables from a bindings function.
 */
package app.feedback

import app.flow.bindObservables

class FeedbackList(val feedbacks: MutableList<SubscriptionFeedback> = ArrayList()) {

    fun addFeedback(bindings: (Any?, Any?) -> Any?) {
        feedbacks.add(bindObservables(bindings))
    }
}
