/*
 * Represents a place record as a Realm object. It carries descriptive text, contact details, price
 * bounds, scores, map values (radius, zoom, latitude, longitude), a creation date and an owner
 * reference. Writers use the assign* methods, which forward to set* methods, and readers use the
 * fetch* wrappers or the short S0_2 accessors. formatKey combines the link, radius, zoom and slug
 * into a string through the static buildLocationKey, and findPlaceById queries the store for
 * another Place by owner id. The id read by a() is the identity for equals and hashCode.
 */
package app.model;

import android.text.TextUtils;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.RealmObject;
import io.realm.S0_2;

import java.util.Date;
import java.util.Locale;

public class Place extends RealmObject implements StoreVisitable, S0_2
{
    /**
     * Separate from the composed key: getKey and setKey use this field through the realm
     * accessors, and formatKey never touches it.
     */
    private String key;

    private String name;

    private int status;
    private int rating;
    /**
     * Identity field. It is written only through setIndex and assignIndex, and read by a(),
     * fetchIndex, equals and hashCode.
     */
    private int id;

    private String link;

    private String slug;

    private String code;

    private String district;

    private String imageUrl;
    private String tagline, summary;

    /**
     * The price fields are boxed Doubles, so each can be null on its own. minPrice/maxPrice and
     * priceLow/priceHigh are separate pairs, each with its own setters.
     */
    private Double minPrice;
    private Double maxPrice;

    private boolean active;
    private String category;
    private int count;
    /**
     * score and rate are nullable Doubles read by C2 and i2, unlike the primitive weight.
     */
    private Double score, rate;
    private String region;
    private Double priceLow;
    private Double priceHigh;
    private String note;
    private String website;

    private String label;
    private String phone, contact, address;

    private String owner;

    /**
     * Primitive doubles default to 0.0 when never set, so a fresh Place formats its key with zero
     * radius and zoom.
     */
    private double radius, zoom, weight;
    private double latitude, longitude;
    private Date createdAt;

    /**
     * Id of another Place, used as the query value by findPlaceById. It is distinct from the owner
     * text field.
     */
    private int ownerId;

    public Place()
    {
    }

    public String formatKey()
    {
        // Passes the link from H3() as the first key part and null as the type, so the result
        // never has a "/type" suffix.
        return buildLocationKey(H3(), o(), Q(), A(), null);
    }

    // Builds "<region>@<radius>_<zoom>_<slug>", followed by "/<type>" when a type is given.
    public static String buildLocationKey(String region, double radius, double zoom, String slug, String type)
    {
        // Both numbers go through the same Utilities formatter, with the arguments 0 and 5 and a
        // fixed en-US POSIX locale instead of the device default. The result joins region,
        // formatted radius, formatted zoom and slug with '@' and two underscores. String.format
        // prints a null region or slug as the text null.
        final String key = String.format("%s@%s_%s_%s", region, Utilities.getInstance().formatNumber(radius, 0, 5, new Locale("en", "US", "POSIX"), false), Utilities.getInstance().formatNumber(zoom, 0, 5, new Locale("en", "US", "POSIX"), false), slug);
        // TextUtils.isEmpty treats both null and the empty string as no type. With slug cafe and
        // type menu the key ends in _cafe/menu, while type null leaves it ending at _cafe.
        return TextUtils.isEmpty(type) ? key : key + "/" + type;
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Place))
        {
            Place other = (Place) o;
            // Equality compares ids only, so two Place objects with id 8 are equal and hash to 8
            // even if every other field differs. Changing the id while the object sits in a
            // hash-based collection breaks lookups.
            return other.a() == this.a();
        }

        // Only for null or non-Place arguments, where RealmObject's equality decides.
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return a();
    }

    public Place findPlaceById()
    {
        // Queries by ownerId from x4(), not by this place's own id. A place with id 3 and ownerId
        // 9 asks RealmService for the Place whose id is 9.
        return RealmService.getInstance().findFirstByIntField("id", x4(), Place.class);
    }

    public String fetchSlug()
    {
        return A();
    }

    public String fetchDistrict()
    {
        return K();
    }

    public String fetchImageUrl()
    {
        return D3();
    }

    public double fetchRadius()
    {
        return o();
    }

    public String fetchLabel()
    {
        return v3();
    }

    public int fetchStatus()
    {
        return k();
    }

    public double fetchZoom()
    {
        return Q();
    }

    public String fetchOwner()
    {
        // Returns the owner text from d(), not the ownerId number that findPlaceById uses.
        return d();
    }

    public String fetchName()
    {
        return g();
    }

    public String fetchCategory()
    {
        return a2();
    }

    public String fetchPhone()
    {
        return s0();
    }

    public String fetchCode()
    {
        return r5();
    }

    public Double fetchMinPrice()
    {
        return E4();
    }

    public String fetchNote()
    {
        return G();
    }

    /**
     * Index here is the id field, the same value that equals and hashCode compare.
     */
    public int fetchIndex()
    {
        return a();
    }

    public Double fetchScore()
    {
        return C2();
    }

    /**
     * Returns the link field, which formatKey also uses as its first key part.
     */
    public String fetchLink()
    {
        return H3();
    }

    public String fetchContact()
    {
        return O();
    }

    public double fetchLatitude()
    {
        return L0();
    }

    public Double fetchRate()
    {
        return i2();
    }

    public String fetchTagline()
    {
        return W1();
    }

    public String fetchSummary()
    {
        return z2();
    }

    /**
     * Reads the primitive active flag, which is false until assignActive sets it.
     */
    public boolean checkActive()
    {
        return s2();
    }

    public void assignName(String name)
    {
        setName(name);
    }

    public void assignRegion(String region)
    {
        setRegion(region);
    }

    public void assignWebsite(String website)
    {
        setWebsite(website);
    }

    public void assignLink(String link)
    {
        setLink(link);
    }

    public void assignDistrict(String district)
    {
        setDistrict(district);
    }

    public void assignSlug(String slug)
    {
        setSlug(slug);
    }

    public void assignTagline(String tagline)
    {
        setTagline(tagline);
    }

    public void assignSummary(String summary)
    {
        setSummary(summary);
    }

    public void assignImageUrl(String imageUrl)
    {
        setImageUrl(imageUrl);
    }

    public void assignPriceLow(Double price)
    {
        setPriceLow(price);
    }

    public void assignRate(Double rate)
    {
        setRate(rate);
    }

    public void assignPriceHigh(Double price)
    {
        setPriceHigh(price);
    }

    public void assignMinPrice(Double price)
    {
        setMinPrice(price);
    }

    public void assignMaxPrice(Double price)
    {
        setMaxPrice(price);
    }

    public void assignRating(int rating)
    {
        setRating(rating);
    }

    public void assignLabel(String label)
    {
        setLabel(label);
    }

    public void assignPhone(String phone)
    {
        setPhone(phone);
    }

    /**
     * The parameter is named phone, but the value is stored in contact and read back by O() and
     * fetchContact. The phone field is set only through assignPhone.
     */
    public void assignContact(String phone)
    {
        setContact(phone);
    }

    public void assignAddress(String address)
    {
        setAddress(address);
    }

    public void assignOwner(String owner)
    {
        setOwner(owner);
    }

    public void assignOwnerId(int ownerId)
    {
        setOwnerId(ownerId);
    }

    public void assignCount(int count)
    {
        setCount(count);
    }

    public void assignLongitude(double longitude)
    {
        setLongitude(longitude);
    }

    public void assignLatitude(double latitude)
    {
        setLatitude(latitude);
    }

    public void assignRadius(double radius)
    {
        setRadius(radius);
    }

    public void assignNote(String note)
    {
        setNote(note);
    }

    public void assignZoom(double zoom)
    {
        setZoom(zoom);
    }

    public void assignWeight(double weight)
    {
        setWeight(weight);
    }

    public void assignCreatedAt(Date createdAt)
    {
        setCreatedAt(createdAt);
    }

    public void assignStatus(int status)
    {
        setStatus(status);
    }

    /**
     * Sets the identity id. Calling it on a Place already held in a HashSet or used as a HashMap
     * key leaves the object filed under its old hash.
     */
    public void assignIndex(int index)
    {
        setIndex(index);
    }

    public void assignScore(Double score)
    {
        setScore(score);
    }

    public void assignCode(String code)
    {
        setCode(code);
    }

    public void assignCategory(String category)
    {
        setCategory(category);
    }

    public void assignActive(boolean active)
    {
        setActive(active);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitPlace(this);
    }

    @Override
    public String g()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String A()
    {
        return slug;
    }

    public void setSlug(String slug)
    {
        this.slug = slug;
    }

    @Override
    public String K()
    {
        return district;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    @Override
    public String W1()
    {
        return tagline;
    }

    public void setTagline(String tagline)
    {
        this.tagline = tagline;
    }

    @Override
    public String z2()
    {
        return summary;
    }

    @Override
    public Double A0()
    {
        return maxPrice;
    }

    public void setMaxPrice(Double maxPrice)
    {
        this.maxPrice = maxPrice;
    }

    @Override
    public Double E4()
    {
        return minPrice;
    }

    public void setMinPrice(Double minPrice)
    {
        this.minPrice = minPrice;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    @Override
    public String D3()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    @Override
    public int L2()
    {
        return rating;
    }

    public void setRating(int rating)
    {
        this.rating = rating;
    }

    @Override
    public String v3()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    @Override
    public String O()
    {
        return contact;
    }

    public void setContact(String contact)
    {
        this.contact = contact;
    }

    @Override
    public String s0()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    @Override
    public String w2()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    @Override
    public int j5()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public double o()
    {
        return radius;
    }

    public void setRadius(double radius)
    {
        this.radius = radius;
    }

    @Override
    public double Q()
    {
        return zoom;
    }

    public void setZoom(double zoom)
    {
        this.zoom = zoom;
    }

    @Override
    public double k0()
    {
        return weight;
    }

    public void setWeight(double weight)
    {
        this.weight = weight;
    }

    @Override
    public String D2()
    {
        return region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    @Override
    public String H3()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    @Override
    public int a()
    {
        return id;
    }

    /**
     * Writes id, not a separate index field, even though the method name says index.
     */
    public void setIndex(int index)
    {
        this.id = index;
    }

    @Override
    public String r5()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @Override
    public boolean s2()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    @Override
    public String a2()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    @Override
    public Double C2()
    {
        return score;
    }

    public void setScore(Double score)
    {
        this.score = score;
    }

    @Override
    public String d()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    @Override
    public int x4()
    {
        return ownerId;
    }

    public void setOwnerId(int ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setCreatedAt(Date createdAt)
    {
        this.createdAt = createdAt;
    }

    @Override
    public Double U4()
    {
        return priceLow;
    }

    @Override
    public Double i2()
    {
        return rate;
    }

    public void setRate(Double rate)
    {
        this.rate = rate;
    }

    public void setPriceLow(Double priceLow)
    {
        this.priceLow = priceLow;
    }

    @Override
    public Double X()
    {
        return priceHigh;
    }

    public void setPriceHigh(Double price)
    {
        this.priceHigh = price;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    @Override
    public double L0()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    @Override
    public double t3()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    @Override
    public String v4()
    {
        return website;
    }

    @Override
    public String G()
    {
        return note;
    }

    @Override
    public Date b2()
    {
        return createdAt;
    }

    @Override
    public int k()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public String realmGet$key()
    {
        return key;
    }

    public void realmSet$key(String key)
    {
        this.key = key;
    }

    /**
     * Reads through realmGet$key. This stored key is not the string that formatKey builds.
     */
    public String getKey()
    {
        return realmGet$key();
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }
}
