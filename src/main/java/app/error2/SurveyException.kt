/*
 * Exception holding just a message string, with no cause.
 */
package app.error2

class SurveyException(msg: String) : Exception(msg)
