/*
 * Wires the clicks of a keypad layout's letter, digit, DEL and CLR buttons to one listener that
 * receives each key as a string. create stores the root view and listener, and bindButtons must be
 * called afterwards to attach the handlers. With a null root view nothing is bound. Touches on the
 * DEL button or its surrounding square switch both to a pressed look, and on release they trigger
 * the DEL button's click, which onClick turns into the "DEL" key.
 */
package com.bridabex.goops.switchingUsers

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.ResourceIds

class KeyPad : View.OnClickListener {


    interface KeyPadClickListener {
        fun onKeyPressed(key: String)
    }

    private var rootView: View? = null
    private var context: Context? = null

    private var listener: KeyPadClickListener? = null

    fun bindButtons() {
        // Aquí se pueden bindear los botones de manera centralizada
        val buttons = listOf(
            ResourceIds.buttonKeyPadA, ResourceIds.buttonKeyPadB, ResourceIds.buttonKeyPadC, ResourceIds.buttonKeyPadD,
            ResourceIds.buttonKeyPad1, ResourceIds.buttonKeyPad2, ResourceIds.buttonKeyPad3,
            ResourceIds.buttonKeyPad4, ResourceIds.buttonKeyPad5, ResourceIds.buttonKeyPad6,
            ResourceIds.buttonKeyPad7, ResourceIds.buttonKeyPad8, ResourceIds.buttonKeyPad9,
            ResourceIds.buttonKeyPad0
        )
        // Each of these buttons reports its own text through onClick, so the label shown in the
        // layout is the key value sent.
        buttons.forEach { rootView?.findViewById<View>(it)?.setOnClickListener(this) }

        // Bindear botón DEL con efecto de cambio de estilo
        val delButton = rootView?.findViewById<ImageButton>(ResourceIds.buttonKeyPadDEL)
        val squareLayoutDelButton = rootView?.findViewById<View>(ResourceIds.squareLayoutDelButton)

        val clrButton = rootView?.findViewById<View>(ResourceIds.buttonKeyPadCLR)



        // Touches on the surrounding square get the same handling as the DEL button, so pressing
        // anywhere on the square sends DEL.
        squareLayoutDelButton?.setOnTouchListener { view: View, event: MotionEvent ->
            return@setOnTouchListener handleDelTouch(
                delButton,
                squareLayoutDelButton,
                view,
                event
            )
        }
        delButton?.setOnTouchListener { view: View, event: MotionEvent ->
            return@setOnTouchListener handleClrTouch(
                delButton,
                squareLayoutDelButton,
                view,
                event
            )
        }
        // The click listener is still needed because both touch handlers end in performClick,
        // which dispatches here and then to onClick.
        delButton?.setOnClickListener(this)
        clrButton?.setOnClickListener(this)
    }
    private fun applyPressedStyle(square: View?, delButton: ImageButton?) {
        square?.setBackgroundResource(DrawableResources.keypad_delete_circle_clicked_background)
        delButton?.setImageResource(DrawableResources.del_icon_pressed)

    }

    private fun applyNormalStyle(square: View?, delButton: ImageButton?) {
        square?.setBackgroundResource(DrawableResources.keypad_delete_circle_shape)
        delButton?.setImageResource(DrawableResources.del_icon)
    }

    private fun handleDelTouch(
        delButton: ImageButton?,
        squareLayoutDelButton: View?,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Returning true for down, up and cancel consumes the event. The view's default touch
        // handling therefore does not run, and the only click comes from performClick on
        // ACTION_UP. Other actions, such as ACTION_MOVE, return false.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> applyPressedStyle(squareLayoutDelButton, delButton)
            MotionEvent.ACTION_UP -> {
                applyNormalStyle(squareLayoutDelButton, delButton)
                delButton?.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                applyNormalStyle(squareLayoutDelButton, delButton)
            }

            else -> return false
        }
        return true
    }
    private fun handleClrTouch(
        delButton: ImageButton?,
        squareLayoutDelButton: View?,
        view: View,
        event: MotionEvent
    ): Boolean {
        // This takes the same steps as handleDelTouch: pressed style on down, normal style and a
        // DEL click on up, and normal style on cancel.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> applyPressedStyle(squareLayoutDelButton, delButton)
            MotionEvent.ACTION_UP -> {
                applyNormalStyle(squareLayoutDelButton, delButton)
                delButton?.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                applyNormalStyle(squareLayoutDelButton, delButton)
            }

            else -> return false
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.buttonKeyPadDEL -> listener?.onKeyPressed("DEL")
            ResourceIds.buttonKeyPadCLR -> listener?.onKeyPressed("CLR")
            else -> if (v is AppCompatButton) listener?.onKeyPressed(v.text.toString())
        }
    }

    companion object {

        fun create(mContext: Context, view: View?, keyPadClickListener: KeyPadClickListener): KeyPad {
            val keyPad = KeyPad()
            keyPad.context = mContext
            keyPad.listener = keyPadClickListener
            keyPad.rootView = view

            return keyPad
        }
    }
}
