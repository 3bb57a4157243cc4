package flavor

/** The app's flavors: AppFlavor.getFlavor picks one, ServerEnvironment.forFlavor maps each to its production hosts. */
enum class OpsFlavor { Go, Sub, Boha }
