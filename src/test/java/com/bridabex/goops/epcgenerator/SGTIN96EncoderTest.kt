/*
 * Checks the SGTIN-96 encoder: a GTIN split into its binary fields for a given partition, the
 * company prefix found from stored GS1 company prefixes, and the error codes for out-of-range
 * input. Results are either ComponentsResult, holding the bit strings, or ErrorCodeResult, holding
 * a code; the casts make a wrong kind fail the test. The prefix lookup reads the GCP table of the
 * app database, so that test fills and clears it.
 */
package com.bridabex.goops.epcgenerator

import android.app.Application
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SGTIN96EncoderTest {

    @Before
    fun setUp() {
        // The encoder's lookup reaches the app context through SubWayApplication, so it is set
        // before each test.
        SubWayApplication.appContext = ApplicationProvider.getApplicationContext<Application>()
    }

    @Test
    fun aGtinSplitsIntoTheSgtin96FieldsOfItsPartition() {
        // GTIN 00614141123452: indicator 0, item reference 061414112345, company prefix of 7 digits (partition 5).
        val result = SGTIN96Encoder.encodeWithPartition(filter = 1, partition = 5, companyAndItem = "061414112345",
            indicatorDigit = "0", serial = "400") as EpcGenerateResult.ComponentsResult

        val epc = result.result
        // 00110000 is 0x30, the SGTIN-96 header; filter 1 and partition 5 each take three bits.
        assertEquals("00110000", epc.headerBits.value)
        assertEquals("001", epc.filterBits.value)
        assertEquals("101", epc.partitionBits.value)
        assertEquals("000010010101111011111101", epc.companyPrefixBits.value) // 0614141 in 24 bits
        assertEquals("00000011000000111001", epc.itemReferenceBits.value) // 0 + 12345 in 20 bits
        assertEquals("400", epc.serialNumber)
    }

    @Test
    fun theCompanyPrefixIsTheLongestStoredGs1PrefixThatStartsTheGtin() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val database = AppDatabase.getAppDatabase(context)
        // Cleared before and, in finally, after, so no GCP row outlives the test even when an
        // assertion fails.
        database.clearAllTables()
        // Both prefixes start 061414112345; GS1 takes the longer, 0614141 with a 7-digit company prefix.
        database.gCPDao().insertAll(listOf(GCP("061", 10), GCP("0614141", 7)))
        try {
            val epc = (SGTIN96Encoder.encode(context, 1, "061414112345", "0", "400") as EpcGenerateResult.ComponentsResult).result
            assertEquals("101", epc.partitionBits.value)
            assertEquals("000010010101111011111101", epc.companyPrefixBits.value)
            // No stored prefix starts 700000000001, so encoding stops with invalidCompanyPrefix.
            assertEquals("invalidCompanyPrefix", (SGTIN96Encoder.encode(context, 1, "700000000001", "0", "400")
                as EpcGenerateResult.ErrorCodeResult).code)
        } finally {
            database.clearAllTables()
        }
    }

    @Test
    fun filterAndPartitionOutsideTheirBitsAreRefused() {
        // Filter 8 needs four bits but the filter field has three (0 to 7); partition 7 is beyond
        // the partition table's 0 to 6; "ABCDE" makes the item reference non-numeric.
        assertEquals("invalidFilter", (SGTIN96Encoder.encodeWithPartition(8, 5, "061414112345", "0", null)
            as EpcGenerateResult.ErrorCodeResult).code)
        assertEquals("invalidPartitionValue", (SGTIN96Encoder.encodeWithPartition(1, 7, "061414112345", "0", null)
            as EpcGenerateResult.ErrorCodeResult).code)
        assertEquals("invalidItemReference", (SGTIN96Encoder.encodeWithPartition(1, 5, "0614141ABCDE", "0", null)
            as EpcGenerateResult.ErrorCodeResult).code)
    }
}
