/*
 * Converts integer codes into sort options, with 0 or any unrecognized value giving Category.
 */
package model

enum class SortOption(var code: Int) {
    Category(0),
    LocationByPosition(1),
    Name(2),
    LocationByName(3);

    companion object {
        /**
         * Lists the options in a different order from their declaration, with Name last.
         */
        private var allSortingOptions = arrayOf(Category, LocationByPosition, LocationByName, Name)

        fun fromCode(value: Int): SortOption {
            return when (value) {
                1 -> LocationByPosition
                2 -> Name
                3 -> LocationByName
                else -> Category
            }
        }
    }
}
