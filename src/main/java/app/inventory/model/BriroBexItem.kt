/*
 * Tracks one item's daily stock count: units made and carried over, bad labels, evening and
 * morning leftovers, and how the morning leftover splits into thrown away and carried over. The
 * available count is carried-over plus made minus effective bad labels, and the morning remainder
 * and total value derive from it. The balancing methods keep morningLeft equal to throwAway plus
 * carryOver, either filling the missing side or clearing both when they disagree.
 */
package app.inventory.model

import androidx.compose.runtime.mutableStateOf
import app.data.entity.BriroBexItemEntity
import java.util.Date
import java.util.UUID

data class BriroBexItem(
    var key: String = UUID.randomUUID().toString(),
    val itemId: String,
    var menuId: String? = null,
    val variantParentId: String? = null,
    var itemName: String? = null,
    var variantParentName: String? = null,
    var name: String,
    val shelfLife: Int,
    val price: Double?,
    val currency: String? = null,

    var made: Int,
    var carriedOverFromPreviousDay: Int,
    var badLabels: Int? = null,
    var userBadLabels: Int? = null,

    var eveningLeft: Int? = null,
    var morningLeft: Int? = null,
    var throwAway: Int? = null,
    var carryOver: Int? = null,

    var itemCode: String?,
    var categoryKey: String?,
    var categoryName: String?,

    var eveningLeftDate: Date? = null,
    var syncStatus: Int = 3,
    val createdDate: Date = Date(),
    val updatedDate: Date = Date()
) {
    /**
     * Declared outside the constructor, so it is left out of data class equals, hashCode and copy;
     * copy gets a fresh true.
     */
    var active = mutableStateOf(true)

    // Item id, menu, variant parent and price in cents, joined by dashes
    val compositeKey = "$itemId-${menuId ?: ""}-${variantParentId ?: ""}-${Math.round((price ?: 0.0) * 100).toInt()}"

    /**
     * A userBadLabels of -1 yields null; otherwise the user value wins over badLabels.
     */
    fun getEffectiveBadLabels(): Int? {
        return if (userBadLabels == -1) null else (userBadLabels ?: badLabels)
    }

    /**
     * Example: 2 carried over plus 10 made minus 1 bad label gives 9.
     */
    fun getAvailableCount(): Int {
        return carriedOverFromPreviousDay + made - (getEffectiveBadLabels() ?: 0)
    }

    /**
     * Null until a morning count exists; with 9 available and morningLeft 3 it returns 6.
     */
    fun getRemainingMorning(): Int? {
        return morningLeft?.let { morning -> getAvailableCount() - morning }
    }

    /**
     * Null when either the morning remainder or the price is missing.
     */
    val totalValue: Double?
        get() = getRemainingMorning()
            ?.let { price?.let { p -> p * it } }

    /**
     * shelfLife is compared in minutes, so anything over 1440 counts as long-lived.
     */
    fun isLongLived(): Boolean {
        return shelfLife > ONE_DAY_IN_MINUTES
    }

    /**
     * A null and a 0 badLabels count as equal; every other field is compared strictly.
     */
    fun hasDifferentCounts(other: BriroBexItem) = (
            made != other.made ||
            carriedOverFromPreviousDay != other.carriedOverFromPreviousDay ||
            (badLabels != other.badLabels &&
                    !(badLabels == null && other.badLabels == 0) &&
                    !(badLabels == 0 && other.badLabels == null)) ||
            userBadLabels != other.userBadLabels ||
            eveningLeft != other.eveningLeft ||
            morningLeft != other.morningLeft ||
            throwAway != other.throwAway ||
            carryOver != other.carryOver)

    fun hasAllMorningCounts(): Boolean {
        return morningLeft != null &&
                throwAway != null &&
                carryOver != null
    }

    /**
     * A null badLabels is stored as 0 in the entity.
     */
    fun toBriroBexReportItem(
        briroBexReportKey: String
    ) = BriroBexItemEntity(
            key = this.key,
            briroBexReportKey = briroBexReportKey,
            itemId = itemId,
            menuId = menuId,
            variantParentId = variantParentId,
            itemName = itemName,
            variantParentName = variantParentName,
            name = name,
            shelfLife = shelfLife,
            price = price,
            currency = currency,
            made = made,
            carriedOverFromPreviousDay = carriedOverFromPreviousDay,
            badLabels = badLabels ?: 0,
            userBadLabels = userBadLabels,
            eveningLeft = eveningLeft,
            morningLeft = morningLeft,
            throwAway = throwAway,
            carryOver = carryOver,
            itemCode = itemCode,
            categoryKey = categoryKey,
            categoryName = categoryName,
            eveningLeftDate = eveningLeftDate,
            syncStatus = syncStatus,
            createdDate = createdDate,
            updatedDate = updatedDate
        )

    /**
     * Fills morningLeft from throwAway plus carryOver when it is missing; otherwise derives
     * carryOver, e.g. morningLeft 5 and throwAway 2 give carryOver 3, or null if throwAway is
     * null.
     */
    fun recalculateMorningLeft() {
        if (morningLeft == null) {
            if (throwAway != null) {
                morningLeft = carryOver?.let { throwAway!! + it }
            }
        } else {
            carryOver = throwAway?.let { morningLeft!! - it }
        }
    }

    /**
     * Without a morning count, a complete pair is cleared.
     */
    fun balanceThrowAway() {
        if (morningLeft == null) {
            if (carryOver != null && throwAway != null) {
                carryOver = null
                throwAway = null
            }
        }
        morningLeft?.let { morningLeft ->
            if (!isLongLived()) {
                throwAway = morningLeft
                carryOver = 0
            } else if (morningLeft == 0 && carryOver == null && throwAway == null) {
                carryOver = 0
                throwAway = 0
            } else if (carryOver != null && throwAway != null) {
                if (morningLeft != carryOver!! + throwAway!!) {
                    carryOver = null
                    throwAway = null
                }
            } else if (carryOver != null) {
                // A carryOver above morningLeft would make throwAway negative, so both are
                // cleared; e.g. morningLeft 5 and carryOver 2 give throwAway 3.
                if (morningLeft < carryOver!!) {
                    carryOver = null
                    throwAway = null
                } else {
                    throwAway = morningLeft - carryOver!!
                }
            } else if (throwAway != null) {
                if (morningLeft < throwAway!!) {
                    carryOver = null
                    throwAway = null
                } else {
                    carryOver = morningLeft - throwAway!!
                }
            }

            // Final check that a complete pair still sums to morningLeft.
            if (carryOver != null && throwAway != null) {
                if (morningLeft != carryOver!! + throwAway!!) {
                    carryOver = null
                    throwAway = null
                }
            }
        }
    }

    fun clearEveningLeftIfExceeded() {
        // An evening count above the available count is dropped, and the date is reset to now.
        if (eveningLeft?.let { it > getAvailableCount() } == true) {
            eveningLeft = null
            eveningLeftDate = Date()
        }
    }

    fun clearMorningCountsIfExceeded() {
        // All three morning fields are cleared together, so no split remains without a total.
        if (morningLeft?.let { it > getAvailableCount() } == true) {
            morningLeft = null
            carryOver = null
            throwAway = null
        }
    }

    fun recalculateThrowAway() {
        // Mirrors recalculateMorningLeft but derives throwAway from morningLeft minus carryOver.
        if (morningLeft == null) {
            if (carryOver != null) {
                morningLeft = throwAway?.let { carryOver!! + it }
            }
        } else {
            throwAway = carryOver?.let { morningLeft!! - it }
        }
    }

    companion object {
        const val ONE_DAY_IN_MINUTES = 1440
    }
}
