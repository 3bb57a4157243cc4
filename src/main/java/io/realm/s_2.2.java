package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * List operator that hands its values to the native list as floats.
 */
final class s_2 extends z_2 {

  s_2(a_2 realm, OsList osList, Class clazz) {
    super(realm, osList, clazz);
  }

  /**
   * Passes the value to the native list as a float.
   *
   * @param value the numeric value.
   */
  @Override
  public void c(final Object value) {
    // The value must be a Number. It is narrowed to float, so a long such as 16777217 is stored as
    // 16777216.0f.
    b.f(((Number) value).floatValue());
  }

  @Override
  protected void e(Object value) {
    // A null value passes this check without error.
    if (value == null) {
      return;
    }

    if (!(value instanceof Number)) {
      // Any value that is not a Number is rejected, and the message names both the expected and
      // the actual class.
      String message = String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", Number.class.getName(), value.getClass().getName());
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Passes the value at the given position to the native list as a float.
   *
   * @param index   the position in the list.
   * @param element the numeric value.
   */
  @Override
  public void k(int index, final Object element) {
    // Same float narrowing as c, applied at the given position.
    b.C(index, ((Number) element).floatValue());
  }

  /**
   * Passes the value at the given position to the native list as a float, without validation.
   *
   * @param index   the position in the list.
   * @param element the numeric value.
   */
  @Override
  protected void r(int index, final Object element) {
    b.V(index, ((Number) element).floatValue());
  }

  @Override
  public Float g(int index) {
    // The stored value is cast to Float, so any other type returned by b.w fails with
    // ClassCastException.
    return (Float) b.w(index);
  }
}
