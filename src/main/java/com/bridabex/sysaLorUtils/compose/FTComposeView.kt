/*
 * Hosts Compose content in a view that gives the composition its own back-press dispatcher and
 * saveable state registry. A BackPressHandler routes back presses into that dispatcher, which
 * consumes them only when it has enabled callbacks. setContent stores the composable in observable
 * state and turns on composition. Saving wraps the registry's output in a Bundle inside
 * SavedState, and restoring rebuilds the registry from it. The registry that gets provided is
 * whichever one the field holds when the content lambda runs.
 */
package com.bridabex.sysaLorUtils.compose

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import backpress.BackPressHandler

/**
 * Compose view that owns its own [OnBackPressedDispatcher] and keeps its saveable state
 * across instance state save and restore.
 */
class FTComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr),
    OnBackPressedDispatcherOwner {

    /**
     * Held in Compose state so that swapping the lambda through setContent recomposes Content.
     */
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)
    private val onBackPressedDispatcher = OnBackPressedDispatcher()
    /**
     * Stays false until setContent, so attaching the view earlier builds no composition.
     */
    private var shouldCreateComposition: Boolean = false
    /**
     * Replaced wholesale on restore; the content lambda reads whatever registry this field holds
     * when it composes.
     */
    private var stateHolder: SaveableStateRegistry

    @Composable
    override fun Content() {
        content.value?.invoke()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return FTComposeView::class.java.name
    }

    override fun getLifecycle(): Lifecycle {
        return ViewTreeLifecycleOwner.get(this)!!.lifecycle
    }

    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    init {
        // Back presses reaching this view go to its own dispatcher when it has enabled callbacks.
        BackPressHandler.set(this, object : BackPressHandler {
            override fun handleBackPress(): Boolean {
                // Returning true marks the press as consumed; false reports it as unhandled.
                return if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                    onBackPressedDispatcher.onBackPressed()
                    true
                } else {
                    false
                }
            }
        })
        // Starts with no restored values, so a fresh view composes with defaults.
        stateHolder = SaveableStateRegistry(emptyMap()) { canSave(it) }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? SavedState)?.let {
            // The Bundle written by onSaveInstanceState seeds the new registry with the values it
            // saved.
            stateHolder = SaveableStateRegistry(it.getBundle()?.toMap()) { value -> canSave(value) }
            // Only the unwrapped parent state goes to the superclass; states of another type pass
            // through unchanged.
            super.onRestoreInstanceState(it.superState)
        } ?: super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            // performSave collects the current values from the registered saveable providers.
            setBundle(stateHolder.performSave().toBundle())
        }
    }

    fun setContent(content: @Composable () -> Unit) {
        // Set before any composition is created, so a view that attaches later also builds its
        // composition on attach.
        shouldCreateComposition = true
        this.content.value = {
            setViewCompositionStrategy(ViewCompositionStrategy.b_2)
            CompositionLocalProvider(
                LocalSaveableStateRegistry provides stateHolder,
                LocalOnBackPressedDispatcherOwner provides this,
                content = content
            )
        }
        // When the view is detached, composition waits for the window attach that the flag now
        // permits.
        if (isAttachedToWindow) createComposition()
    }

    /**
     * Parcelable wrapper that stores the parent view state followed by the registry Bundle.
     */
    internal class SavedState : AbsSavedState {
        private var bundle: Bundle? = null

        /**
         * Called from [CREATOR]
         */
        constructor(parcel: Parcel) : super(parcel) {
            // super(parcel) has already consumed the parent state, so the Bundle comes next in the
            // Parcel.
            bundle = parcel.readBundle()
        }

        /**
         * Called from [onSaveInstanceState]
         */
        constructor(superState: Parcelable?) : super(superState!!)

        fun getBundle(): Bundle? = bundle
        fun setBundle(bundle: Bundle?) { this.bundle = bundle }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)

            // Written after the parent state to match the read order in the Parcel constructor.
            parcel.writeBundle(bundle)
        }

        /**
         * Android uses this CREATOR to rebuild SavedState from a Parcel on restore.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState =
                SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
