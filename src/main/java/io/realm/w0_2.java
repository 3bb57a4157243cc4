/*
 * Declares the accessors of one flat record: an int id and a String key, descriptive strings, many
 * boolean flags, numeric values and a creation date. Boxed Boolean, Double and Integer results can
 * be null, while the primitive ones cannot.
 */
package io.realm;

import java.util.Date;

public interface w0_2 {
    
    public int getId();

    public String realmGet$key();

    public String getTitle();

    public String getCode();

    public String getLabel();

    public String getOwner();

    public String getAlias();

    public String getNote();

    public String getHost();

    public String getEmail();

    public String getUrl();

    public String getDescription();

    public boolean isEnabled();

    public boolean isFavorite();

    public boolean isNew();

    public boolean isDirty();

    public boolean isRemoved();

    public boolean isVisible();

    public boolean isHidden();

    public boolean isLocked();

    public boolean isArchived();

    public boolean isPublic();

    public boolean isSelected();

    public boolean isChecked();

    public boolean isOpen();

    public boolean isEmpty();

    public boolean isReady();

    public boolean isSynced();

    public Boolean getFlag();

    public boolean isActive();

    public Double getScore();

    public int getLevel();

    public long getTimestamp();

    public int getPriority();

    public int getCount();
    
    // Integer
    public Integer getSize();

    public Integer getIndex();

    public Integer getRank();

    public Integer getWeight();

    public Date getCreatedAt();

    /**
     * These three stored accessors return the same types as getFlag, isActive and getCreatedAt,
     * each under its own name.
     */
    Boolean storedEnabled();

    boolean storedActive();

    Date storedCreatedDate();
}
