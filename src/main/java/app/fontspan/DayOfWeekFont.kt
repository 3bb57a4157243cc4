package app.fontspan

/** The day whose picture a label's day-of-week field shows. */
enum class DayOfWeekFont {
    Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday;

    /** The folder that holds this day's pictures. */
    fun dirName(): String = name
}
