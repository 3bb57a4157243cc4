/*
 * A TextView that, once inflated, sets its typeface to the bundled regular font asset.
 */
package com.bridabex.goops.nutritionFacts.viewgroups.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class TextViewHelveticaRegular : TextView {
    /**
     * This is the only constructor, so the view needs a non-null AttributeSet, as layout inflation
     * provides.
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        typeface = Typeface.createFromAsset(context.assets, "fonts/HelveticaRegular.ttf")
    }
}
