package com.solrivik.writesinhalaalphabet.utility;

/**
 * The guide shown over a letter. Stored by ordinal, so the order of the constants must stay.
 */
public enum StrokeType {
    DOT, LINE, NONE;

    public static StrokeType getStrokeType(int ordinal) {
        return values()[ordinal];
    }
}
