// Stand-in for io.realm.annotations (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field whose value identifies an object; the stand-in reads it at run time. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
