/*
 * Single-method interface that supplies a text String through getText.
 */
package decode;

public interface NameProvider {

    String getText();
}
