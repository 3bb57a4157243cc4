/*
 * Describes one text-styling option for a label, adding image scaling, highlight and lock flags to
 * the base styling fields. Its id is matched against the TextStyleOptions constants, and
 * isActivated reads the matching flag from a Stylable.
 */
package com.bridabex.goops.entity.customlabel

class TextStylingModel(
    id: Int,
    name: String,
    image: Int?,
    enabled: Boolean = true,
    val scaleImage: Boolean = false,
    val isHighlighted: Boolean = false,
    val lockable: Boolean = true
) : LabelStylingModel(id, name, image, enabled) {
    /**
     * Only the bold, italic, underline and rotate ids map to a Stylable flag. Any other id, or a
     * null stylable, gives false. For example, id 3 with isBold true gives true.
     */
    fun isActivated(stylable: Stylable?): Boolean = when (id) {
        TextStyleOptions.BOLD -> stylable?.isBold ?: false
        TextStyleOptions.ITALIC -> stylable?.isItalic ?: false
        TextStyleOptions.UNDERLINE -> stylable?.isUnderlined ?: false
        TextStyleOptions.ROTATE_90_DEGREES -> stylable?.isRotated ?: false
        else -> false
    }

    /**
     * SOURCE retention keeps this annotation out of compiled output, so its constants are plain
     * ints.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TextStyleOptions {
        companion object {
            const val EDIT = 0
            const val DOWN_SIZE_FONT = 1
            const val UP_SIZE_FONT = 2
            const val BOLD = 3
            const val ITALIC = 4
            const val UNDERLINE = 5
            const val ROTATE_90_DEGREES = 6
            const val DELETE = 7
            const val PREVIEW = 9
            const val SEPARATOR_1 = 10
            const val SAVE = 8
        }
    }
}
