package com.fensalin.android.acc;

/**
 * Multipliers are the fractional, floating point values of letter and digit scores.
 */

class Multipliers {
    /**
     * Boxed values; passing null then reading through a double variable throws on unboxing.
     */
    private final Double mLetter;
    private final Double mDigit;

    Multipliers(Double newLetter, Double newDigit) {
        mLetter = newLetter;
        mDigit = newDigit;
    }

    Double getLetter() {
        return mLetter;
    }

    Double getDigit() {
        return mDigit;
    }
}
