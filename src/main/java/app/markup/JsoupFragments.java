/*
 * Parses an HTML snippet into a full jsoup Document through jsoup's body-fragment parser.
 */
package app.markup;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

public abstract class JsoupFragments {

    public static Document parseFragment(String input) {
        return Parser.parseBodyFragment(input, "");
    }
}
