/*
 * Checked exception carrying only a message, thrown for validation failures.
 */
package io.quarara;

final class ValidationException extends Exception {

  ValidationException(String message) {
    super(message);
  }
}
