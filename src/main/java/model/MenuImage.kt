package model

/** A menu item's image to keep on disk: the item's id, the URL it is fetched from and the hashed base name of its file. */
data class MenuImage(val id: String, val imageUrl: String, val baseName: String)
