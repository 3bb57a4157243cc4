/*
 * Declares read accessors that a model proxy exposes: strings, numbers and flags, two Conversion
 * references, two Sample references, and one name getter in the realmGet$ style.
 */
package io.realm;

import app.model.Conversion;
import app.model.Sample;

public interface ProductMeasureProxyInterface {
    public String getCode();

    public Boolean getActive();

    public String getNotes();

    public double getRatio();

    public boolean isEnabled();

    public Conversion getConversion();

    public boolean isDeleted();

    public int getPosition();

    public String getLabel();

    public int getIndex();

    public long getId();

    public int getTotal();

    public Sample getSample();

    public String realmGet$name();

    public Conversion getAltConversion();

    public Sample getSampleRef();
}
