/*
 * Stores a kiosk menu as a Room row in the nome_menu table, with a name in a primary language and
 * a second name in a secondary language, indexed on the language pair. toString picks which name
 * to display by comparing the current locale's language code with those two stored languages.
 */
package com.bridabex.goops.database.kiosk

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.locale.LocaleManager

/**
 * The composite index serves lookups on primaryLang alone or on primaryLang and secondaryLang
 * together.
 */
@Entity(tableName = "nome_menu", indices = [Index(value = ["primaryLang", "secondaryLang"])])
data class NomeMenu(
    @NonNull @PrimaryKey var id: String,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "sec_name") var secName: String? = null,
    @ColumnInfo(name = "nb_of_columns") var nbOfColumns: Int? = null,
    @ColumnInfo(name = "is_removed") var isRemoved: Boolean = false,
    @ColumnInfo(name = "primaryLang") var primaryLang: String? = null,
    @ColumnInfo(name = "secondaryLang") var secondaryLang: String? = null,
    @ColumnInfo(name = "primaryLangRegion") var primaryLangRegion: String? = null,
    @ColumnInfo(name = "secondaryLangRegion") var secondaryLangRegion: String? = null,
    @ColumnInfo(name = "isSortedAlphabetically") var isSortedAlphabetically: Boolean? = false,
    @SerializedName("killDateShelfLifeHour") @ColumnInfo(name = "killDateShelfLife") var killDateShelfLife: Int? = null,
) : StoreEntity() {
    /**
     * The branches are checked in order, so a primary-language match wins even when secondaryLang
     * is the same language. For example, current "en" with primaryLang "EN" returns name.
     */
    override fun toString(): String {
        val language = LocaleManager.getCurrentLocale().language
        return when {
            // equals with a null argument returns false, so a null primaryLang never matches here.
            language.equals(primaryLang, ignoreCase = true) -> {
                name ?: ""
            }
            // A null or empty secondary name falls back to the primary name
            secName.isNullOrEmpty() -> {
                name ?: ""
            }
            // Reached only when secName is non-empty. E.g. current "FR", secondaryLang "fr",
            // secName "Menu du jour" gives "Menu du jour".
            language.equals(secondaryLang, ignoreCase = true) -> {
                secName ?: ""
            }
            else -> {
                name ?: ""
            }
        }
    }
}
