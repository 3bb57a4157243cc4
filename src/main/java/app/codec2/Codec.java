/*
 * Converts an object in both directions; types are left to implementations.
 */
package app.codec2;

public interface Codec
{
  Object encode(Object in);
  Object decode(Object in);
}
