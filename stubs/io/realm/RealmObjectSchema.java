// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One class of a {@link DynamicRealm}: its fields (name, type, attributes) and its rows. Removing
 * or renaming a field does the same to every row.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> attributes = new LinkedHashMap<>();
    private final List<DynamicRealmObject> rows = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /**
     * The stub accepts any type and field name, unlike Realm, which throws
     * IllegalArgumentException for an empty name or an unsupported field type.
     */
    private RealmObjectSchema add(String fieldName, Object type, FieldAttribute... fieldAttributes) {
        if (fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fieldTypes.put(fieldName, type);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(fieldAttributes));
        attributes.put(fieldName, set);
        for (DynamicRealmObject row : rows) {
            // Existing rows get null for the new field even when the field is REQUIRED or of a
            // primitive type; in Realm such a field gets its type's default value, such as 0 or
            // false.
            row.values.put(fieldName, null);
        }
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... fieldAttributes) {
        return add(fieldName, fieldType, fieldAttributes);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, Arrays.asList(objectSchema));
    }

    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        fieldTypes.remove(fieldName);
        attributes.remove(fieldName);
        for (DynamicRealmObject row : rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        check(currentFieldName);
        if (fieldTypes.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        fieldTypes.put(newFieldName, fieldTypes.remove(currentFieldName));
        attributes.put(newFieldName, attributes.remove(currentFieldName));
        for (DynamicRealmObject row : rows) {
            row.values.put(newFieldName, row.values.remove(currentFieldName));
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fieldTypes.containsKey(fieldName);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        check(fieldName);
        if (required) {
            attributes.get(fieldName).add(FieldAttribute.REQUIRED);
        } else {
            attributes.get(fieldName).remove(FieldAttribute.REQUIRED);
        }
        return this;
    }

    /** Runs the function on every row of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : new ArrayList<>(rows)) {
            function.apply(row);
        }
        return this;
    }

    private void check(String fieldName) {
        if (!fieldTypes.containsKey(fieldName)) {
            throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
