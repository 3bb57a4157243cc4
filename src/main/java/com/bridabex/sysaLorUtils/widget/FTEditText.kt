package com.bridabex.sysaLorUtils.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Keeps its own list of text watchers so that text can be replaced without notifying them.
 */
class FTEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Not given an initializer: the parent constructor may already register watchers before field
    // initializers run, and an initializer would then discard them.
    private lateinit var watchers: MutableList<TextWatcher>

    init {
        if (!::watchers.isInitialized) watchers = mutableListOf()
    }

    fun getPlainText(): String {
        return super.getText()?.toString() ?: ""
    }

    // Replaces the text while the registered watchers are detached, so they are not notified
    private fun replaceTextSilently(newText: String) {
        if (newText == super.getText()?.toString()) return

        // Copy the list first, because removeTextChangedListener removes entries from the watchers
        // list during the loop.
        val registeredWatchers = watchers.toList()
        registeredWatchers.forEach { removeTextChangedListener(it) }

        super.getText()?.replace(0, super.getText()!!.length, newText)

        registeredWatchers.forEach { addTextChangedListener(it) }
    }

    /**
     * This String overload never notifies registered watchers, unlike the platform setText.
     */
    fun setText(value: String) {
        replaceTextSilently(value)
    }

    override fun addTextChangedListener(watcher: TextWatcher?) {
        // A null watcher is passed to super but is not recorded.
        if (!::watchers.isInitialized) watchers = mutableListOf()
        watcher?.let { watchers.add(it) }
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        watcher?.let { watchers.remove(it) }
        super.removeTextChangedListener(watcher)
    }
}
