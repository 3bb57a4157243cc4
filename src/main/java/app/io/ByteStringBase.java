/*
 * Empty abstract class that declares nothing and can only be extended.
 */
package app.io;

public abstract class ByteStringBase {


}
