/*
 * Tests the product repository of the pricing hub against its storage under Robolectric. setUp
 * sets the application context and initializes LanveTiaHub before each test, and tearDown resets
 * the hub and clears the context, so every test gets a fresh hub. Products are inserted
 * asynchronously, so the test waits on a latch before it runs its queries.
 */
package app.labels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.lanvetia.LanveTiaHub
import app.logging3.PricingLogger
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.database.entities.products.PricingProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PricingProductRepoTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // The pricing hub as a licensed store's pricing screens find it (the tests begin behind the licence check).
        LanveTiaHub.initialize(context, PricingLogger())
    }

    @After
    fun tearDown() {
        LanveTiaHub.reset()
        // This is cleared after the hub is reset, which is the reverse of the order used in setUp.
        SubWayApplication.appContext = null
    }

    /** The product search of the pricing data screen: barcode, caption or key, removed products only when they are not left out. */
    @Test
    fun productsAreFoundByBarcodeCaptionOrKeyAndPagedWhileRemovedOnesCanBeLeftOut() {
        val products = LanveTiaHub.getInstance()!!.scanJobRepository
        // The insert reports completion through a callback. The latch lets the test block until
        // that callback fires.
        val stored = CountDownLatch(1)
        products.insertProducts(listOf(
            PricingProduct(key = "cola-05", caption = "Cola 0.5l", barcode = "4001", isRemoved = false),
            PricingProduct(key = "cola-1", caption = "Cola 1l", barcode = "4002", isRemoved = true),
            PricingProduct(key = "water", caption = "Still water", barcode = "5001", isRemoved = false))) { stored.countDown() }
        // The wait is up to 20 seconds, and the assert fails if the insert never calls back.
        assertTrue(stored.await(20, TimeUnit.SECONDS))

        // With false as the last argument, both Cola products match by caption, including the
        // removed cola-1, in the order cola-05 then cola-1.
        assertEquals(listOf("cola-05", "cola-1"), products.findProductsPage(0, 10, "Cola", false).map { it.key })
        // With true, the removed product is left out.
        assertEquals(listOf("cola-05"), products.findProductsPage(0, 10, "Cola", true).map { it.key })
        // The search text also matches a barcode.
        assertEquals(listOf("water"), products.findProductsPage(0, 10, "5001", true).map { it.key })
        // The arguments (1, 1) give the second match, cola-1.
        assertEquals(listOf("cola-1"), products.findProductsPage(1, 1, "Cola", false).map { it.key })
        // The counts follow the same rule as the pages: 2 matches with removed products and 1
        // without.
        assertEquals(listOf(2L, 1L), listOf(products.countProducts("Cola", false), products.countProducts("Cola", true)))
        assertEquals("cola-05", products.getProductByBarcode("4001")?.key)
        // A removed product is not returned by barcode, even though its row exists.
        assertNull(products.getProductByBarcode("4002"))
    }
}
