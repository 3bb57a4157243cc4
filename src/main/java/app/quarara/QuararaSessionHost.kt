package app.quarara

/** A parent fragment that QuararaManageSessionFragment asks to end the session. */
interface QuararaSessionHost {
    fun closeSession()
}
