package com.jalleria.dradera.pwtbot.comparison;

/**
 * An immutable pair of ints: row and column, width and height, or line and position. The field names
 * are part of the stored difference format (.dxml attributes v1 and v2).
 */
public class IntegerPair {
    /**
     * Final fields keep equals and hashCode stable while the pair is a map key.
     */
    final int v1;
    final int v2;

    public IntegerPair(int v1, int v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    public int getV1() {
        return v1;
    }

    public int getV2() {
        return v2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntegerPair)) {
            return false;
        }
        IntegerPair other = (IntegerPair) o;
        return v1 == other.v1 && v2 == other.v2;
    }

    @Override
    public int hashCode() {
        // Matches equals; e.g. (3,12) hashes to 31*3+12 = 105. (0,31) and (1,0) both give 31,
        // which is allowed.
        return 31 * v1 + v2;
    }

    /**
     * For example "(3,12)".
     */
    @Override
    public String toString() {
        return "(" + v1 + "," + v2 + ")";
    }
}
