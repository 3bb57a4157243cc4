package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.inventory.model.BriroBexItem
import java.util.Date

/**
 * The foreign key cascades deletes, so removing a report row also removes every item row that
 * points at it. The unique index on the report key plus item_id allows each item_id only once per
 * report, so inserting a second row with the same pair raises a constraint conflict unless the
 * insert's conflict strategy replaces or ignores it.
 */
@Entity(
    tableName = "daily_production_items",
    foreignKeys = [
        ForeignKey(
            entity = BriroBexReportEntity::class,
            parentColumns = ["key"],
            childColumns = ["daily_production_report_key"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["daily_production_report_key", "item_id"], unique = true),
        Index(value = ["item_id"]),
        Index(value = ["item_code"]),
        Index(value = ["display_name"]),
        Index(value = ["category_key"]),
        Index(value = ["category_name"]),
        Index(value = ["daily_production_report_key"]),
        Index(value = ["sync_status"])
    ]
)
/**
 * Counts fixed when the row is built (made, carriedOverFromPreviousDay, badLabels) are non-null
 * vals. Counts filled in later are nullable vars that can be set in place before the row is
 * written back. The Date fields need a Room type converter registered on the database.
 */
data class BriroBexItemEntity(
    @PrimaryKey
    val key: String,

    @ColumnInfo(name = "daily_production_report_key")
    val briroBexReportKey: String,

    @ColumnInfo(name = "item_id")
    val itemId: String,

    @ColumnInfo(name = "menu_id")
    var menuId: String?,

    @ColumnInfo(name = "variant_parent_id")
    val variantParentId: String?,

    @ColumnInfo(name = "item_name")
    val itemName: String?,

    @ColumnInfo(name = "variant_parent_name")
    val variantParentName: String?,

    @ColumnInfo(name = "display_name")
    val name: String,

    @ColumnInfo(name = "shelf_life")
    val shelfLife: Int,

    @ColumnInfo(name = "price")
    val price: Double?,

    @ColumnInfo(name = "currency")
    val currency: String?,

    @ColumnInfo(name = "made")
    val made: Int,

    @ColumnInfo(name = "carried_over_from_previous_day")
    val carriedOverFromPreviousDay: Int,

    @ColumnInfo(name = "bad_labels")
    val badLabels: Int,

    @ColumnInfo(name = "user_bad_labels")
    var userBadLabels: Int?,

    @ColumnInfo(name = "evening_left")
    var eveningLeft: Int?,

    @ColumnInfo(name = "morning_left")
    var morningLeft: Int?,

    @ColumnInfo(name = "throw_away")
    var throwAway: Int?,

    @ColumnInfo(name = "carry_over")
    var carryOver: Int?,

    @ColumnInfo(name = "item_code")
    var itemCode: String?,

    @ColumnInfo(name = "category_key")
    var categoryKey: String?,

    @ColumnInfo(name = "category_name")
    var categoryName: String?,

    @ColumnInfo(name = "evening_left_date")
    var eveningLeftDate: Date?,


    @ColumnInfo(name = "sync_status")
    var syncStatus: Int,

    @ColumnInfo(name = "created_date")
    val createdDate: Date,

    @ColumnInfo(name = "updated_date")
    val updatedDate: Date
) {
    // Field-for-field copy; the name is the one stored in the display_name column.
    fun toDomain(): BriroBexItem {
        // briroBexReportKey is not passed on, so the domain item does not carry the key of its
        // parent report.
        return BriroBexItem(
            key = key,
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
            badLabels = badLabels,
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
    }

}
