package com.bridabex.checklistapp

import android.view.View
import android.widget.ImageView

class ToggleAttachmentsClickListener(
    private val pair : List<Any>?,
    private val parent : OnViewCreatedLambda) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(parent.fragment.requireView().findViewById<ImageView>(R.id.btnTaskAttachmentsListCollapseToggle).rotation == 0f){
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnTaskAttachmentsListCollapseToggle).rotation = 90f
        }
        else{
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnTaskAttachmentsListCollapseToggle).rotation = 0f
        }
        parent.fragment.showAttachments(pair)
    }
}
