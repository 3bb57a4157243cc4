package com.bridabex.checklistapp

import android.view.View
import android.widget.ImageView

class ToggleHtmlDescriptionClickListener(
    private val html : String,
    private val parent : OnViewCreatedLambda) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(parent.fragment.requireView().findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle).rotation == 0f){
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle).rotation = 90f
        }
        else{
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle).rotation = 0f
        }
        parent.fragment.showHtml(html)
    }
}
