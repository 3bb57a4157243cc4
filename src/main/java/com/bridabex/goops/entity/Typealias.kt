package com.bridabex.goops.entity

/**
 * A plain alias: any String is accepted where UserID is expected.
 */
typealias UserID = String
