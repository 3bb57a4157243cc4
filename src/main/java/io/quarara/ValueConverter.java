/*
 * Converts loosely typed values to a requested class. A value that is already an instance of that
 * class is returned unchanged; otherwise it is converted among Integer, Long, Float and Double,
 * and the default is used when no conversion applies. The opt methods answer failure with null or
 * a default, while requireValue turns the same failure into a ValidationException.
 */
package io.quarara;

abstract class ValueConverter {
    static float optFloat(Object value, float def) {
        // A null value, or one that cannot be converted such as a String, gives null here, so def
        // is returned.
        Float conv = (Float) convert(value, Float.class, null);
        return conv != null ? conv : def;
    }

    static Object optValue(Object value, Class<?> type) {
        return convert(value, type, null);
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object value, Class<?> type, Object optDef) {
        if (value == null) {
            return optDef;
        }

        // Checked before any numeric conversion, so any type, including Map or String, passes
        // through when the value already fits; primitive targets never pass this check and go on
        // to conversion.
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }

        Object res = null;

        if (type.equals(Double.class) || type.equals(double.class)) {
            res = toDouble(value);
        }

        if (type.equals(Float.class) || type.equals(float.class)) {
            res = toFloat(value);
        }

        if (type.equals(Long.class) || type.equals(long.class)) {
            res = toLong(value);
        }

        if (type.equals(Integer.class) || type.equals(int.class)) {
            res = toInteger(value);
        }

        // Only the four numeric targets are handled, so any other type that does not fit yields
        // optDef.
        return res != null ? res : optDef;
    }

    private static Double toDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }

        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }

        // A Long or Integer reaches double through long, so it keeps its full value.
        Long conv = toLong(value);
        return conv != null ? conv.doubleValue() : null;
    }

    private static Float toFloat(Object value) {
        if (value instanceof Double) {
            return ((Double) value).floatValue();
        }

        if (value instanceof Float) {
            return (Float) value;
        }

        Long conv = toLong(value);
        return conv != null ? conv.floatValue() : null;
    }

    private static Integer toInteger(Object value) {
        if (value instanceof Long) {
            // Narrowing keeps only the low 32 bits, so a Long of 4294967297 becomes 1.
            return ((Long) value).intValue();
        }

        if (value instanceof Integer) {
            return (Integer) value;
        }

        // Float and Double are not converted to Integer (nor to Long below), so convert returns
        // optDef for them.
        return null;
    }

    private static Long toLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }

        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }

        return null;
    }

    static Object requireValue(Object value, Class<?> type) throws ValidationException {
        value = convert(value, type, null);
        if (value == null) {
            throw new ValidationException("Value required");
        }

        return value;
    }
}
