// Stand-in for xUtils' database column annotation (com.lidroid.xutils, not served by Maven Central):
// it marks a column as unique for xUtils' own database layer; Room ignores it, and it does nothing else.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Unique {
}
