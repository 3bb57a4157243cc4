package labelinterfaces

/** The fields of a prepping or thawing label; PreppingResolver picks one by the element's name. */
interface PreppingInterface {
    fun employeeValue(): String?
    fun dayOfWeek(): String?
    fun firstDateKey(): String?
    fun firstDateValue(): String?
    fun secondDateKey(): String?
    fun secondDateValue(): String?
    fun preppedThawedKey(): String?
    fun preppedThawedValue(): String?
    fun subTitle(): String?
    fun preppingBarcode(): String?
    fun name(): String?
    fun preppingTime(): String?
    fun thawingTime(): String?
}
