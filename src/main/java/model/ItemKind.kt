package model

/**
 * Define the possible kind of item.
 */
enum class ItemKind(val key: String) {
    ZYItem("ZYItem"),
    NomeItem("NomeItem");

    companion object {
        /**
         * Create a kind based on the type key.
         */
        fun fromKey(typeKey: String?): ItemKind {
            // Null or any key other than NomeItem's defaults to ZYItem instead of failing.
            return when (typeKey) {
                NomeItem.key -> NomeItem
                else -> ZYItem
            }
        }
    }
}
