package com.bridabex.goops.viewmodel

// Data class to hold information about each user session
data class UserSession(
    val name: String,
    val time: String,
    val milliseconds: Long
)
