/*
 * Accepts null, empty text, or text made only of word characters and a fixed set of punctuation,
 * unless it contains a literal backslash-u followed by four hex digits.
 */
package com.solvelio.aurora.common;

public class Validator {
    String VALID_CHARS_PATTERN = "[\\(|\\)|\\w|\\.|+|\\-| |_|:|\\*|,|/|\\\\|'|\"|?]*";
    String VALID_NON_SIMPLE_CHARS = "( +-/\\:*_,.)\"?'\"";
    String UNICODE_PATTERN = ".*\\\\u[a-fA-F_0-9]{4}.*";

    public Validator() {
    }

    public boolean isValid(String checkMe) {

        if (checkMe == null) {
            return true;
        }

        if (checkMe.matches(VALID_CHARS_PATTERN) && !checkMe.matches(UNICODE_PATTERN)) {
            return true;
        } else {
            return false;
        }
    }

}
