package model

enum class SourceType(val label: String) {
    Unknown(""),
    Local("local"),
    Cloud("cloud"),
    Pos("POS");

    companion object {
        /**
         * Maps a stored string key to its source type; any other value gives Unknown.
         */
        fun fromValue(value: String?): SourceType {

            // Matching is exact and case-sensitive, so "pos" or "Local" give Unknown.
            return when (value) {
                "local" -> Local
                "cloud" -> Cloud
                "POS" -> Pos
                else -> Unknown
            }
        }
    }
}
