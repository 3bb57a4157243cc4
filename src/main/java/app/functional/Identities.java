/*
 * Identity helper: identity returns its argument unchanged, including null.
 */
package app.functional;

public abstract class Identities {

    public static Object identity(Object obj) {
        return obj;
    }
}
