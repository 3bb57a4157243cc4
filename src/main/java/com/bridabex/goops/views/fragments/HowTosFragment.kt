/*
 * Shows a full-screen, transparent dialog titled with the item's name and shelf life in hours, and
 * hosts a MediaModuleMainFragment as a child fragment. newInstance sets the item and tenant id,
 * and onViewCreated passes them to the child. The child reports a new title through callback, and
 * Cancel first hides the child's how-to view before it will dismiss the dialog.
 */
package com.bridabex.goops.views.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.nomeMediaModule.MediaModuleMainFragment
import com.bridabex.goops.subventory.utilities.AppLogger

class HowTosFragment: DialogFragment(), MediaModuleMainFragment.HowToCallback {
    /**
     * Set by newInstance and read in onViewCreated to build the child fragment and the title.
     */
    var nomeItem: NomeItem? = null
    var tenantId: String? = null

    companion object{
        fun newInstance(item:NomeItem, tenantId:String): HowTosFragment {
            val askFragment = HowTosFragment()
            askFragment.nomeItem = item
            askFragment.tenantId = tenantId
            return askFragment
        }
    }

    /**
     * Runs each time the dialog starts, so the full-screen size, transparent background and
     * fullscreen flag are set again on the window of the shown dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_how_tos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mTransaction = childFragmentManager.beginTransaction()
        // The arguments of the returned child are then replaced by a bundle that holds the item
        // under the key "ITEM".
        val mediaModuleMainFragment = MediaModuleMainFragment.newInstance(nomeItem, true, tenantId)
        val bundle = Bundle()
        bundle.putParcelable("ITEM", nomeItem)
        mediaModuleMainFragment?.arguments = bundle
        mediaModuleMainFragment?.let {
            mTransaction.add(com.bridabex.accuops.R.id.mainLayout, it)
        }
        // Still commits if the fragment state was already saved, at the risk of losing this
        // transaction when the state is restored.
        mTransaction.commitAllowingStateLoss()
        // Transactions run asynchronously after commit, so the callback is in place before the
        // child fragment is created.
        mediaModuleMainFragment?.callback = this

        // Whole hour values are shown without the trailing ".0"
        requireView().findViewById<TextView>(R.id.itemName)?.apply {
            // For example, a variantParentName of "Soup" and shelfLifeHours of 4.0 give "Soup (4 "
            // followed by the hours string resource and ")".
            text = StringBuilder().append(nomeItem?.variantParentName).append(" (")
                    .append(nomeItem?.shelfLifeHours.toString().replace(".0", ""))
                    .append(" ").append(this@HowTosFragment.context?.getString(R.string.hours)).append(")")
        }

        requireView().findViewById<Button>(R.id.btnCancel)?.setOnClickListener {
            // While the child shows a how-to, Cancel first puts back the item title that callback
            // may have replaced and hides the how-to. Only a Cancel with no how-to showing closes
            // the dialog.
            if (mediaModuleMainFragment?.isHowToDisplayed == true) {
                requireView().findViewById<TextView>(R.id.itemName)?.apply {
                    text = StringBuilder().append(nomeItem?.variantParentName).append(" (")
                            .append(nomeItem?.shelfLifeHours.toString().replace(".0", ""))
                            .append(" ").append(this@HowTosFragment.context?.getString(R.string.hours)).append(")")
                }

                mediaModuleMainFragment.hideHowToLayout()
                AppLogger.logScreenEvent("Click on Cancel button [btnCancel] - Hiding media preview",
                        KioskFragment::class.java.simpleName, "")
            } else {
                AppLogger.logScreenEvent("Click on Cancel button [btnCancel] - Hiding HowToLayout",
                        KioskFragment::class.java.simpleName, "")
                dialog?.dismiss()
            }
        }

    }

    /**
     * Lets the child fragment replace the dialog title, for example with the name of the how-to it
     * opens.
     */
    override fun callback(name: String?) {
        requireView().findViewById<TextView>(R.id.itemName)?.apply {
            text = name
        }
    }

}
