package com.bridabex.goops.subventory.signinviews

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.viewmodel.LicenseViewModel
import com.github.barteksc.pdfviewer.PDFView

/**
 * Shows the licence agreement at the "licenseAgreementURL" extra (a PDF that LicenseViewModel
 * downloads for the "licenseAgreementVersion" extra). Accepting stores the version as the approved
 * one and answers RESULT_OK with "result" true; cancelling answers "result" false. With "viewOnly"
 * the agreement is only shown.
 */
class LicenseAgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fragment_license_agreement)
        val version = intent.getStringExtra("licenseAgreementVersion") ?: ""
        val url = intent.getStringExtra("licenseAgreementURL") ?: ""
        val pdfView = findViewById<PDFView>(ResourceIds.pdfView)
        val btnAccept = findViewById<Button>(ResourceIds.btnAccept)
        val btnCancel = findViewById<Button>(ResourceIds.btnCancel)
        if (intent.getBooleanExtra("viewOnly", false)) {
            btnAccept.visibility = View.GONE
            btnCancel.visibility = View.GONE
        }
        btnAccept.setOnClickListener {
            TerminalPreferences.getInstance(this).putString(TerminalPreferences.APPROVED_LICENSE_AGREEMENT, version)
            finishWith(true)
        }
        btnCancel.setOnClickListener { finishWith(false) }
        LicenseViewModel(null).loadLicense(this, url, version).observe(this) { file ->
            if (file != null) pdfView.fromFile(file).load()
        }
    }

    private fun finishWith(accepted: Boolean) {
        setResult(RESULT_OK, Intent().putExtra("result", accepted))
        finish()
    }
}
