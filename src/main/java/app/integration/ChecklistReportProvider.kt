package app.integration

import androidx.core.content.ContextCompat
import com.bridabex.checklist.integration.ReportProvider
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities

class ChecklistReportProvider : ReportProvider {
    override val headerLogoPath: String get() {
        return Utilities.getLogoUrl()
    }

    // The alpha channel is masked off so only the RGB part is formatted as hex.
    override val primaryTableColor: String get() {
        // Example: 0xFF1A2B3C gives "#1a2b3c"; leading zeros are kept, so 0xFF0000FF
        // gives "#0000ff".
        return "#${
            String.format("%06x",
                ContextCompat.getColor(
                    SubWayApplication.getAppContext(),
                    R.color.checklist_report_primary
                ) and 0x00FFFFFF
            )
        }"
    }

    override fun getReportStyleColors(styleCode: String): String {
        return Utilities.applyReportColors(styleCode)
    }

    /**
     * Same alpha masking and leading-zero behaviour as the primary color.
     */
    override val secondaryTableColor: String get() {
        return "#${
            String.format("%06x",
                ContextCompat.getColor(
                    SubWayApplication.getAppContext(),
                    R.color.checklist_report_secondary
                ) and 0x00FFFFFF
            )
        }"
    }

    override val shopAddress: String get() {
        return AppSettings.storeAddress
    }
}
