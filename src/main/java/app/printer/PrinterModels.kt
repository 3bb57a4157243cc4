package app.printer

/** The printer models' shared types. */
class PrinterModels {
    /** A printer failure, carried by LabelSettings as its template. */
    class PrinterFailure
}
