package app.screen

/**
 * Screen that shows a screen inside a backstack container
 *
 * @param stack screen stack, where the [top] of the stack is the current screen, and the rest navigates backwards
 */
data class BackStackScreen(val stack: List<Any>) {
  val top: Any

  init {
    // top and backStack both need at least one screen, so an empty stack is rejected.
    if (stack.isEmpty()) throw IllegalArgumentException("Empty stacks are not allowed.")
    top = stack.last()
  }

  /**
   * Everything except top; a one-screen stack gives an empty backStack.
   */
  val backStack: List<Any> = stack.subList(0, stack.size - 1)
}
