/*
 * Lets the user edit an integer quantity in a floating overlay centred on an anchor, using a text
 * field typed on a FloatingKeyboardView plus decrement and increment buttons. show2 opens it: it
 * sets the bound, positions the popup, swaps in a new text watcher and installs the caller's
 * QuantityListener. From then on, that listener receives accepted values and the keyboard's
 * special keys. currentValue is shared state written by the buttons, the watcher and show2, and
 * its setter keeps both buttons' enabled state in line with it and maxValue.
 */
package app.ui.popups

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.customviews.FloatingKeyboardView
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.utilities.EmptyTextWatcher

class QuantityOverlayPopup(
    private val context: Context,
    private val container: ViewGroup,
    private val customKeyboard: FloatingKeyboardView
) : FloatingPopup(
    context = context,
    layoutId = LayoutIds.dialog_daily_production_quantity,
    container = container,
    margin = 0
) {

    var maxValue = UNIVERSAL_MAX_VALUE
        set(value) {
            field = value
            // Reassigning currentValue to itself reruns its setter, so the buttons follow the new
            // bound. For example, lowering maxValue to 5 while the value is 5 disables increment.
            currentValue = currentValue
        }

    // Setting the value also refreshes the enabled state of the +/- buttons
    var currentValue: Int? = null
        set(value) {
            field = value
            // With the default bound of 999, a value of 999 leaves only decrement enabled, and
            // null leaves only increment enabled.
            decrementButton?.isEnabled = value != null && value != 0
            incrementButton?.isEnabled = value == null || value < maxValue
        }

    private val quantityInput: EditText? = floatingView?.findViewById(ResourceIds.text_daily_production_cell_overlay_quantity)
    private val decrementButton: Button? = floatingView?.findViewById(ResourceIds.btn_daily_production_cell_overlay_decrement)
    private val incrementButton: Button? = floatingView?.findViewById(ResourceIds.btn_daily_production_cell_overlay_increment)

    var listener: QuantityListener? = null
        private set

    init {
        customKeyboard.setPreviewEnabled(false)
        // Key presses reach the caller only after show2 has set listener; before that, listener is
        // null and the presses do nothing. Previous and Clear also redraw the keyboard first.
        customKeyboard.setOnSpecialKeyPressedListener(object : FloatingKeyboardView.SpecialKeyListener {
            override fun onPrevious() {
                customKeyboard.invalidate()
                listener?.onPrevious()
            }

            override fun onCancel() {
                listener?.onCancel()
            }

            override fun onClear() {
                customKeyboard.invalidate()
                listener?.onClear()
            }

            override fun onNext() {
                listener?.onNext()
            }

            override fun onDone() {
                listener?.onDone()
            }
        })
        if (quantityInput != null) {
            customKeyboard.registerEditText(quantityInput)
        }
        decrementButton?.setOnClickListener {
            decrement()
        }
        incrementButton?.setOnClickListener {
            increment()
        }
    }

    fun hide(callback: (() -> Unit)? = null) {
        customKeyboard.hide()
        super.hideWithAnimation(callback)
    }

    private var textWatcher: TextWatcher? = null

    fun decrement() {
        // Both null and 0 step to null, which empties the field, and 1 steps to 0. The setText
        // below fires the watcher, which reports the new value to the listener.
        currentValue = if (currentValue == null || currentValue == 0) null else currentValue?.minus(1)
        quantityInput?.setText("${currentValue ?: ""}")
    }

    fun increment() {
        // null steps to 0. No bound is checked here: at 999 this sets 1000 and writes it, and the
        // watcher then refuses that value and restores 999.
        currentValue = if (currentValue == null) 0 else currentValue?.plus(1)
        quantityInput?.setText("${currentValue ?: ""}")
    }

    fun show2(anchor: View, value: Int?, maxValue: Int?, listener: QuantityListener) {
        this.maxValue = maxValue ?: UNIVERSAL_MAX_VALUE

        val anchorScreenPos = getScreenLocation(anchor)
        val containerLocation = getScreenLocation(container)

        // x and y are centred on the anchor and made relative to the container's left and top.
        val x = (anchorScreenPos[0] - containerLocation[0] + anchor.width / 2 - (floatingView?.width ?: 0) / 2).toFloat()
        // Example: an anchor at screen x 300 with width 80, a container at x 100 and a popup width
        // of 120 give x = 300 - 100 + 40 - 60 = 180. An unmeasured or null floatingView counts as
        // size 0.
        val y = (anchorScreenPos[1] - containerLocation[1] + anchor.height / 2 - (floatingView?.height ?: 0) / 2).toFloat()

        showWithAnimation(x, y, anchor.height)

        // Removing the earlier watcher leaves only one watcher on the field, so values from this
        // call go only to the new listener.
        textWatcher?.let {
            quantityInput?.removeTextChangedListener(it)
            textWatcher = null
        }

        this.listener = listener

        // Set up the text watcher for validation
        textWatcher = object : EmptyTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                // Non-digits are stripped. If any were present, the cleaned text is written back,
                // which re-enters this watcher, so the checks below only ever see digit strings.
                val string = text?.toString()?.replace(Regex("[^0-9]"), "")

                if (string != text?.toString()) {
                    quantityInput?.setText(string)
                    quantityInput?.setSelection(quantityInput.text.toString().length)
                } else {
                    val value = if (string.isNullOrBlank()) null else string.toInt()

                    // onTextChanged has already refused the over-limit value, so currentValue
                    // still holds the last accepted one. With maxValue 50 and 12 on screen, typing
                    // 3 restores 12 and shows a toast for 123.
                    if (value != null && value > this@QuantityOverlayPopup.maxValue) {
                        quantityInput?.setText( "${if (currentValue != null) minOf(currentValue ?: 0, this@QuantityOverlayPopup.maxValue) else ""}")
                        Toast.makeText(context, "$value is larger than the maximum possible value of ${this@QuantityOverlayPopup.maxValue}", Toast.LENGTH_SHORT).show()
                    } else {
                        // One leading zero is removed per pass: 005 becomes 05, and that setText
                        // re-enters the watcher and yields 5.
                        if (text?.length ?: 0 > 1 && text?.startsWith("0") == true) {
                            quantityInput?.setText(text.toString().removePrefix("0"))
                        }

                        quantityInput?.setSelection(quantityInput.text.toString().length)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs before afterTextChanged and strips non-digits itself, so 1a is
                // reported as 1, and 1 is reported again once the text is cleaned. An empty field
                // reports null, and over-limit values are neither reported nor stored.
                val string = s?.toString()?.replace(Regex("[^0-9]"), "")
                val value = if (string.isNullOrBlank()) null else string.toInt()

                if (value == null || value <= this@QuantityOverlayPopup.maxValue) {
                    this@QuantityOverlayPopup.listener?.onValueChanged(value)
                    currentValue = value
                }
            }
        }

        // The watcher is attached before the text is set, so the new listener receives the initial
        // value through onValueChanged straight away.
        quantityInput?.addTextChangedListener(textWatcher)
        currentValue = value
        quantityInput?.setText("${value ?: ""}")
        quantityInput?.requestFocus()
        quantityInput?.setSelection(quantityInput.text.toString().length)
    }

    override fun showWithAnimation(x: Float, y: Float, offset: Int?, inset: Boolean?) {
        var newY = y
        var newX = x

        // Keep the popup inside the container
        floatingView?.height?.toFloat()?.let { viewHeight ->
            if (y + viewHeight > container.height) {
                // Only the bottom and right edges are clamped. With a container height of 800, a
                // popup height of 200 and y at 700, newY becomes 600.
                newY = container.height - viewHeight
            }
        }

        floatingView?.width?.toFloat()?.let { viewWidth ->
            if (x + viewWidth > container.width) {
                newX = container.width - viewWidth
            }
        }

        // When the popup is already showing, it is moved only inside the hide animation's
        // callback.
        if (isShown()) {
            hideWithAnimation {
                updatePosition(newX, newY)
            }
        } else {
            updatePosition(newX, newY)
        }
    }

    companion object {
        const val UNIVERSAL_MAX_VALUE = 999
    }

    /**
     * onValueChanged receives null for an empty field and otherwise each accepted value. The other
     * five methods are forwarded from the keyboard's special keys.
     */
    interface QuantityListener {
        fun onNext()
        fun onPrevious()
        fun onDone()
        fun onCancel()
        fun onClear()
        fun onValueChanged(value: Int?)
    }
}
