/*
 * A scroll view that forwards scroll changes to an optional callback, while suppressing the ones
 * caused by scrollTo.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ObservableScrollView : ScrollView{


    var onScrollCallback: ((x:Int,y:Int,oldx:Int,oldy:Int) -> Unit)? = null
    // Set by scrollTo so that the resulting scroll change is not reported
    private var fromScrollButtons = false

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    override fun scrollTo(x: Int, y: Int) {
        // The flag is raised only around the superclass call, so any scroll change that call
        // triggers is skipped.
        fromScrollButtons = true
        super.scrollTo(x, y)
        fromScrollButtons = false
    }
    override fun onScrollChanged(l:Int,t:Int,oldl:Int,oldt:Int){
        // A suppressed change also skips the superclass handler and clears the flag.
        if(fromScrollButtons){
            fromScrollButtons = false
        }else {
            super.onScrollChanged(l, t, oldl, oldt)
            // Negative offsets are clamped to 0 for the callback, so t = -12 is passed as 0.
            onScrollCallback?.let { it(l, if(t < 0) 0 else t, oldl, if(oldt < 0) 0 else oldt) }
        }
    }

}
