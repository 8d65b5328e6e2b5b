package com.jalleria.dradera.pwtbot.comparison.report;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

import java.util.ArrayList;

/**
 * This class compares two strings word by word, for strings that have more or less 
 * identical words or tokens, but which may be separated by different numbers of 
 * spaces, or perhaps tabs etc.
 */
public class WhitespaceLineComparator extends BaseLineComparator
{
    /* (non-Javadoc)
     * @see com.jalleria.dradera.pwtbot.comparison.report.BaseLineComparator#doCompare(int, java.lang.String, java.lang.String, com.jalleria.dradera.pwtbot.comparison.diff.Differences)
     */
    @Override
    public void doCompare(int lineNumber, String expected, String actual, Differences diffs)
    {
        // Split the string into words at white space, then compare each word with
        // the word starting at the same position in the actual string.

        // Do simple-minded left to right using words in expected string list
        int diffsAdded = 0;
        // Each expected word is compared with whatever non-whitespace run starts at the same
        // column in actual. A word moved by even one column therefore reports a difference.
        ArrayList<Word> words = splitLine(expected);
        for (Word w : words)
        {
            // If that column is whitespace or past the end of actual, this returns "".
            String actualWord = getWord(actual, w.pos);
            
            callComparisonListener();
            if (!w.text.equals(actualWord))
            {
                diffsAdded++;
                diffs.add(
                        new StringDifference(w.text, 
                                             actualWord, 
                                             new IntegerPair(lineNumber, w.pos),
                                             0, // position comparison type
                                             EDifferenceType.REPORT_CONTENT)
                        );
            }
        }

        callComparisonListener();
        // Report any excess in the actual string, unless it continues the last word.
        if ((actual.length() > expected.length()) 
             && (expected.length() == 0
                 || Character.isWhitespace(expected.charAt(expected.length() - 1))
                 || !Character.isLetterOrDigit(actual.charAt(expected.length()))))
        {
            diffsAdded++;
            diffs.add(
                    new StringDifference("", 
                                         actual.substring(expected.length()), 
                                         new IntegerPair(lineNumber, expected.length()),
                                         0, // position comparison type
                                         EDifferenceType.REPORT_CONTENT)
                    );
        }
        
        // No word differences found: report differing characters one by one
        if (diffsAdded == 0)
        {
            int len = Math.min(actual.length(), expected.length());
            char[] c1 = expected.toCharArray();
            char[] c2 = actual.toCharArray();
            for (int i = 0; i < len; i++)
            {
                if (c1[i] != c2[i])
                {
                    diffs.add(new StringDifference(new String(c1, i, 1), 
                                                   new String(c2,  i,  1), 
                                                   new IntegerPair(lineNumber, i), 
                                                   0, // position comparison type
                                                   EDifferenceType.REPORT_CONTENT));
                }
            }
        }
    }
        
    // Split a line into words at white space boundaries
    ArrayList<Word> splitLine(String line)
    {
        ArrayList<Word> words = new ArrayList<Word>();
        char[] cs = line.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean inWord = false;
        int start = 0;
        for (int i = 0; i < cs.length; i++)
        {
            // Words are split on Character.isWhitespace, so tabs and other whitespace also break
            // words.
            if (!Character.isWhitespace(cs[i]))
            {
                // part of a word? (word start)
                if (!inWord) start = i;
                inWord = true;
                sb.append(cs[i]);
            }
            else 
            {
                // processed word? (word end)
                if (inWord)
                {
                    words.add(new Word(start, sb.toString()));
                    sb.setLength(0);
                }
                inWord = false;
            }
        }

        // A word running to the end of the line has no trailing whitespace to close it.
        if (inWord)
        {
            words.add(new Word(start, sb.toString()));
        }
        return words;
    }
    
    // Given a position, locate a word in a string
    String getWord(String actual, int start)
    {
        StringBuilder sb = new StringBuilder();
        char[] cs = actual.toCharArray();
        for (int i = start; (i < cs.length) && !Character.isWhitespace(cs[i]); i++)
        {
            sb.append(cs[i]);
        }
        return sb.toString();
    }

    class Word
    {
        Word(int pos, String text)
        {
            this.pos = pos;
            this.text = text;
        }
        int pos;
        String text;
    }
}
