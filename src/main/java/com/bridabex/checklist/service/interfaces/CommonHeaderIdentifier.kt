/*
 * Names the kinds of header set as constants of a nested enum.
 */
package com.bridabex.checklist.service.interfaces

interface CommonHeaderIdentifier {
  enum class HeaderType {
    COMMON, LOGIN, LICENSE, GOVENTORY, ACCUOPS, SUBOPS, BOHAOPS, MOCKPOSAGENT
  }
}
