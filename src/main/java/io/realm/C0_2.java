package io.realm;

import java.util.Date;

/**
 * Declares read accessors only; nothing here changes a value.
 */
public interface C0_2 {

    boolean isEnabled();

    Date getCreatedAt();

    String getDescription();

    int getId();

    String getCode();

    String realmGet$name();
}
