package com.bridabex.goops.entity

/**
 * A plain alias: any String is accepted where UserID is expected.
 */
typealias UserID = String

/** The prepping schedule rows that the schedule comparators order. */
typealias PreppingSched = com.bridabex.goops.database.entity.PreppingThawingScheduleModel
