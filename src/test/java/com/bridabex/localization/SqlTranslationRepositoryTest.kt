/*
 * Checks the SQL-backed translator: translations loaded from entity JSON are stored per entity,
 * field and language, and looked up by language. A regional code falls back to its base language.
 * Empty texts and empty language codes are skipped, a reload replaces a text, and reset clears
 * everything. Each test gets a fresh in-memory driver.
 */
package com.bridabex.localization

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.db.AppContext
import app.db.createDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Translations of checklist entities: loaded from the portal's JSON into the SQL store and looked up by language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SqlTranslationRepositoryTest {

    /**
     * Creates one translator per test instance.
     */
    private val translator: Translator = run {
        // The app context must be set before createDriver runs.
        AppContext.context = ApplicationProvider.getApplicationContext<Application>()
        SqlTranslationRepository(createDriver("Translation.db", TranslationDatabase.schema, inMemory = true))
    }

    /**
     * Builds the translations for the "Name" field of entity task-1, from language and text pairs.
     */
    private fun names(vararg values: Pair<String, String>) =
        EntityFieldTranslationsJson("task-1", "Task", "Name", mapOf(*values), isRemoved = false)

    @Test
    fun loadedNameIsFoundByLanguageAndRegionFallsBackToTheBaseLanguage() {
        translator.load(listOf(names("fr" to "Nettoyer la friteuse", "pt" to "Limpar a fritadeira")))

        assertEquals("Nettoyer la friteuse", translator.translate("task-1", "Name", "fr"))
        // pt-BR has no entry of its own, so the lookup falls back to "pt".
        assertEquals("Limpar a fritadeira", translator.translate("task-1", "Name", "pt-BR"))
        // A language with no stored text returns null.
        assertNull(translator.translate("task-1", "Name", "de"))
    }

    @Test
    fun emptyTextsAndEmptyLanguageCodesAreNotKeptAndAReloadReplacesAText() {
        // The "es" entry with empty text and the entry with an empty language code are both
        // dropped.
        translator.load(listOf(names("fr" to "Ancien", "es" to "", "" to "sans langue")))
        translator.load(listOf(names("fr" to "Nouveau")))

        // The reload replaced the French text, and no other language was kept.
        assertEquals(mapOf("fr" to "Nouveau"), translator.lookup("task-1", "Name"))
    }

    @Test
    fun resetForgetsEveryTranslation() {
        translator.load(listOf(names("fr" to "Nettoyer")))
        // Clears all stored translations, so the lookup after it returns an empty map.
        translator.reset()
        assertEquals(emptyMap<String, String>(), translator.lookup("task-1", "Name"))
    }
}
