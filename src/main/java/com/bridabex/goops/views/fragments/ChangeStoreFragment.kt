/*
 * Shows a full-screen dialog listing brand stores read from the local database and, when one is
 * tapped, builds sign-in details for it and hands them to the target fragment to sign in.
 * onViewCreated loads stores and tenants into BrandStoresAdapter, which calls back into
 * onStoreClicked. The dialog expects its target fragment to be a SISignInFragment; otherwise a tap
 * does nothing.
 */
package com.bridabex.goops.views.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.BrandStoresAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.BrandStoreModel
import com.bridabex.goops.subventory.realm.pojos.Tenant
import com.bridabex.goops.subventory.services.SignInHelper
import com.bridabex.goops.subventory.signinviews.SignInInfo

class ChangeStoreFragment : DialogFragment(), BrandStoresAdapter.ChangeStoreInterface {

    /**
     * Store number and access code are held Base64-encoded, so each is decoded and then passed to
     * decryptMsg with the key from SignInHelper.generateKey. The tenant name is found by matching
     * brandId against all tenants, and first requires a match: with none it throws
     * NoSuchElementException.
     */
    override fun onStoreClicked(brandStore: BrandStoreModel?) {

        // The as? cast yields null when the target fragment is not a SISignInFragment, and the
        // final call is then skipped.
        val previousFragment = targetFragment as? SISignInFragment
        val user = SignInInfo()
        val secretKey = SignInHelper.generateKey()
        user.storeNumber = SignInHelper.decryptMsg(Base64.decode(brandStore?.storeNumber, Base64.DEFAULT),secretKey)
        user.accessCode = SignInHelper.decryptMsg(Base64.decode(brandStore?.accessCode, Base64.DEFAULT),secretKey)
        user.tenantId = brandStore?.brandId
        user.tenantName = context?.let { AppDatabase.getAppDatabase(it).agendaDao().getAllTenants() }?.first { it.tenantId == user.tenantId }?.name

        var newTenant = Tenant()
        newTenant.key = user.tenantId
        newTenant.name = user.tenantName

        previousFragment?.attemptUserSignInWithStore(user)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_fragment_change_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var brands = context?.let { AppDatabase.getAppDatabase(it).brandStoreDao().getAll() }
        var tenants = context?.let { AppDatabase.getAppDatabase(it).agendaDao().getAllTenants() }
        var brandStoreAdapter = context?.let { BrandStoresAdapter(it, ArrayList(brands), ArrayList(tenants), this) }
        // Without a context the adapter is null, leaving the list empty.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = brandStoreAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<ImageView>(R.id.btnSendEmail)?.visibility= View.GONE
        requireView().findViewById<TextView>(R.id.btnSignOut)?.text= (context?.getString(R.string.cancel))
        // Cancel finishes the whole hosting activity, not just this dialog.
        requireView().findViewById<TextView>(R.id.btnSignOut)?.setOnClickListener { activity?.finish() }
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, once the dialog window exists. ColorDrawable(0) replaces the
        // window's default background with a transparent one, so the layout fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }


}
