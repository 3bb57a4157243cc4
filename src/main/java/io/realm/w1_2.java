package io.realm;

import app.model.Store2;

import java.util.Date;

/**
 * Apart from the Store2 parent link, these are plain values. The int getters cannot express a
 * missing value; the Date and String ones can return null.
 */
public interface w1_2 {

    public int getId();

    public Store2 getParent();

    public String realmGet$key();

    public int getRevision();

    public int getVersion();

    public String getSource();

    public String getTitle();

    public String getSubtitle();

    public String getAvatar();

    public String getSummary();

    public String getPhone();

    public String getCountry();

    public String getCity();

    public int getMinutes();

    public boolean isPinned();

    public Date getDueDate();

    public Date getUpdatedAt();

    public int getOrder();

    public int getTotal();

}
