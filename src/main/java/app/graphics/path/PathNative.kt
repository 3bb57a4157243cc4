/*
 * Loads the androidx.graphics.path native library once, when PathNative is first initialized.
 */
package app.graphics.path

internal abstract class PathNative {

    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }

}
