/*
 * Keeps one preloaded shake animation and runs a two-step text swap on a TextView, where the old
 * text slides out and fades, then the new text fades in from the opposite side.
 */
package com.rendafen.settingsdemoapp

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.bridabex.goops.R

/**
 * Helper class to reduce boilerplate of running animations
 */
class AnimationManager(context: Context)
{
    private val animShake: Animation = AnimationUtils.loadAnimation(context, R.anim.shake)
    fun animateTextUpDown(textView: TextView, text: String, goUp: Boolean = false)
    {
        // With goUp false this is -30, so the old text slides 30 px down and the new text comes in
        // from 30 px above; goUp true mirrors this.
        val transitionFrom = 30.0f * if (!goUp) -1f else 1f

        textView.translationY = 0f
        textView.animate()
            .setDuration(200)
            .translationY(-1 * transitionFrom)
            .alpha(0.0f)
            .withEndAction {
                textView.visibility = View.GONE
                textView.text = text
                // Re-enter from the opposite side
                textView.translationY = transitionFrom
                textView.visibility = View.VISIBLE
                textView.animate().setDuration(200).translationY(0f).alpha(1.0f)
            }
    }

    fun shakeView(view: View)
    {
        view.startAnimation(animShake)
    }
}
