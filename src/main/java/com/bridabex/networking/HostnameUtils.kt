package com.bridabex.networking

// Strips the "https://" scheme and the trailing slash, leaving the bare host.
fun String.extractHostname(): String {
    return removePrefix("https://").removeSuffix("/")
}
