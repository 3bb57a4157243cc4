package com.bridabex.sysaLorUtils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import app.feedback.FeedbackList
import io.reactivex.subjects.PublishSubject
import app.rx.Optional
import optional.fromOptional

/**
 * Extension fkt of [FeedbackList] to bind a [composable] shown in [composeView].
 *
 * composable's parameters: **1st** the current state,
 *                          **2nd** the fkt that dispatches a UI event of the [composable].
 */
fun <State: Any, Event: Any, UIEvent: Any> FeedbackList<State, Event, UIEvent>.bindComposable(
    composeView: FTComposeView,
    composable: @Suppress("CAST_NEVER_SUCCEEDS") @Composable (State, (UIEvent) -> Unit) -> Unit
) = bind { screen ->
    val subject = PublishSubject.create<UIEvent>()
    // Each state is wrapped in Optional, so the initial None renders nothing until the first state
    // arrives.
    composeView.setContent {
        screen
            .map { state -> Optional.Some(state) }
            .subscribeAsState(Optional.None())
            .value
            .fromOptional()
            ?.let { state ->
                composable(
                    state
                ) { uiEvent -> subject.onNext(uiEvent) }
            }
    }
    // The subject is registered as the event source, and UI events reach it through the callback
    // passed to composable.
    events(listOf(subject))
}
