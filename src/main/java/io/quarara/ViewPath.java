/*
 * Describes a chain of view selectors and tests whether an Android view and its ancestors match
 * it. A path is built from a list of maps; each map becomes a PathPart with an optional tag (a
 * class simple name), id and attribute values. Matching first checks the target view against the
 * last part, then walks the ancestor list and the remaining parts from their ends, letting parts
 * skip over ancestors that do not match. ViewProperties captures a view's class name, id entry
 * name and only the attribute keys the path asks about, so comparisons stay limited to the
 * requested keys.
 */
package io.quarara;

import android.content.res.Resources;
import android.view.View;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ViewPath {
    /**
     * The final element describes the target view; earlier elements are matched against the
     * ancestor list in the order matchesChain walks it.
     */
    final List<PathPart> parts;

    ViewPath(List<PathPart> parts) {
        this.parts = parts;
    }

    /**
     * Entries that are not maps are skipped silently.
     */
    static ViewPath fromMaps(List<Object> s) {
        List<PathPart> parts = new ArrayList<>();
        for (Object o : s) {
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) o;
                parts.add(PathPart.fromMap(m));
            }
        }
        return new ViewPath(parts);
    }

    /**
     * Union of attribute keys across all parts, so a captured ancestor carries every key any part
     * might test; id is added separately by the ViewProperties constructor.
     */
    Set<String> collectAttributeNames() {
        Set<String> names = new HashSet<>();
        for (PathPart p : parts) {
            if (p.attributes != null) {
                names.addAll(p.attributes.keySet());
            }
        }
        return names;
    }

    /**
     * Precondition: parts must be non-empty, otherwise get(-1) throws IndexOutOfBoundsException.
     */
    PathPart lastPart() {
        return parts.get(parts.size() - 1);
    }

    boolean matchesView(View v) {
        PathPart last = lastPart();

        if (!last.matchesView(v)) {
            return false;
        }

        // The target is captured with the full key set, not just the last part's keys, and is
        // checked again in matchesHierarchy.
        ViewProperties targetPart = ViewProperties.fromView(v, collectAttributeNames());

        List<ViewProperties> ancestorHierarchy = new ArrayList<ViewProperties>() {{
            for (View p : (List<View>) ViewHierarchy.ancestors(v)) {
                add(ViewProperties.fromView(p, collectAttributeNames()));
            }
        }};

        return matchesHierarchy(targetPart, ancestorHierarchy);
    }

    boolean matchesHierarchy(ViewProperties targetPart, List<ViewProperties> ancestorParts) {
        PathPart last = lastPart();

        if (!last.matchesProperties(targetPart)) {
            return false;
        }

        // The target's part is dropped; the remaining parts must match ancestors.
        List<PathPart> pathToMatch = parts.subList(0, parts.size() - 1);
        return matchesChain(ancestorParts, pathToMatch);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        ViewPath that = (ViewPath) o;
        return Objects.equals(parts, that.parts);
    }

    /**
     * Pairs parts with hierarchy entries from the end of each list: a match consumes both, a
     * mismatch consumes only the hierarchy entry, so unmatched ancestors are skipped. Example:
     * path [A, B] against hierarchy [A, X, B] matches B, skips X, matches A, then returns true on
     * the empty path.
     */
    Boolean matchesChain(List<ViewProperties> hierarchy, List<PathPart> pathParts) {
        // Checked first, so a path that runs out of parts succeeds even when ancestors remain.
        if (pathParts.isEmpty()) {
            return true;
        }

        if (hierarchy.isEmpty()) {
            return false;
        }

        PathPart nextPathPart = pathParts.get(pathParts.size() - 1);
        ViewProperties nextHierarchyPart = hierarchy.get(hierarchy.size() - 1);

        List<ViewProperties> parentHierarchy = hierarchy.subList(0, hierarchy.size() - 1);

        if (nextPathPart.matchesAttributes(nextHierarchyPart.tag, nextHierarchyPart.attributes)) {
            return matchesChain(parentHierarchy, pathParts.subList(0, pathParts.size() - 1));
        }

        return matchesChain(parentHierarchy, pathParts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parts);
    }

    static class PathPart extends ViewProperties {
        PathPart(String tag, String id, Map<String, String> attributes) {
            super(tag, id, attributes);
        }

        static PathPart fromMap(Map<String, ?> m) {
            // optValue returns the value only if it is already a String; any other type gives
            // null, leaving tag or id unset.
            String tag = (String) ValueConverter.optValue(m.get("tag"), String.class);
            String id = (String) ValueConverter.optValue(m.get("id"), String.class);

            Map<?, ?> attributesRaw = (Map<?, ?>) ValueConverter.optValue(m.get("attrs"), Map.class);
            Map<String, String> attributes = null;

            if (attributesRaw != null) {
                attributes = new HashMap<>();
                for (Object key : attributesRaw.keySet()) {
                    String k = (String) ValueConverter.optValue(key, String.class);
                    String v = (String) ValueConverter.optValue(attributesRaw.get(key), String.class);

                    // Entries whose key or value is not a String are dropped, not turned into
                    // strings.
                    if (k != null && v != null) {
                        attributes.put(k, v);
                    }
                }
            }

            return new PathPart(tag, id, attributes);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;
            PathPart that = (PathPart) o;
            // The id lives inside attributes, so it takes part in this comparison; the inherited
            // hashCode uses the same two fields.
            return Objects.equals(tag, that.tag) && Objects.equals(attributes, that.attributes);
        }

        boolean matchesView(View v) {
            // Captures only the keys this part tests; with no attributes it passes null, yet a
            // view that has an id still gets an attributes map holding that id.
            return matchesProperties(ViewProperties.fromView(v, attributes == null ? null : attributes.keySet()));
        }

        boolean matchesProperties(ViewProperties properties) {
            return matchesAttributes(properties.tag, properties.attributes);
        }

        boolean matchesAttributes(String tag, Map<String, String> attributes) {
            // unspecified tag matches everything, specified tag matches if equal
            if (this.tag != null && !this.tag.equals(tag)) {
                return false;
            }

            // all specified properties must be set
            if (this.attributes != null) {
                for (Map.Entry<String, String> e : this.attributes.entrySet()) {
                    if (attributes == null) {
                        return false;
                    }
                    String v = attributes.get(e.getKey());
                    if (v == null) {
                        return false;
                    } else if (!v.equals(e.getValue())) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public String toString() {
            return "Part{" +
                    "tag='" + tag + '\'' +
                    ", attributes=" + attributes +
                    '}';
        }
    }

    static class ViewProperties {
        final String tag;
        final Map<String, String> attributes;

        /**
         * With an id, the given map is copied before id is added, so the caller's map is left
         * unchanged and id overrides any existing id entry; without an id, the given map, possibly
         * null, is kept as it is.
         */
        ViewProperties(String tag, String id, Map<String, String> attributes) {
            this.tag = tag;
            if (id != null) {
                this.attributes = attributes != null
                        ? new HashMap<>(attributes)
                        : new HashMap<String, String>();

                this.attributes.put("id", id);
            } else {
                this.attributes = attributes;
            }
        }

        /**
         * Returns null for a null key set, otherwise a map of only the requested keys; a key the
         * view has no value for is left out, so a part requiring it fails.
         */
        static Map<String, String> extractAttributes(View v, Set<String> attributesToGet) {
            if (attributesToGet == null) {
                return null;
            }

            Map<String, String> attributes = new HashMap<>();

            for (String k : attributesToGet) {
                String attr;

                switch (k) {
                    case "tag":
                        // Only CharSequence tags are recorded; other tag objects are ignored.
                        if (v.getTag() instanceof CharSequence) {
                            attributes.put(k, String.valueOf(v.getTag()));
                        }
                        break;
                    case "id":
                        attr = getResourceName(v);
                        if (attr != null) {
                            attributes.put(k, attr);
                        }
                        break;
                    case "contentDescription":
                        CharSequence ad = v.getContentDescription();
                        if (ad != null) {
                            attributes.put(k, ad.toString());
                        }
                        break;

                    default:
                        // Unknown keys get a fixed placeholder value, so they match only a part
                        // expecting that same string.
                        attributes.put(k, "invalid key");
                }
            }

            return attributes;
        }

        static ViewProperties fromView(View v, Set<String> specs) {
            // The entry name of the view's id resource is stored under id, and the simple class
            // name becomes the tag.
            String vId = getResourceName(v);

            return new ViewProperties(
                    getClassName(v),
                    vId,
                    extractAttributes(v, specs));
        }

        private static String getResourceName(View target) {
            try {
                // Views without an id, or whose id is not found in the resources, give null
                // instead of an exception.
                if (target.getId() == View.NO_ID) {
                    return null;
                }
                Resources resources = target.getResources();
                return resources != null ? resources.getResourceEntryName(target.getId()) : null;
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }

        static String getClassName(View target) {
            return target.getClass().getSimpleName();
        }

        /**
         * Has no tag and null attributes, so it matches only parts with no tag and no non-empty
         * attribute map.
         */
        static final ViewProperties EMPTY = new ViewProperties(null, null, null);

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;
            ViewProperties that = (ViewProperties) o;
            return Objects.equals(tag, that.tag) && Objects.equals(attributes, that.attributes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tag, attributes);
        }

        @Override
        public String toString() {
            return "ViewProperties{" +
                    "tag='" + tag + '\'' +
                    ", attributes=" + attributes +
                    '}';
        }
    }
}
