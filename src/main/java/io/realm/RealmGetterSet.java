/*
 * Declares read-only, argument-free accessors for a large set of properties: text, primitive and
 * boxed numbers and flags, two Date values, and references to other model types such as Report,
 * KeyedEntity, TimedRecord, Tenant2, Account and Account2.
 */
package io.realm;

import app.model.Account;
import app.model.Account2;
import app.model.KeyedEntity;
import app.model.Report;
import app.model.Tenant2;
import app.model.TimedRecord;

import java.util.Date;

public interface RealmGetterSet {
    String getTitle();
    Report getLinkedItem();
    String getBody();
    KeyedEntity getGroup();
    String getCode();
    int getCount();
    String getSummary();
    boolean isActive();
    boolean isVisible();
    String getLocale();
    String getHeader();
    Date getCreatedAt();
    String getFooter();
    /**
     * Boxed returns such as this Boolean, getEnabledFlag and getAge can be null, unlike primitive
     * getters such as isActive or getCount.
     */
    Boolean getFlag();
    int getRank();
    Report getParent();
    double getScore();
    Report getPrevious();
    String getNote();
    String getLabel();
    Report getNext();
    String getRegion();
    String getCategory();
    String getTag();
    String getSource();
    String getTarget();
    int getId();
    TimedRecord getAddress();
    int getPriority();
    String getEmail();
    Date getUpdatedAt();
    String getPhone();
    boolean isEnabled();
    String getHost();
    String getPath2();
    String getUrl();
    String getTitleText();
    boolean isDeleted();
    String getAlias();
    Tenant2 getSettings();
    String getBrand();
    String getModel();
    boolean isLocked();
    String getDescription();
    String getComment();
    double getWeight();
    String getZone();
    String getKind();
    String getStatus();
    String getType();
    Account2 getDetails();
    String getVersion();
    Account getMeta();
    String getLocaleName();
    String getSlug();
    String getNickname();
    Integer getAge();
    Boolean getEnabledFlag();
}
