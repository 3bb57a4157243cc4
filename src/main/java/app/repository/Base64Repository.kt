package app.repository

/** Gives the label renderer the base64 image that a label item's image value stands for. */
interface Base64Repository {
    fun get(url: String?): String?
}
