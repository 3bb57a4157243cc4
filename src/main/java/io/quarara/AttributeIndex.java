/*
 * Indexes view paths by the tag and attributes of each path's last part, so callers can fetch the
 * paths whose final element has a given tag or attribute pair. The constructor fills three
 * structures once, and nothing else in the class modifies them. lookup reads them and returns the
 * union of matches, and getKeys exposes the attribute names seen.
 */
package io.quarara;

import java.util.Objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Indexes ViewPaths by their tags and attributes. */
final class AttributeIndex {

  /**
   * Attribute names seen across all paths, without their values.
   */
  private final Set keys = new HashSet();
  /**
   * Maps a tag to the set of paths whose last part carries it.
   */
  private final Map byKey = new HashMap();
  /**
   * Maps a "key=value" string to the set of paths whose last part has that attribute pair.
   */
  private final Map byKeyValue = new HashMap();

  /** Builds an instance using the provided ViewPaths. */
  AttributeIndex(List viewPaths) {
    for (ViewPath viewPath : (List<ViewPath>) viewPaths) {
      // Only the final element of each path is indexed; tags and attributes of earlier parts are
      // ignored.
      ViewPath.ViewProperties properties = viewPath.lastPart();
      if (properties.tag != null) {
        if (!byKey.containsKey(properties.tag)) {
          byKey.put(properties.tag, new HashSet());
        }
        ((HashSet) byKey.get(properties.tag)).add(viewPath);
      }

      Map attributes = properties.attributes;
      // A path with no attribute map is still indexed by its tag above.
      if (attributes == null) {
        continue;
      }

      for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
        keys.add(entry.getKey());
        String k = entryToString(entry);
        if (!byKeyValue.containsKey(k)) {
          byKeyValue.put(k, new HashSet());
        }
        ((HashSet) byKeyValue.get(k)).add(viewPath);
      }
    }
  }

  private String entryToString(Map.Entry entry) {
    // String concatenation turns a null value into "null", so {role=null} is stored under
    // "role=null".
    return entry.getKey() + "=" + entry.getValue();
  }

  /** Returns a copy of all keys known to this index. */
  Set getKeys() {
    return new HashSet(keys);
  }

  /** Find ViewPaths matching tag or attribute key-value pairs. */
  Set lookup(String tag, Map attrs) {
    // Matches are unioned, not intersected: tag "Button" with attrs {id=ok} returns paths tagged
    // Button plus paths with id=ok. A null tag or null map skips that part, and both null give an
    // empty set.
    Set result = new HashSet();

    if (tag != null) {
      Set paths = (Set) byKey.get(tag);
      if (paths != null) {
        result.addAll(paths);
      }
    }

    if (attrs != null) {
      for (Map.Entry entry : (Set<Map.Entry>) attrs.entrySet()) {
        Set set = (Set) byKeyValue.get(entryToString(entry));
        if (set != null) {
          result.addAll(set);
        }
      }
    }

    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    AttributeIndex that = (AttributeIndex) obj;
    return Objects.equals(keys, that.keys)
        && Objects.equals(byKey, that.byKey)
        && Objects.equals(byKeyValue, that.byKeyValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(keys, byKey, byKeyValue);
  }
}
