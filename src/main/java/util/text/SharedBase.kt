/*
 * Declares an abstract class with no members and an empty companion object.
 */
package util.text

abstract class SharedBase {
    companion object {

    }
}
