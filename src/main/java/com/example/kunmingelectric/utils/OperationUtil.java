package com.example.kunmingelectric.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums (no binary rounding such as 0.1 + 0.2 = 0.30000000000000004).
 */
public class OperationUtil {

    /**
     * An empty or null operand counts as 0.
     */
    public static String add(String v1, String v2) {
        return decimal(v1).add(decimal(v2)).toPlainString();
    }

    private static BigDecimal decimal(String v) {
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
