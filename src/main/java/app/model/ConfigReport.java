package app.model;

import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The stored configuration model that Report leaves abstract: the fields behind its accessors.
 * ConfigHelper saves each loaded configuration file as one, under its key.
 */
public class ConfigReport extends Report {
    @PrimaryKey
    private int id;
    private String key;
    private String name;
    private String label;
    private String title;
    private String note;
    private String code;
    private long timestamp;
    private Date createdAt;

    @Override
    public int a() {
        return id;
    }

    @Override
    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public long Z2() {
        return timestamp;
    }

    @Override
    public void setCreatedAt(Date value) {
        this.createdAt = value;
    }

    @Override
    public Date c0() {
        return createdAt;
    }

    @Override
    public void setLabel(String value) {
        this.label = value;
    }

    @Override
    public String E() {
        return label;
    }

    @Override
    public void setTitle(String value) {
        this.title = value;
    }

    @Override
    public String q3() {
        return title;
    }

    @Override
    public void setNote(String value) {
        this.note = value;
    }

    @Override
    public String b4() {
        return note;
    }

    @Override
    public void setCode(String value) {
        this.code = value;
    }

    @Override
    public String c() {
        return code;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
