package com.bridabex.checklist.utilities

/**
 * The kind of evidence input a task asks for; the evidence views and the repository branch on it.
 */
enum class EvidenceType {
    SHORTTEXT, LONGTEXT, NUMBER, TEMPERATURE, DATE, TIME, DATETIME, SINGLECHOICE, MULTIPLECHOICE
}
