/*
 * Holds an optional id and image URL, and either may be null.
 */
package com.bridabex.goops.database.kiosk.result

class ImageResult(id: String?, imageUrl: String?) {
    var id: String?
    var imageUrl: String?

    init {
        this.id = id
        this.imageUrl = imageUrl
    }
}
