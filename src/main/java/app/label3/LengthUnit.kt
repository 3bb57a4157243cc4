package app.label3

/** The unit a label size is given in: a size model in "mm" is in millimetres, any other in inches. */
enum class LengthUnit {
    Inches,
    Millimeters
}
