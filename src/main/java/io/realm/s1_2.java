package io.realm;

import app.model.Contact;
import app.model.Product;
import app.model.Record;
import app.model.Store2;
import app.model.Variant;

import java.util.Date;

/**
 * Getters declared with a primitive type (int, short, double, boolean) cannot return null.
 */
public interface s1_2 {

    int getIdentifier();

    String getKey2();

    String getName2();

    String getCode();

    String getLabel();

    String getAlias();

    String realmGet$name();

    Product getGroup();

    String getUnit();

    Date getCreatedAt();

    Product getSecondaryGroup();

    String getLocale();

    String getSummary();

    String getTag();

    Product getPrimaryGroup();

    double getWeight();

    RealmList getParentItem();

    /**
     * Double and Boolean getters use boxed types, so callers must handle a null return.
     */
    Double getDiscount();

    String getBarcode();

    int getRevision();

    boolean isEnabled();

    String realmGet$key();

    String getTargetName();

    short getPriority();

    String getNotes();

    Boolean getFlagValue();

    Boolean getVerifiedFlag();

    String getSourceName();

    String getPrefix();

    RealmList getLinkedItem();

    int getCount();

    String getSubtitle();

    Store2 getStatus();

    int getIndex();

    String getHeader();

    String getSuffix();

    double getScore();

    String getCity();

    boolean isActive();

    Variant getOwner();

    String getZone();

    String getMessage();

    String getComment();

    String getFooter();

    String getReference();

    String getUrl();

    String getNote();

    String getAddress();

    Double getRating();

    String getCountry();

    String getEmail();

    String getCategory();

    Boolean getPinnedFlag();

    String getDetail();

    int getSequence();

    Boolean getArchivedFlag();

    String getDescriptionText();

    Contact getType();

    Record getKind();

    String getPath3();

    String getTitle();

    String getRegion();

    String getPostalCode();

    String getHost();

    String getPhone();

    int getOrder();

    int getCount2();

    double getLatitude();

    String getNickname();

    double getAmount();
}
