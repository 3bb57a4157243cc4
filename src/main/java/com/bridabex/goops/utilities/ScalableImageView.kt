package com.bridabex.goops.utilities

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The home screen's header (banner) image: an image view that scales the banner as its layout's
 * scale type says.
 */
class ScalableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
