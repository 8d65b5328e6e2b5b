package com.dradera.utils.passert;

import com.jalleria.concerto.utils.international.Messages;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * A class that is used to output messages to the console, compare objects and 
 * manage precondition, postcondition and assert checks. The format of the
 * message is: <PRE><Date>, <Message Prefix>, [<Prefix Condition>, ]<Class Name or Testing Message>, 
 * [<Method Name>, ]<Message>[, <Expected Condition>, <Actual Condition>]</PRE>
 * <BR>Not all parts to the message are present.
 * <BR>The user chooses to suppress printing due to a condition (Prefix Condition).
 * Error can have::
 * <LI>ERROR_MESSAGE = "error"</LI>
 * <LI>WARNING_MESSAGE = "warning"</LI>
 * <LI>PRECONDITION_MESSAGE = "precondition"</LI>
 * <LI>POSTCONDITION_MESSAGE = "postcondition"</LI>
 * <BR>Prefix Condtions can be::
 * <LI>PRINT_IF_TRUE = "if_true"</LI>
 * <LI>PRINT_IF_FALSE = "if_false"</LI>
 * <LI>PRINT_ALWAYS = "always"</LI>
 * <LI>PRINT_NEVER = none, however nothing is actually printed</LI>
 * <BR>Two options in output:
 * <LI>Expected = displays the localised "expected" text followed by the
 * expected value</LI>
 * <LI>Actual = displays the localised "actual" text followed by the
 * actual value</LI>
 *
 */
public abstract class Assert {

    /**
     * ***********************************
     * Prefix Message Type Constants
     * *************************************
     */
    private static final String ERROR_MESSAGE = "error";
    private static final String WARNING_MESSAGE = "warning";
    private static final String PRECONDITION_MESSAGE = "precondition";
    private static final String POSTCONDITION_MESSAGE = "postcondition";

    /**
     * ***********************************
     * Other Message Constants
     * *************************************
     */
    private static final String EXPECTED = "expected";
    private static final String ACTUAL = "actual";

    /**
     * ***********************************
     * Print Condition Message Constants
     * *************************************
     */
    private static final String PRINT_IF_TRUE_MSG = "if_true";
    private static final String PRINT_IF_FALSE_MSG = "if_false";
    private static final String PRINT_ALWAYS_MSG = "always";
    private static final String SEPERATOR = ", ";
    private static final String ASSERT_CLASS = "com.dradera.utils.passert.Assert";
    /**
     * ***********************************
     * Simple Print System Constants
     * *************************************
     */
    public static final int PRINT_IF_TRUE = 0;
    public static final int PRINT_IF_FALSE = 1;
    public static final int PRINT_ALWAYS = 2;
    public static final int PRINT_NEVER = 3;
    /**
     * ***********************************
     * Printing controlling Flags
     * *************************************
     */
    public static boolean noClassOrMethod = false;
    /**
     * ***********************************
     * Static Print System Internals
     * *************************************
     */
    private static PrintWriter output = null;
    /**
     * The default prints only failing checks: a false flag or unequal values.
     */
    private static int printCondition = PRINT_IF_FALSE;
    /**
     * The message prefixes and labels come from this lookup keyed by ASSERT_CLASS, so the printed
     * words follow its localisation.
     */
    private static Messages msgs = new Messages();

    /**
     * Sets the Assert output stream
     *
     * @param output the output stream for assert messages
     */
    public static final void SetOutput(PrintWriter output) {
        // This writer is shared by all callers until it is replaced. Passing null sends output
        // back to System.err.
        Assert.output = output;
    }

    /**
     * Retrieve the current PrintWriter
     */
    public static final PrintWriter GetOutput() {
        return output;
    }

    /**
     * Sets the assert output stream conditions
     *
     * @param printCondition the conditions under which an assert message will
     * be displayed
     */
    public static final void SetPrintCondition(int printCondition) {
        // The setting is global and takes effect on the next conditional call. Unconditional Error
        // and Warning ignore it.
        Assert.printCondition = printCondition;
    }

    /**
     * Retrieve the current parameter
     */
    public static final int GetPrintCondition() {
        return printCondition;
    }

    /**
     * Prints an error message
     *
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     */
    public static final boolean Error(Object theClass, String methodName, String userMessage) {
        // This prints unconditionally, even under PRINT_NEVER, because CreateMessageAndPrint never
        // reads printCondition.
        return (CreateMessageAndPrint(
                ERROR_MESSAGE, theClass, methodName, userMessage));
    }

    /**
     * Prints a conditional error message
     *
     * @param printingFlag the condition checked against the print condition
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            boolean printingFlag,
            Object theClass,
            String methodName,
            String userMessage) {
        // printingFlag is matched against the global print condition. With the default
        // PRINT_IF_FALSE, this prints only when the flag is false.
        return (CreateMessage(
                printingFlag, ERROR_MESSAGE, theClass, methodName, userMessage,
                null, null));
    }

    /**
     * Compares two booleans and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            boolean expected,
            boolean actual,
            Object classRef,
            String methodName,
            String userMessage) {
        // The flag is true when the values are equal. The expected and actual texts are always
        // built, so their message lookups run even when nothing prints.
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two chars and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            char expected,
            char actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two bytes and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            byte expected,
            byte actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two shorts and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            short expected,
            short actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two ints and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            int expected,
            int actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two longs and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            long expected,
            long actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two floats and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            float expected,
            float actual,
            Object classRef,
            String methodName,
            String userMessage) {
        // The comparison uses ==, so NaN never matches itself and is reported as a mismatch, while
        // 0.0f and -0.0f match. No tolerance is applied, so values that differ only by rounding
        // are reported as different.
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two doubles and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            double expected,
            double actual,
            Object classRef,
            String methodName,
            String userMessage) {
        // The comparison uses ==, so NaN never matches itself, while 0.0 and -0.0 match. Values
        // that differ only in their last bit are reported as different.
        return (CreateMessage(
                expected == actual,
                ERROR_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two Objects and prints a conditional error message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Error(
            Object expected,
            Object actual,
            Object theClass,
            String methodName,
            String userMessage) {
        // Object comparison delegates to CompareObjects, which handles nulls and adds the lengths
        // of the values' text.
        return (CompareObjects(
                expected,
                actual,
                ERROR_MESSAGE,
                theClass,
                methodName,
                userMessage));
    }

    /**
     * Prints a warning message
     *
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     */
    public static final boolean Warning(Object theClass, String methodName, String userMessage) {
        // This prints unconditionally, even under PRINT_NEVER, just like the unconditional Error.
        return (CreateMessageAndPrint(
                WARNING_MESSAGE, theClass, methodName, userMessage));
    }

    /**
     * Prints a conditional warning message
     *
     * @param printingFlag the condition checked against the print condition
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            boolean printingFlag,
            Object theClass,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                printingFlag, WARNING_MESSAGE, theClass, methodName, userMessage,
                null, null));
    }

    /**
     * Compares two booleans and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            boolean expected,
            boolean actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two chars and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            char expected,
            char actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two bytes and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            byte expected,
            byte actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two shorts and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            short expected,
            short actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two ints and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            int expected,
            int actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two longs and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            long expected,
            long actual,
            Object classRef,
            String methodName,
            String userMessage) {
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two floats and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            float expected,
            float actual,
            Object classRef,
            String methodName,
            String userMessage) {
        // The float comparison has the same exact-equality rules: NaN never matches and there is
        // no tolerance.
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two doubles and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param classRef A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            double expected,
            double actual,
            Object classRef,
            String methodName,
            String userMessage) {
        // The double comparison has the same exact-equality rules: NaN never matches and there is
        // no tolerance.
        return (CreateMessage(
                expected == actual,
                WARNING_MESSAGE,
                classRef,
                methodName,
                userMessage,
                msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
                msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual));
    }

    /**
     * Compares two Objects and prints a conditional warning message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean Warning(
            Object expected,
            Object actual,
            Object theClass,
            String methodName,
            String userMessage) {
        // Object comparison delegates to CompareObjects, with "warning" as the message type.
        return (CompareObjects(
                expected,
                actual,
                WARNING_MESSAGE,
                theClass,
                methodName,
                userMessage));
    }

    /**
     * Prints a conditional precondition message
     *
     * @param printingFlag the condition checked against the print condition
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean PreCondition(
            boolean printingFlag,
            Object theClass,
            String methodName,
            String userMessage) {
        // The flag is passed as given. Under the default PRINT_IF_FALSE, a precondition that
        // evaluates false is the one that prints.
        return (CreateMessage(
                printingFlag,
                PRECONDITION_MESSAGE,
                theClass,
                methodName,
                userMessage,
                null,
                null));
    }

    /**
     * Prints a conditional postcondition message
     *
     * @param printingFlag the condition checked against the print condition
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    public static final boolean PostCondition(
            boolean printingFlag,
            Object theClass,
            String methodName,
            String userMessage) {
        // The flag is passed as given. Under the default PRINT_IF_FALSE, a postcondition that
        // evaluates false is the one that prints.
        return (CreateMessage(
                printingFlag,
                POSTCONDITION_MESSAGE,
                theClass,
                methodName,
                userMessage,
                null,
                null));
    }

    /**
     * Compares two objects, creates a message and if the control settings allow
     * it prints the message
     *
     * @param expected Expected result to compare
     * @param actual Actual result to compare
     * @param prefixMessage type of message.
     * @see #ERROR_MESSAGE @see #WARNING_MESSAGE
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    private static final boolean CompareObjects(
            Object expected,
            Object actual,
            String prefixMessage,
            Object theClass,
            String methodName,
            String userMessage) {
        // Lengths stay 0 for null, so a null value and an empty string both show "(0)". The
        // printed value text still tells them apart.
        int expectedLength = 0;
        int actualLength = 0;
        boolean printingFlag = false;
        if (expected != null) {
            expectedLength = expected.toString().length();
        }
        if (actual != null) {
            actualLength = actual.toString().length();
        }

        // Two nulls count as a match and set the flag to true. If exactly one side is null, the
        // flag stays false, so a null never equals a non-null value.
        if ((expected == null) && (actual == null)) {
            printingFlag = true;
        } else if ((expected != null) && (actual != null)) {
            // Equality is decided by expected.equals(actual), so the expected object's class sets
            // the rule. Two values with identical toString() text can still be reported as
            // different.
            printingFlag = expected.equals(actual);
        }
        // Each value goes on its own line, followed by the length of its toString() text. For
        // example "abc" shows as "abc (3)", and null shows as "null (0)". The lengths help expose
        // trailing spaces or invisible characters that the text alone would hide.
        return (CreateMessage(
                printingFlag,
                prefixMessage,
                theClass,
                methodName,
                userMessage,
                "\n" + msgs.getMessage(ASSERT_CLASS, EXPECTED)
                + " " + expected
                + " (" + expectedLength + ")",
                "\n" + msgs.getMessage(ASSERT_CLASS, ACTUAL)
                + " " + actual
                + " (" + actualLength + ")"));
    }

    /**
     * Creates a message and if the control settings allow it prints the message
     *
     * @param printingFlag the condition checked against the print condition
     * @param prefixMessage type of message.
     * @see #ERROR_MESSAGE @see #WARNING_MESSAGE
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @param expectedMessage expected value text, or null for none
     * @param actualMessage actual value text, or null for none
     * @return if true then the message has been flagged to print - if false the
     * message will not print
     */
    private static final boolean CreateMessage(
            boolean printingFlag,
            String prefixMessage,
            Object theClass,
            String methodName,
            String userMessage,
            String expectedMessage,
            String actualMessage) {
        // PRINT_NEVER returns before any formatting or message lookup, so suppressed checks cost
        // little. The caller always gets false in this mode, even when the check failed.
        if (printCondition == PRINT_NEVER) {
            return (false);
        }
        // A null theClass throws NullPointerException here, because getClass() is called before
        // the String check. Any non-String object contributes its runtime class name, for example
        // "java.lang.Integer".
        String className = theClass.getClass().getName();
        // A String argument is printed as given rather than as "java.lang.String". This lets
        // callers pass either a class label or a free-form testing message.
        if (theClass instanceof String) {
            className = (String) theClass;
        }

        // A null expected or actual text leaves that part out entirely. Non-null text gets a
        // leading separator so it joins the user message cleanly.
        if (expectedMessage == null) {
            expectedMessage = "";
        } else {
            expectedMessage = SEPERATOR + expectedMessage;
        }

        if (actualMessage == null) {
            actualMessage = "";
        } else {
            actualMessage = SEPERATOR + actualMessage;
        }

        Date date = new Date();
        String timeStamp = date.toString() + SEPERATOR;
        String prefixMsg = msgs.getMessage(
                ASSERT_CLASS, prefixMessage) + SEPERATOR;
        if (prefixMsg == null) {
            prefixMsg = "";
        }
        String classNameMsg = className + SEPERATOR;
        // An empty class label drops both the label and its separator, so no stray ", " is left in
        // the line.
        if (className.length() == 0) {
            classNameMsg = "";
        }
        String methodNameMsg = methodName + SEPERATOR;
        // A null methodName throws NullPointerException here. Callers must pass "" to leave the
        // method part out, and an empty name drops its separator too.
        if (methodName.length() == 0) {
            methodNameMsg = "";
        }

        // -----------------------------------------
        // if printing with no Class or Method
        // -----------------------------------------
        if (noClassOrMethod) {
            classNameMsg = "";
            methodNameMsg = "";
        }

        // PRINT_ALWAYS ignores printingFlag, so passing and failing checks both print.
        if (printCondition == PRINT_ALWAYS) {
            String conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_ALWAYS_MSG);
            if (conditionMsg == null) {
                conditionMsg = "";
            } else {
                conditionMsg = conditionMsg + SEPERATOR;
            }
            // The line is built in a fixed order: date, message type, condition, class, method,
            // user text, then expected and actual. For example a failed int check prints as
            // "<date>, error, if_false, MyClass, run, msg, expected 1, actual 2" when the message
            // lookups return those words.
            return (PrintMessage(timeStamp
                    + prefixMsg
                    + conditionMsg
                    + classNameMsg
                    + methodNameMsg
                    + userMessage
                    + expectedMessage
                    + actualMessage
            ));
        }
        // Under PRINT_IF_TRUE only checks whose flag is true print. For the comparison overloads,
        // true means the values were equal.
        if ((printCondition == PRINT_IF_TRUE) && (printingFlag)) {
            String conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG);
            if (conditionMsg == null) {
                conditionMsg = "";
            } else {
                conditionMsg = conditionMsg + SEPERATOR;
            }
            return (PrintMessage(timeStamp
                    + prefixMsg
                    + conditionMsg
                    + classNameMsg
                    + methodNameMsg
                    + userMessage
                    + expectedMessage
                    + actualMessage
            ));
        }
        // Under PRINT_IF_FALSE only checks whose flag is false print. For the comparison
        // overloads, false means the values differed.
        if ((printCondition == PRINT_IF_FALSE) && (!printingFlag)) {
            String conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_IF_FALSE_MSG);
            if (conditionMsg == null) {
                conditionMsg = "";
            } else {
                conditionMsg = conditionMsg + SEPERATOR;
            }
            return (
                    PrintMessage(timeStamp
                    + prefixMsg
                    + conditionMsg
                    + classNameMsg
                    + methodNameMsg
                    + userMessage
                    + expectedMessage
                    + actualMessage
            ));
        }
        // This is reached when the flag does not match the active condition. False tells the
        // caller that nothing was printed.
        return (false);
    }

    /**
     * Creates a message and prints it regardless of the print condition
     *
     * @param prefixMessage type of message.
     * @see #ERROR_MESSAGE @see #WARNING_MESSAGE
     * @param theClass A String describing the class or testing message to be
     * printed or an Object the class name is taken from
     * @param methodName A String containing the method name, if it is empty
     * nothing is printed
     * @param userMessage A custom message for the calling routine
     * @return always true, the message was printed
     */
    private static final boolean CreateMessageAndPrint(
            String prefixMessage,
            Object theClass,
            String methodName,
            String userMessage) {
        // As in CreateMessage, a null theClass throws NullPointerException and a String is used as
        // the label itself.
        String className = theClass.getClass().getName();
        if (theClass instanceof String) {
            className = (String) theClass;
        }
        Date date = new Date();
        String timeStamp = date.toString() + SEPERATOR;
        String prefixMsg = msgs.getMessage(
                ASSERT_CLASS, prefixMessage) + SEPERATOR;
        if (prefixMsg == null) {
            prefixMsg = "";
        }
        // The "always" condition text is used here because this path prints whatever
        // printCondition is set to.
        String conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_ALWAYS_MSG);
        if (conditionMsg == null) {
            conditionMsg = "";
        } else {
            conditionMsg = conditionMsg + SEPERATOR;
        }
        String classNameMsg = className + SEPERATOR;
        if (className.length() == 0) {
            classNameMsg = "";
        }
        String methodNameMsg = methodName + SEPERATOR;
        if (methodName.length() == 0) {
            methodNameMsg = "";
        }

        // -----------------------------------------
        // if printing with no Class or Method
        // -----------------------------------------
        if (noClassOrMethod) {
            classNameMsg = "";
            methodNameMsg = "";
        }

        // No expected or actual parts are added on this path. The call always returns true,
        // because PrintMessage always returns true.
        return (
                PrintMessage(timeStamp
                + prefixMsg
                + conditionMsg
                + classNameMsg
                + methodNameMsg
                + userMessage
        ));
    }

    /**
     * Prints the passed in message to the output stream, or to System.err
     * when no output stream is set
     *
     * @param assertMessage message to print
     * @return always true, the message was printed
     */
    private static final synchronized boolean PrintMessage(String assertMessage) {
        // With no writer set, output goes to System.err. Calling SetOutput(null) returns to that
        // behaviour.
        if (output == null) {
            System.err.println(assertMessage);
        } else {
            // The method is synchronized on the class, so whole lines from different threads do
            // not interleave within this writer. The flush policy is whatever the supplied
            // PrintWriter was created with.
            output.println(assertMessage);
        }
        return (true);
    }

    /**
     * The test class constants
     */
    private static final String TEST_CLASS = ASSERT_CLASS;
    private static final String TEST_METHOD = "testClass";
    private static final String TEST_MESSAGE_1 = "test message 1";
    private static final String TEST_MESSAGE_2 = "test message 2";
    private static final String TEST_MESSAGE_3 = "test message 3";
    private static final String TEST_MESSAGE_4 = "test message 4";
    private static final String TEST_MESSAGE_NOT_PRINTED
            = "test message that should not print";

    /**
     * Unit tests
     */
    public static void main(java.lang.String[] args) {
        testRun();
    }

    /**
     * Unit tests
     */
    public static void testRun() {
        java.io.ByteArrayOutputStream testStream
                = new java.io.ByteArrayOutputStream();
        // Autoflush is on, so each println reaches testStream immediately and toString() sees
        // every line.
        SetOutput(new java.io.PrintWriter(testStream, true));

        // -----------------------------
        // Test print_if_true
        // -----------------------------
        SetPrintCondition(PRINT_IF_TRUE);
        // Under PRINT_IF_TRUE a true flag prints.
        Error(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_1);
        // Equal values give a true flag, so this line prints with the expected and actual parts.
        Error(true, true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_1);
        Warning(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_2);
        // A false flag under PRINT_IF_TRUE prints nothing.
        Error(false, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_NOT_PRINTED);

        // -----------------------------------
        // Test print_if_false pre and post
        // -----------------------------------
        SetPrintCondition(PRINT_IF_FALSE);
        // A true precondition under PRINT_IF_FALSE prints nothing and returns false, so this block
        // is skipped.
        if (PreCondition(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_3)) {
            SetPrintCondition(PRINT_ALWAYS);
            PreCondition(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_3);
        }
        // A false postcondition under PRINT_IF_FALSE prints.
        PostCondition(false, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_4);
        SetPrintCondition(PRINT_ALWAYS);
        // PRINT_ALWAYS prints even though the flag is true.
        PostCondition(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_4);

        // This holds every line written since SetOutput, each one starting with its date.
        String actualResult = testStream.toString();

        String[] expectedResult = new String[5];
        expectedResult[0]
                = msgs.getMessage(ASSERT_CLASS, ERROR_MESSAGE)
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG)
                + SEPERATOR
                + TEST_CLASS
                + SEPERATOR
                + TEST_METHOD
                + SEPERATOR
                + TEST_MESSAGE_1;

        // -------------------------------------------------------------
        // The second time it will have additional expected/actual info.
        // -------------------------------------------------------------
        expectedResult[1]
                = msgs.getMessage(ASSERT_CLASS, ERROR_MESSAGE)
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG)
                + SEPERATOR
                + TEST_CLASS
                + SEPERATOR
                + TEST_METHOD
                + SEPERATOR
                + TEST_MESSAGE_1
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, EXPECTED)
                + " true"
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, ACTUAL)
                + " true";
        expectedResult[2]
                = msgs.getMessage(ASSERT_CLASS, WARNING_MESSAGE)
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG)
                + SEPERATOR
                + TEST_CLASS
                + SEPERATOR
                + TEST_METHOD
                + SEPERATOR
                + TEST_MESSAGE_2;
        expectedResult[3]
                = msgs.getMessage(ASSERT_CLASS, POSTCONDITION_MESSAGE)
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, PRINT_IF_FALSE_MSG)
                + SEPERATOR
                + TEST_CLASS
                + SEPERATOR
                + TEST_METHOD
                + SEPERATOR
                + TEST_MESSAGE_4;
        expectedResult[4]
                = msgs.getMessage(ASSERT_CLASS, POSTCONDITION_MESSAGE)
                + SEPERATOR
                + msgs.getMessage(ASSERT_CLASS, PRINT_ALWAYS_MSG)
                + SEPERATOR
                + TEST_CLASS
                + SEPERATOR
                + TEST_METHOD
                + SEPERATOR
                + TEST_MESSAGE_4;

        // Each captured line is its date, a separator, then the expected text.
        String[] actualLines = actualResult.split("\\R");
        for (int i = 0; i < expectedResult.length; i++) {
            String actualLine = i < actualLines.length ? actualLines[i] : "";
            if (actualLine.endsWith(SEPERATOR + expectedResult[i])) {
                System.out.println("test " + (i + 1) + " passed");
            } else {
                System.out.println("test " + (i + 1) + " failed, expected: " + expectedResult[i]
                        + " printed: " + actualLine);
            }
        }
    }

    /**
     * Method named by TEST_METHOD in the unit tests
     */
    private void testClass() {}

}
