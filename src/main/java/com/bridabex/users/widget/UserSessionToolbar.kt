/*
 * A LinearLayout toolbar that shows one of two child containers: a logged-in view with the user
 * name and the remaining session time, or a no-session view. The constructor inflates the layout
 * and then reads XML attributes into the colour, drawable and margin properties, whose setters
 * push each value onto the bound child views. Attaching to a window subscribes to
 * userSessionObservable, and detaching disposes that subscription. Each emitted list goes through
 * SessionStateMapper. A first session with time left becomes a once-per-second stream, so the
 * timer text is redrawn every second. Otherwise it becomes a single no-session state.
 */
package com.bridabex.users.widget

import U3.k_2

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bridabex.users.R
import com.bridabex.users.useCases.UserSessionsUseCase

import entities.UserSessionEntity

import extensions.getRemainingTime
import extensions.getRemainingTimeFormatted

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import kotlin.time.Duration

import p7.a
import p7.c

import utils.exposeQuery
import utils.logger

class UserSessionToolbar : LinearLayout {


    /**
     * Before bindViews runs, the views are null, so the setter only stores the value. bindViews
     * then reads the stored field and applies it.
     */
    var toolbarTextColor = ContextCompat.getColor(context, R.color.color_white)
        set(value) {
            field = value
            userNameTextView?.setTextColor(value)
            sessionTimerTextView?.setTextColor(value)
            selectUserTextView?.setTextColor(value)
        }
    /**
     * The colour is applied to rootView both here and in bindViews, so a later assignment repaints
     * the same view the initial one did.
     */
    var toolbarBackgroundColor = ContextCompat.getColor(context, R.color.color_gray1)
        set(value) {
            field = value
            rootView.setBackgroundColor(value)
        }
    var drawableRes = R.drawable.ic_user_card
        set(value) {
            field = value
            userSelectionImage?.setImageResource(value)
        }
    var drawableTint = ContextCompat.getColor(context, R.color.color_white)
        set(value) {
            field = value
            userSelectionImage?.setColorFilter(value)
        }

    /**
     * The getter swaps in a new container once the old one is disposed. Adding to a disposed
     * CompositeDisposable would dispose the new subscription straight away, so updateSessionData
     * can dispose and then re-add.
     */
    private var disposables = CompositeDisposable()
        get() {
            if (field.isDisposed) field = CompositeDisposable()
            return field
        }


    /**
     * This is the icon's left margin in pixels. The 12 dp default becomes 24 px at density 2.0.
     * The setter casts userSelectionImage's params to LinearLayout params, so it only works once
     * bindViews has set that view.
     */
    var drawablePaddingLeft: Int = context.dpToPx(DEFAULT_PADDING.toFloat())
        set(value) {
            field = value
            val layoutParams = userSelectionImage?.layoutParams as LayoutParams
            layoutParams.setMargins(value, 0, drawablePaddingRight, 0)

            userSelectionImage?.layoutParams = layoutParams
        }

    /**
     * Keeps the current left margin and replaces only the right one.
     */
    var drawablePaddingRight: Int = context.dpToPx(DEFAULT_PADDING.toFloat())
        set(value) {
            field = value
            val layoutParams = userSelectionImage?.layoutParams as LayoutParams
            layoutParams.setMargins(drawablePaddingLeft, 0, value, 0)
            userSelectionImage?.layoutParams = layoutParams
        }

    var sessionTimerTextView: TextView? = null
    var userSelectionImage: ImageView? = null
    var selectUserTextView: TextView? = null

    // Nested Views
    var userNameTextView: TextView? = null

    // Clickable action
    private var onClick: (() -> Unit)? = null
    var sessionView: LinearLayout? = null
    var noSessionView: LinearLayout? = null


    /** Reactive user session property.
     * When assigned, automatically re‑queries the underlying data source
     * and updates the UI accordingly. */
    var userSessionObservable: Observable<List<UserSessionEntity>> =
        UserSessionsUseCase.getUserSessions().c().a()
        set(value) {
            field = value
            updateSessionData()
        }


    /**
     * bindViews must come first: the setters that applyAttributes calls need the child views
     * already found.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindViews()
        applyAttributes(attrs)
    }

    // Initialization Helpers
    /**
     * Inflates the layout and wires internal view references.
     */
    private fun bindViews() {

        LayoutInflater.from(context).inflate(R.layout.user_session_toolbar, this)

        rootView.setOnClickListener { onClick?.invoke() }

        // Map internal views
        sessionView = rootView.findViewById(R.id.user_session_toolbar_logged_in_container)
        noSessionView = rootView.findViewById(R.id.user_session_toolbar_no_user_container)

        // The icon gets the defaults stored at that point (drawable, margins, tint), and
        // applyAttributes may overwrite them through the setters.
        val userSelectionImageExtra = rootView.findViewById<ImageView>(R.id.user_session_toolbar_icon)
        if (userSelectionImageExtra != null) {
            userSelectionImageExtra.setImageResource(drawableRes)
            val layoutParams = userSelectionImageExtra.layoutParams as LayoutParams
            layoutParams.setMargins(drawablePaddingLeft, 0, drawablePaddingRight, 0)

            userSelectionImageExtra.layoutParams = layoutParams
            userSelectionImageExtra.setColorFilter(drawableTint)
        }


        userSelectionImage = userSelectionImageExtra
        rootView.setBackgroundColor(toolbarBackgroundColor)

        val sessionTimerTextViewExtra = rootView.findViewById<TextView>(R.id.user_session_toolbar_session_timer_text_view)
        sessionTimerTextViewExtra?.setTextColor(toolbarTextColor)
        sessionTimerTextView = sessionTimerTextViewExtra

        val userNameTextViewExtra = rootView.findViewById<TextView>(R.id.user_session_toolbar_username_text_view)
        userNameTextViewExtra?.setTextColor(toolbarTextColor)
        userNameTextView = userNameTextViewExtra

        val selectUserTextViewExtra = rootView.findViewById<TextView>(R.id.user_session_toolbar_select_user_text_view)
        selectUserTextViewExtra?.setTextColor(toolbarTextColor)

        selectUserTextView = selectUserTextViewExtra

    }

    /**
     * Reads XML attributes from [attrs] and applies them to internal views.
     */
    private fun applyAttributes(attrs: AttributeSet) {
        // Each attribute falls back to the same default as its property initializer when absent.
        // Recycling in finally releases the array even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.UserSessionToolbar, 0, 0)
        try {
            drawablePaddingLeft = typedArray.getDimensionPixelSize(
                R.styleable.UserSessionToolbar_drawablePaddingLeft,
                context.dpToPx(DEFAULT_PADDING.toFloat())
            )
            drawablePaddingRight = typedArray.getDimensionPixelSize(
                R.styleable.UserSessionToolbar_drawablePaddingRight,
                context.dpToPx(DEFAULT_PADDING.toFloat())
            )
            drawableRes = typedArray.getResourceId(
                R.styleable.UserSessionToolbar_drawableSrc,
                R.drawable.ic_user_card
            )
            drawableTint = typedArray.getColor(
                R.styleable.UserSessionToolbar_drawableTint,
                ContextCompat.getColor(context, R.color.color_white)
            )
            toolbarBackgroundColor = typedArray.getColor(
                R.styleable.UserSessionToolbar_toolbarBackgroundColor,
                ContextCompat.getColor(context, R.color.color_gray1)
            )
            toolbarTextColor = typedArray.getColor(
                R.styleable.UserSessionToolbar_toolbarTextColor,
                ContextCompat.getColor(context, R.color.color_white)
            )
        } finally {
            typedArray.recycle()
        }
    }


    /**
     * Disposing first ends any earlier subscription and its tick stream, so only one is live. The
     * following addTo then gets a fresh container from the getter.
     */
    fun updateSessionData() {

        disposables.dispose()
        // observeOn and the interval scheduler both use the main thread, so the subscriber touches
        // views on it. switchMap drops the previous tick stream whenever a new session list
        // arrives.
        userSessionObservable
            .doOnDispose { logger("User session subscription disposed") }
            .observeOn(AndroidSchedulers.mainThread())
            .exposeQuery("User sessions live query")
            .switchMap(SessionStateMapper)
            .subscribe { state ->

                when (state) {
                    is k_2.a_2 -> {
                        // Shown when the mapper found no session or the first session had no time
                        // left.
                        noSessionView?.visibility = View.VISIBLE
                        sessionView?.visibility = View.GONE
                    }

                    is k_2.b_2 -> {
                        // Ticks keep coming after the session runs out. Each tick therefore
                        // rechecks the remaining time and switches to the no-session view once it
                        // is zero or less.
                        if (state.a().getRemainingTime() > Duration.ZERO) {
                            noSessionView?.visibility = View.GONE
                            sessionView?.visibility = View.VISIBLE
                            userNameTextView?.text = state.a().userName
                            sessionTimerTextView?.text = state.a().getRemainingTimeFormatted()

                            setOnClickListener { onClick?.invoke() }
                        } else {
                            noSessionView?.visibility = View.VISIBLE
                            sessionView?.visibility = View.GONE
                        }

                    }
                }


            }.addTo(disposables)
    }

    /**
     * Resubscribes on every attach, which pairs with the dispose in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateSessionData()
    }

    override fun onDetachedFromWindow() {
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Multiplies by screen density and truncates: 12 dp at density 2.625 gives 31.5, stored as 31
     * px.
     */
    fun Context.dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    /**
     * Only the first session in the list is looked at. Empty lists, or a first session with zero
     * or negative remaining time, produce a single a_2 state.
     */
    private object SessionStateMapper :
        (List<UserSessionEntity>) -> ObservableSource<out k_2<UserSessionEntity>> {
        override fun invoke(input: List<UserSessionEntity>): ObservableSource<out k_2<UserSessionEntity>> {
            val session = input.firstOrNull()
            return if (session != null && session.getRemainingTime() > Duration.ZERO) {
                // The first tick fires immediately and then one every second, so the timer text
                // appears at once and refreshes each second.
                Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map(SessionTickMapper(session))

            } else {
                Observable.just(k_2.a_2())
            }
        }

        // The tick count is ignored, and every tick re-emits the same session, so the subscriber
        // recomputes the formatted remaining time from it each time.
        private class SessionTickMapper(
            private val session: UserSessionEntity
        ) : (Long) -> k_2.b_2<UserSessionEntity> {
            override fun invoke(tick: Long): k_2.b_2<UserSessionEntity> {
                return k_2.b_2(session)
            }
        }
    }


    companion object {
        /**
         * In dp, converted to pixels through dpToPx for both icon margins.
         */
        internal const val DEFAULT_PADDING = 12
    }

}
