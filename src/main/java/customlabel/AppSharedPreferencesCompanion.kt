package customlabel

/** Told by CustomLabelDialog when its picked entity is set or cleared. */
fun interface AppSharedPreferencesCompanion {
    fun onSelectionChanged()
}
