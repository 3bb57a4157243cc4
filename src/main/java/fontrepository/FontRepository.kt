package fontrepository

import app.fontspan.FontModel
import app.fontspan.FontRequest

/**
 * Gives the font model (typeface and spacing) for a requested label font.
 */
interface FontRepository {
    fun resolveFont(fontRequest: FontRequest): FontModel
}
