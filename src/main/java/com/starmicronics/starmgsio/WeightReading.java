package com.starmicronics.starmgsio;

/**
 * Value and decimals belong together: a reading of "1.230" has value 1.23 and 3 decimals, so
 * format with getDecimals() to keep the trailing zero.
 */
public interface WeightReading {
    /**
     * The numeric part of the weight.
     * For weight values with a fixed number of decimals this value will contain a corresponding number of decimals
     * For example 1.234g should expect a value of 1.234
     *
     * @return A double representation of the weight value;
     */
    double getValue();

    /**
     * The Weight Unit determines what type of weight is being returned.
     *
     * @return The type of weight unit
     */
    WeightUnit getUnit();

    /**
     * The number of decimal places in the value only applicable for values with
     * a fixed number of decimal places
     */
    int getDecimals();

    /**
     * The range that the weight falls into
     */
    WeightRange getRange();

    /**
     * The current stability status of the weight
     */
    WeightStatus getStatus();

    enum WeightRange {
        INVALID,
        SHORTAGE,
        OK,
        OVER;
    }

    enum WeightStatus {
        INVALID,
        STABLE,
        UNSTABLE,
        ERROR
    }

    enum DisplayMode {
        INVALID,
        NET_NOT_TARED,
        NET,
        TARE,
        PRESET_TARE,
        TOTAL,
        UNIT,
        GROSS
    }

    enum WeightUnit {
        INVALID,
        /**
         * MilliGrams
         */
        MG,
        /**
         * Grams
         */
        G,
        /**
         * Kilograms
         */
        KG,
        /**
         * Carat
         */
        CT,
        /**
         * Momme
         */
        MOM,
        /**
         * Ounces
         */
        OZ,
        /**
         * Pounds
         */
        LB,
        /**
         * Troy Ounces
         */
        OZT,
        /**
         * Pennyweight
         */
        DWT,
        /**
         * Grain
         */
        GN,
        /**
         * Hong Kong Liang
         */
        TLH,
        /**
         * Singapore Liang
         */
        TLS,
        /**
         * Taiwan Liang
         */
        TLT,
        /**
         * Tola
         */
        TO,
        /**
         * Mesghal
         */
        MSG,
        /**
         * Baht
         */
        BAT,
        /**
         * PCS, PERCENT and COEFFICIENT are counts or ratios rather than masses, and they print as
         * "PCS", "%" and "MUL".
         */
        PCS,
        PERCENT,
        COEFFICIENT;

        /**
         * Returns the unit symbol, not the constant name. TLH, TLS and TLT all print as "tl", so
         * the text cannot be mapped back to one unit. GN prints as "gr" and BAT as "bht", and
         * INVALID falls to the default.
         */
        @Override
        public String toString() {
            switch (this) {
                case MG:
                    return "mg";
                case G:
                    return "g";
                case KG:
                    return "kg";
                case CT:
                    return "ct";
                case MOM:
                    return "mom";
                case OZ:
                    return "oz";
                case LB:
                    return "lb";
                case OZT:
                    return "ozt";
                case DWT:
                    return "dwt";
                case GN:
                    return "gr";
                case TLH:
                case TLS:
                case TLT:
                    return "tl";
                case TO:
                    return "tola";
                case MSG:
                    return "msg";
                case BAT:
                    return "bht";
                case PCS:
                    return "PCS";
                case PERCENT:
                    return "%";
                case COEFFICIENT:
                    return "MUL";
                default:
                    return "INVALID";
            }
        }
    }
}
