/*
 * Checks kiosk DAO queries against an in-memory AppDatabase: rows are inserted through each DAO's
 * insertAll, then read back through its finders, covering store filtering on group tags, lookups
 * of recipe sizes by link and by id, and the split of custom fields by image and removal. Each
 * test gets a fresh database from the field initialiser and closes it afterwards.
 */
package com.bridabex.goops.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.kiosk.NomeCustomFields
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeItemGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KioskDaosTest {

    /**
     * JUnit builds a new instance per test, so every test starts with empty tables; main-thread
     * queries are allowed because the DAOs are called directly from the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(),
        AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun closeDatabase() = database.close()

    @Test
    fun theGroupTagsOfAnItemAndOfAnIngredientAreFoundThroughTheirLinksInTheStore() {
        // "elsewhere" belongs to store 9999, so although veggie-sub links to it, the store-1234
        // query below must leave it out.
        database.nomeGroupTagDao().insertAll(listOf(NomeGroupTag("vegan", "Vegan", storeNumber = "1234"),
            NomeGroupTag("spicy", "Spicy", storeNumber = "1234"), NomeGroupTag("elsewhere", storeNumber = "9999")))
        database.nomeItemGroupTagAssocDao().insertAll(listOf(NomeItemGroupTagAssoc("veggie-sub", "vegan"),
            NomeItemGroupTagAssoc("veggie-sub", "elsewhere"), NomeItemGroupTagAssoc("bmt", "spicy")))
        database.nomeIngredientGroupTagAssocDao().insertAll(listOf(NomeIngredientGroupTagAssoc("jalapeno", "spicy")))

        // Of veggie-sub's two links, only "vegan" survives the store filter; bmt's "spicy" link is
        // not veggie-sub's.
        assertEquals(listOf("vegan"), database.nomeGroupTagDao().getItemGroupTag("veggie-sub", "1234").map { it.id })
        assertEquals(listOf("spicy"), database.nomeGroupTagDao().getIngredientGroupTag("jalapeno", "1234").map { it.id })
    }

    @Test
    fun recipeSizesAreFoundByTheirItemRecipeLinkAndById() {
        // The fourth argument is the item-recipe link both bmt sizes share; "cup" has a different
        // one.
        database.nomeItemRecipeSizeAssocDao().insertAll(listOf(NomeItemRecipeSizeAssoc("six-inch", "bread", "bmt", "bmt-bread", "6 inch"),
            NomeItemRecipeSizeAssoc("footlong", "bread", "bmt", "bmt-bread", "Footlong"),
            NomeItemRecipeSizeAssoc("cup", "soup", "soup", "soup-bowl", "Cup")))

        // Sorted because the query gives no order; both bmt-bread sizes come back, and "cup" does
        // not.
        assertEquals(listOf("footlong", "six-inch"),
            database.nomeItemRecipeSizeAssocDao().getItemRecipeSizeAssocsByIds(listOf("bmt-bread")).map { it.id }.sorted())
        assertEquals("Cup", database.nomeItemRecipeSizeAssocDao().getItemRecipeSizeAssocById("cup")?.name)
    }

    @Test
    fun liveCustomFieldsWithAnImageAreKeptApartFromRemovedOrImagelessOnes() {
        // "logo" is the only field neither removed nor without an image; "old-logo" is removed and
        // "note" has an empty image path.
        database.nomeCustomFieldsDao().insertAll(listOf(NomeCustomFields("logo", imgPath = "https://cdn/logo.png"),
            NomeCustomFields("old-logo", imgPath = "https://cdn/old.png", isRemoved = true), NomeCustomFields("note", imgPath = "")))

        assertEquals(listOf("logo"), database.nomeCustomFieldsDao().findAllValidImageCustomFields().map { it.id })
        assertEquals(listOf("note", "old-logo"), database.nomeCustomFieldsDao().findAllRemovedOrEmptyImageCustomFields().map { it.id }.sorted())
    }
}
