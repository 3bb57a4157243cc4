/*
 * Token input view whose tokens are plain strings: typed text becomes a token unchanged and each
 * token is drawn from the email_token layout.
 */
package com.bridabex.goops.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tokenautocomplete.TokenCompleteTextView
import com.tokenautocomplete.TokenTextView
import com.bridabex.goops.R

class EmailsCompletionView(context: Context, attrs: AttributeSet) :
    TokenCompleteTextView<String>(context, attrs) {

    override fun getViewForObject(obj: String): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false so the parent only supplies layout params; the token view is
        // returned, not added.
        val token = inflater.inflate(R.layout.email_token, parent as ViewGroup, false) as TokenTextView
        token.setText(obj)
        return token
    }

    override fun defaultObject(completionText: String): String? {
        return completionText
    }
}
