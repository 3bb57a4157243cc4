package app.screen

/**
 * Two objects are equivalent when they have the same class and, if they are [Named], the same label.
 */
fun isEquivalent(me: Any, you: Any): Boolean {
  // The class check comes first, so the cast of you to Named below cannot fail.
  if (me::class != you::class) {
    return false
  }
  return when (me) {
    !is Named -> true
    else -> (me as Named).label == (you as Named).label
  }
}
