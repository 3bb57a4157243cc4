/*
 * Checks what LayoutVariant derives from its variant number: title padding per variant, and which
 * variants are compact, with the card aspect ratio that follows.
 */
package com.bridabex.goops.helpers

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class LayoutVariantTest {

    @Test
    fun eachVariantGetsItsOwnTitlePaddingAndOthersTheFallback() {
        // Variants 2 and 4 are listed beside 3, whose padding is the fallback, as are 5 and 6
        // beside each other.
        val expected = mapOf(
            2 to listOf(18.dp, 10.dp, 18.dp),
            4 to listOf(14.dp, 10.dp, 14.dp),
            5 to listOf(18.dp, 18.dp, 18.dp),
            6 to listOf(18.dp, 18.dp, 18.dp),
            3 to listOf(14.dp, 10.dp, 14.dp)
        )
        for ((variant, paddings) in expected) {
            val padding = LayoutVariant(variant).titlePadding
            // The bottom padding is always zero, appended to each expected list; sides are read
            // left-to-right.
            assertEquals("variant $variant", paddings + 0.dp, listOf(
                padding.calculateLeftPadding(LayoutDirection.Ltr),
                padding.calculateTopPadding(),
                padding.calculateRightPadding(LayoutDirection.Ltr),
                padding.calculateBottomPadding()
            ))
        }
    }

    @Test
    fun compactVariantsScaleAgainstTheTallReferenceAndTheRestAgainstTheShortOne() {
        // Only 2 and 4 are compact; every other variant in 1 to 7 is expanded.
        for (variant in 1..7) {
            val sizes = LayoutVariant(variant)
            val compact = variant == 2 || variant == 4
            assertEquals(compact, sizes.isCompactLayout)
            assertEquals(!compact, sizes.isExpandedLayout)
            // Compact uses 490/680 ≈ 0.7206, the others 282/406 ≈ 0.6946.
            assertEquals(if (compact) 490f / 680f else 282f / 406f, sizes.cardAspectRatio, 1e-6f)
        }
    }
}
