package com.bridabex.checklistapp

import android.view.View
import android.widget.ImageView

class ToggleDetailsClickListener(private val parent : OnViewCreatedLambda) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(parent.fragment.requireView().findViewById<ImageView>(R.id.btnDetailsCollapseToggle).rotation == 0f){
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnDetailsCollapseToggle).rotation = 90f
        }
        else{
            parent.fragment.requireView().findViewById<ImageView>(R.id.btnDetailsCollapseToggle).rotation = 0f
        }
        parent.fragment.showDetails()
    }
}
