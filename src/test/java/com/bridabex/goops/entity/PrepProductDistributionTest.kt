package com.bridabex.goops.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class PrepProductDistributionTest {

    // One entry per prep time of the day, as SalesReportManager builds them for a product
    private fun distribution(vararg entries: Pair<Double, Boolean>) = PrepProductDistribution().apply {
        distribution = ArrayList(entries.mapIndexed { index, (percentage, made) ->
            PrepDistribution().also {
                it.prepTime = 1000L * index
                it.percentage = percentage
                it.existsInPrep = made
            }
        })
    }

    @Test
    fun aPrepTimeCoversTheFollowingTimesThatDoNotMakeTheProduct() {
        val product = distribution(10.0 to true, 20.0 to false, 30.0 to true, 40.0 to false)
        assertEquals(30.0, product.percentage(0L), 1e-9)
        assertEquals(70.0, product.percentage(2000L), 1e-9)
        // A time that doesn't make the product counts in the run of the prep time before it
        assertEquals(30.0, product.percentage(1000L), 1e-9)
        assertEquals(70.0, product.percentage(3000L), 1e-9)
        assertEquals(60.0, distribution(10.0 to false, 20.0 to true, 30.0 to false).percentage(0L), 1e-9)
    }

    @Test
    fun theLastPrepTimeWrapsToTheDaysFirstTimesAndALonePrepTimeTakesTheWholeDay() {
        assertEquals(60.0, distribution(10.0 to false, 20.0 to true, 30.0 to false).percentage(1000L), 1e-9)
        assertEquals(100.0, distribution(25.0 to false, 75.0 to true).percentage(1000L), 1e-9)
        assertEquals(45.0, distribution(45.0 to true).percentage(0L), 1e-9)
    }
}
