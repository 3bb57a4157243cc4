package app.markup;

import org.jsoup.nodes.f_2;
import org.jsoup.parser.g_2;

public abstract class JsoupFragments {

    /**
     * Always passes an empty string as the second argument.
     */
    public static f_2 parseFragment(String input) {
        return g_2.b(input, "");
    }
}
