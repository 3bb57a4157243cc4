package flavor

/** The product flavor the app was built as; AppFlavor.getFlavor tells which. */
enum class OpsFlavor {
    Go,
    Sub,
    Boha,
}
