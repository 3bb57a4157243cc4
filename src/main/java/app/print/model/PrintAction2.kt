package app.print.model

/**
 * What a print request asks the print flow to do; PrintFlowViewModel builds its chain from it.
 */
enum class PrintAction2 {
    Print,
    MiniPrint,
    ConnectToPrinter,
    SelectALabelSize,
    SelectAPrinter
}
