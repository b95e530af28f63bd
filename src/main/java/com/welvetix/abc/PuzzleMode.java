/*
 * Puzzle modes. AbcGame saves the ordinal, so the order of the constants matters.
 */
package com.welvetix.abc;

public enum PuzzleMode{
    ORDERED,
    RANDOM;
}
