package com.jalleria.dradera.pwtbot.comparison.report;

import com.jalleria.dradera.pwtbot.comparison.IComparisonListener;
import com.jalleria.dradera.pwtbot.comparison.IntegerPair;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

/**
 * Class for comparing report content.
 */
public class ReportContentComparator
{
    ILineComparator lineComparator;
    IComparisonListener listener;
    
    /**
     * Compares the two provided strings which are contents of reports as lines 
     * of text and discovers any differences between them.
     * 
     * @param expected  The expected report content.
     * @param actual    The report content as captured from the application.
     * @param diffs     The container for any differences discovered.
     */
    public void compare(String expected, String actual, Differences diffs)
    {
        // With no line comparator set, nothing is compared and diffs is left unchanged.
        if (lineComparator != null)
        {
            lineComparator.setComparisonListener(listener);
            
            // readLine increments the counter before returning, so starting at -1 gives the first
            // line number 0.
            LineNumberReader expectedReader = new LineNumberReader(new StringReader(expected));
            expectedReader.setLineNumber(-1);
            LineNumberReader actualReader = new LineNumberReader(new StringReader(actual));
            actualReader.setLineNumber(-1);
            
            try
            {
                String expectedLine;
                String actualLine;
                while ((expectedLine = expectedReader.readLine()) != null)
                {
                    // Lines are paired by position, so one inserted line shifts every later pair.
                    // When actual is shorter, readLine returns null and the line comparator
                    // handles it.
                    actualLine = actualReader.readLine();
                    // line number is incremented before each line is compared.
                    lineComparator.compare(expectedReader.getLineNumber(), expectedLine, actualLine, diffs);
                }
                // If we have any more actual lines, they must be in excess of expected ones
                while ((actualLine = actualReader.readLine()) != null)
                {
                    if (listener != null) listener.comparing();
                    diffs.add(
                            new StringDifference("", 
                                                 actualLine, 
                                                 new IntegerPair(actualReader.getLineNumber(),  // line number
                                                                 0), // char position
                                                 0, // position comparison type
                                                 EDifferenceType.REPORT_CONTENT)
                             );
                }
            }
            catch (IOException e)
            {
                // A StringReader over an in-memory string does not do real I/O here, so the
                // checked exception is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    public void setLineComparator(ILineComparator lineComparator)
    {
        this.lineComparator = lineComparator;
    }

    public void setComparisonListener(IComparisonListener listener)
    {
        this.listener = listener;
    }
    
}
