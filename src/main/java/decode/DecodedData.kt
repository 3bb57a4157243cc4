/*
 * Groups a tag scheme, filter, gcpLength and an EpcElement list.
 */
package decode

import app.epc.EpcScheme2
import epc.EpcElement

data class DecodedData(
    val tagScheme: EpcScheme2,
    val filter: Int,
    val gcpLength: Int,
    val elementList: ArrayList<EpcElement>
)
