package com.dradera.utils.passert;

import com.jalleria.concerto.utils.international.Messages;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * An assertion class to provide a common assertion format. The provided
 * assertion management is to ensure that the same six pieces of data are
 * decoded for the "assert" message:
 * <ul>
 * <li>The assertion prefix (precondition, postcondition, error or warning)</li>
 * <li>The assertion condition (has the assertion executed, and does it print)</li>
 * <li>The date/time</li>
 * <li>The class name (where the assertion comes from)</li>
 * <li>The method name (where the assertion was invoked from)</li>
 * <li>The supplied assert message (just a test describing what's being
 * asserted)</li>
 * </ul>
 */

public abstract class Printassert {
	private static final String ERROR_MESSAGE = "error";
	private static final String WARNING_MESSAGE = "warning";
	private static final String PRECONDITION_MESSAGE = "precondition";
	private static final String POSTCONDITION_MESSAGE = "postcondition";
	private static final String EXPECTED = "expected";
	private static final String ACTUAL = "actual";
	private static final String PRINT_IF_TRUE_MSG = "if_true";
	private static final String PRINT_IF_FALSE_MSG = "if_false";
	private static final String PRINT_ALWAYS_MSG = "always";
	private static final String SEPERATOR = ", ";
	private static final String ASSERT_CLASS = "com.dradera.utils.passert.Assert";

	public static final int PRINT_IF_TRUE = 0;
	public static final int PRINT_IF_FALSE = 1;
	public static final int PRINT_ALWAYS = 2;
	public static final int PRINT_NEVER = 3;

	/**
	 * When set to true, the class/method doesn't get printed.
	 */
	public static boolean noClassOrMethod = false;

	// Defaults.
	private static PrintWriter output = null; // Unless set by a ref.
	/**
	 * With the default, only failed checks are reported.
	 */
	private static int printCondition = PRINT_IF_FALSE; // Exclude good.

	// Locale-based (haha) translation.
	private static Messages msgs = new Messages();

	/**
	 * Allows the user to establish the output stream to use for printing the
	 * messages.
	 * 
	 * @param output
	 *            the stream to print the resulting message to.
	 */
	public static final void SetOutput(PrintWriter output) {
		// The writer is shared by every caller in the JVM. Passing null reverts to System.err.
		Printassert.output = output;
	}

	/**
	 * Provides the current output stream in use for printing the messages.
	 * 
	 * @return the stream to print the resulting message to (could be null).
	 */
	public static final PrintWriter GetOutput() {
		return output;
	}

	/**
	 * Allows the user to control the type of message returned.
	 * 
	 * @param printCondition
	 *            the condition under which a message is printed. Used internall
	 *            to determine whether a message should be printed. Uses the
	 *            PRINT_ defines, which are used as enum alternatives.
	 */
	public static final void SetPrintCondition(int printCondition) {
		// Expects one of the PRINT_ constants. Other values silence conditional assertions but not
		// the unconditional Error and Warning calls.
		Printassert.printCondition = printCondition;
	}

	/**
	 * Provides the current level at which Errors are generated.
	 * 
	 * @return the current condition under which a message is printed.
	 */
	public static final int GetPrintCondition() {
		return printCondition;
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * theClass and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true, as the message is always printed.
	 */
	public static final boolean Error(Object theClass, String methodName,
			String userMessage) {
		// Prints whatever printCondition is set to.
		return CreateMessageAndPrint(ERROR_MESSAGE, theClass, methodName,
				userMessage);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to check a condition given.
	 * 
	 * theClass and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param printingFlag
	 *            the pass/fail information to decide to print the message or
	 *            not.
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(boolean printingFlag, Object theClass,
			String methodName, String userMessage) {
		// The caller supplies the pass or fail outcome directly, with no expected or actual text.
		return CreateMessage(printingFlag, ERROR_MESSAGE, theClass, methodName,
				userMessage, null, null);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two boolean conditions, and where different to
	 * print an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(boolean expected, boolean actual,
			Object classRef, String methodName, String userMessage) {
		// Comparing boolean values prints them as "true" or "false" after the localized "expected"
		// and "actual" words.
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two char conditions, and where different to print
	 * an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(char expected, char actual,
			Object classRef, String methodName, String userMessage) {
		// The char is appended as a character, not as its numeric code.
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two byte conditions, and where different to print
	 * an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(byte expected, byte actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two short conditions, and where different to
	 * print an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(short expected, short actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two int conditions, and where different to print
	 * an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(int expected, int actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two long conditions, and where different to print
	 * an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(long expected, long actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two float conditions, and where different to
	 * print an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(float expected, float actual,
			Object classRef, String methodName, String userMessage) {
		// Uses primitive ==, so NaN never matches even itself and counts as a failure, while 0.0f
		// and -0.0f count as equal. There is no tolerance.
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two double conditions, and where different to
	 * print an error explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(double expected, double actual,
			Object classRef, String methodName, String userMessage) {
		// Uses the same exact == comparison as the float version: NaN always fails and there is no
		// tolerance, so values that differ only by rounding fail.
		return CreateMessage(expected == actual, ERROR_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as an error) information that is of no consequence
	 * whether the system can continue. Actual error conditions should be raised
	 * with an Exception.
	 * 
	 * This is used to compare two objects conditions, and where different to
	 * print an error explaining the difference.
	 * 
	 * theClass and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Error(Object expected, Object actual,
			Object theClass, String methodName, String userMessage) {
		// Compares with equals(), not identity, and accepts two nulls as equal.
		return CompareObjects(expected, actual, ERROR_MESSAGE, theClass,
				methodName, userMessage);
	}

	/**
	 * This is used to print (as an warning) information that is of some
	 * significance but consequence whether the system can continue.
	 * 
	 * theClass and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true, as the message is always printed.
	 */
	public static final boolean Warning(Object theClass, String methodName,
			String userMessage) {
		return CreateMessageAndPrint(WARNING_MESSAGE, theClass, methodName,
				userMessage);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance, but of no consequence whether the system can continue.
	 * 
	 * This is used to check a condition given.
	 * 
	 * theClass and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param printingFlag
	 *            the pass/fail information to decide to print the message or
	 *            not.
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(boolean printingFlag, Object theClass,
			String methodName, String userMessage) {
		return CreateMessage(printingFlag, WARNING_MESSAGE, theClass,
				methodName, userMessage, null, null);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two boolean conditions, and where different to
	 * print a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(boolean expected, boolean actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two char conditions, and where different to print
	 * a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(char expected, char actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two byte conditions, and where different to print
	 * a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(byte expected, byte actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two short conditions, and where different to
	 * print a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(short expected, short actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two int conditions, and where different to print
	 * a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(int expected, int actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two long conditions, and where different to print
	 * a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(long expected, long actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two float conditions, and where different to
	 * print a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(float expected, float actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two double conditions, and where different to
	 * print a warning explaining the difference.
	 * 
	 * classRef and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param classRef
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(double expected, double actual,
			Object classRef, String methodName, String userMessage) {
		return CreateMessage(expected == actual, WARNING_MESSAGE, classRef,
				methodName, userMessage,
				msgs.getMessage(ASSERT_CLASS, EXPECTED) + " " + expected,
				msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual);
	}

	/**
	 * This is used to print (as a warning) information that is of some
	 * significance but of no consequence whether the system can continue.
	 * 
	 * This is used to compare two objects conditions, and where different to
	 * print a warning explaining the difference.
	 * 
	 * theClass and methodName are used to provide the origin of the warning to
	 * user programs.
	 * 
	 * @param expected
	 *            the expected value.
	 * @param actual
	 *            the actual value.
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean Warning(Object expected, Object actual,
			Object theClass, String methodName, String userMessage) {
		return CompareObjects(expected, actual, WARNING_MESSAGE, theClass,
				methodName, userMessage);
	}

	/**
	 * This is used to print preconditions that should always be satisfied, but
	 * wouldn't want to cause a program to terminate as a result.
	 * 
	 * theClass and methodName are used to provide the name of the object and
	 * the method that is under test.
	 * 
	 * Conditions are presumed to be with respect to incoming parameters.
	 * 
	 * @param printingFlag
	 *            the pass/fail information to decide to print the message or
	 *            not.
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean PreCondition(boolean printingFlag,
			Object theClass, String methodName, String userMessage) {
		// printingFlag true means the precondition held. Under the default mode only false prints.
		return CreateMessage(printingFlag, PRECONDITION_MESSAGE, theClass,
				methodName, userMessage, null, null);
	}

	/**
	 * This is used to print postconditions that should always be satisfied, but
	 * wouldn't want to cause a program to terminate as a result.
	 * 
	 * theClass and methodName are used to provide the name of the object and
	 * the method that is under test.
	 * 
	 * Conditions are presumed to be with respect to outgoing parameters or
	 * internural state.
	 * 
	 * @param printingFlag
	 *            the pass/fail information to decide to print the message or
	 *            not.
	 * @param theClass
	 *            either the class invoking the assertion or the object invoking
	 *            the assertion.
	 * @param methodName
	 *            the method from which the assertion is being invoked.
	 * @param userMessage
	 *            message to provided by the user.
	 * @return true if the message was printed, false otherwise.
	 */
	public static final boolean PostCondition(boolean printingFlag,
			Object theClass, String methodName, String userMessage) {
		return CreateMessage(printingFlag, POSTCONDITION_MESSAGE, theClass,
				methodName, userMessage, null, null);
	}

	// A consistent way of comparing objects.
	private static final boolean CompareObjects(Object expected, Object actual,
			String prefixMessage, Object theClass, String methodName,
			String userMessage) {
		// Both null counts as a match, exactly one null counts as a mismatch, and otherwise
		// expected.equals(actual) decides. Either way, equals is never called on a null reference.
		int expectedLength;
		int actualLength;
		boolean printingFlag;

		// Generate safe representations of the nominal values.
		expectedLength = 0;
		// The length is the length of toString(), and 0 for null. For example, "abc" prints as
		// "abc (3)" and null prints as "null (0)". The length separates values whose printed forms
		// look alike, such as strings with trailing spaces.
		if (expected != null)
			expectedLength = expected.toString().length();

		actualLength = 0;
		if (actual != null)
			actualLength = actual.toString().length();

		// Work out if success or not.
		if ((expected == null) && (actual == null)) {
			printingFlag = true;
		} else {
			if ((expected != null) && (actual != null))
				printingFlag = expected.equals(actual);
			else
				// One or the other is null.
				printingFlag = false;
		}

		// Each of the expected and actual parts begins with a newline, so they land on their own
		// lines after the ", " separator.
		return CreateMessage(
				printingFlag,
				prefixMessage,
				theClass,
				methodName,
				userMessage,
				"\n" + msgs.getMessage(ASSERT_CLASS, EXPECTED) + " "
						+ expected + " (" + expectedLength + ")",
				"\n" + msgs.getMessage(ASSERT_CLASS, ACTUAL) + " " + actual
						+ " (" + actualLength + ")");
	}

	// And their message counterparts.
	private static final boolean CreateMessage(boolean printingFlag,
			String prefixMessage, Object theClass, String methodName,
			String userMessage, String expectedMessage, String actualMessage) {
		String prefixMsg;
		String conditionMsg;
		String timeStamp;
		String className;
		String classNameMsg;
		String methodNameMsg;

		// Allow for a change in report at run-time.
		if (printCondition == PRINT_NEVER)
			return false;

		// A null theClass throws NullPointerException here; a String is taken as the class name
		// itself rather than reported as java.lang.String.
		className = theClass.getClass().getName();
		// In case just a string is passed.
		if (theClass instanceof String)
			className = (String) theClass;

		// The expected and actual parts carry their own leading separator, so plain condition
		// overloads that pass null end the line at the user message.
		if (expectedMessage == null)
			expectedMessage = "";
		else
			expectedMessage = SEPERATOR + expectedMessage;

		if (actualMessage == null)
			actualMessage = "";
		else
			actualMessage = SEPERATOR + actualMessage;

		// The field order is fixed: timestamp, prefix, condition, class, method, user message,
		// expected, actual. For example: "<date>, error, if_false, MyClass, run, bad size,
		// expected 3, actual 4", with the prefix and condition words coming from the message
		// lookup.
		Date date = new Date();
		timeStamp = date.toString() + SEPERATOR;
		prefixMsg = msgs.getMessage(ASSERT_CLASS, prefixMessage) + SEPERATOR;
		if (prefixMsg == null)
			prefixMsg = "";

		classNameMsg = className + SEPERATOR;
		if (className.length() == 0)
			classNameMsg = "";

		// A null methodName throws NullPointerException at length(); an empty one drops the method
		// field together with its separator.
		methodNameMsg = methodName + SEPERATOR;
		if (methodName.length() == 0)
			methodNameMsg = "";

		// Suppress the class and method names if requested.
		if (noClassOrMethod) {
			classNameMsg = "";
			methodNameMsg = "";
		}

		// Against any real succeed/fail conditions.
		if (printCondition == PRINT_ALWAYS) {
			conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_ALWAYS_MSG);
			if (conditionMsg == null)
				conditionMsg = "";
			else
				conditionMsg = conditionMsg + SEPERATOR;

			return PrintMessage(timeStamp + prefixMsg + conditionMsg
					+ classNameMsg + methodNameMsg + userMessage
					+ expectedMessage + actualMessage);
		}

		// printingFlag true means the check passed (for the comparing overloads, expected equals
		// actual). Under PRINT_IF_TRUE only passes print; a failing check falls through and
		// returns false.
		if ((printCondition == PRINT_IF_TRUE) && printingFlag) {
			conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG);
			if (conditionMsg == null)
				conditionMsg = "";
			else
				conditionMsg = conditionMsg + SEPERATOR;

			return PrintMessage(timeStamp + prefixMsg + conditionMsg
					+ classNameMsg + methodNameMsg + userMessage
					+ expectedMessage + actualMessage);
		}

		// This is the default mode: only failed checks print, so Error(1, 2, ...) prints and
		// Error(2, 2, ...) does not.
		if ((printCondition == PRINT_IF_FALSE) && !printingFlag) {
			conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_IF_FALSE_MSG);
			if (conditionMsg == null)
				conditionMsg = "";
			else
				conditionMsg = conditionMsg + SEPERATOR;

			return PrintMessage(timeStamp + prefixMsg + conditionMsg
					+ classNameMsg + methodNameMsg + userMessage
					+ expectedMessage + actualMessage);
		}

		// We didn't print the assertion ! hurrah.
		return false;
	}

	/**
	 * A version of CreateMessage that doesn't print a condition. or need too.
	 * i.e. the method just wants a message printed, not conditioned out..
	 * 
	 * @param prefixMessage
	 *            to print to describe why the printed message => warning,
	 *            error..
	 * @param theClass
	 *            to print the "calling" (I use that word loosely) class.
	 * @param methodName
	 *            the method that is invoking this method. Again users will use
	 *            the term "calling class".
	 * @param userMessage
	 *            Which message to print against any conditions.
	 * @return true, as the message is always printed.
	 */
	private static final boolean CreateMessageAndPrint(String prefixMessage,
			Object theClass, String methodName, String userMessage) {
		String prefixMsg;
		String conditionMsg;
		String timeStamp;
		String className;
		String classNameMsg;
		String methodNameMsg;

		// This path never consults printCondition, so Error and Warning without a flag print even
		// under PRINT_NEVER, and always return true.
		className = theClass.getClass().getName();
		// In case just a string is passed.
		if (theClass instanceof String)
			className = (String) theClass;

		Date date = new Date();
		timeStamp = date.toString() + SEPERATOR;
		prefixMsg = msgs.getMessage(ASSERT_CLASS, prefixMessage) + SEPERATOR;
		if (prefixMsg == null)
			prefixMsg = "";
		// The condition word is always the "always" text, because these messages are
		// unconditional.
		conditionMsg = msgs.getMessage(ASSERT_CLASS, PRINT_ALWAYS_MSG);
		if (conditionMsg == null)
			conditionMsg = "";
		else
			conditionMsg = conditionMsg + SEPERATOR;

		classNameMsg = className + SEPERATOR;
		if (className.length() == 0)
			classNameMsg = "";
		methodNameMsg = methodName + SEPERATOR;
		if (methodName.length() == 0)
			methodNameMsg = "";

		// Suppress the class and method names if requested.
		if (noClassOrMethod) {
			classNameMsg = "";
			methodNameMsg = "";
		}

		return PrintMessage(timeStamp + prefixMsg + conditionMsg
				+ classNameMsg + methodNameMsg + userMessage);
	}

	/**
	 * Complete and safe printing, returning true in case the client decides to
	 * refine the test response in some way.
	 * 
	 * @param assertMessage
	 *            the actual "assert" message to print.
	 * @return true - just in case the caller wants to "do" something with this.
	 */
	private static final synchronized boolean PrintMessage(String assertMessage) {
		// Locks on the Printassert class, so whole lines from concurrent callers do not
		// interleave. A null output sends text to System.err so the message is not dropped.
		if (output == null)
			// To prevent having a message lost because the output hasn't be set.
			System.err.println(assertMessage);
		else
			output.println(assertMessage);

		// Return true just in case this is an in-situ assertion.
		return true;
	}

	/**
	 * Entry point that runs the self test.
	 */
	public static void main(String []args){
		testRun();
	}

	/**
	 * Re-direct the assert printing to a buffer, and with the default
	 * conditions set simply print each of the assert method types and what is
	 * expected from them.
	 * 
	 * Essentially, it demonstrates the APIs.
	 */
	public static void testRun() {
		// Redirect the assert calls.
		ByteArrayOutputStream testStream;

		testStream = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches testStream before it is read back.
		SetOutput(new PrintWriter(testStream, true));

		// Set it up the way to gather the facts we want to test.
		SetPrintCondition(PRINT_IF_TRUE);

		// Based solely on the condition
		Error(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_1);
		// Based on the outcome.
		Error(true, true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_1);
		// Under PRINT_IF_TRUE this passing warning prints, and the following Error(false, ...)
		// does not.
		Warning(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_2);
		// This shouldn't print !
		Error(false, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_NOT_PRINTED);

		SetPrintCondition(PRINT_IF_FALSE);

		// Under PRINT_IF_FALSE a passing precondition prints nothing and returns false, so this
		// block is skipped.
		if (PreCondition(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_3)) {
			SetPrintCondition(PRINT_ALWAYS);
			PreCondition(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_3);
		}
		// This prints because the flag is false under PRINT_IF_FALSE.
		PostCondition(false, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_4);

		// The last call prints despite passing, because PRINT_ALWAYS ignores the flag.
		SetPrintCondition(PRINT_ALWAYS);
		PostCondition(true, TEST_CLASS, TEST_METHOD, TEST_MESSAGE_4);

		// Now we can test the content.
		String content = testStream.toString();

		// The set of expected returns. The final test message will differ
		// because the outcomes (true/false)
		// will be the opposite.
		String[] expectedResult = {
				msgs.getMessage(ASSERT_CLASS, ERROR_MESSAGE) + SEPERATOR
						+ msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG)
						+ SEPERATOR + TEST_CLASS + SEPERATOR
						+ TEST_METHOD + SEPERATOR + TEST_MESSAGE_1,
				msgs.getMessage(ASSERT_CLASS, ERROR_MESSAGE) + SEPERATOR
						+ msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG)
						+ SEPERATOR + TEST_CLASS + SEPERATOR
						+ TEST_METHOD + SEPERATOR + TEST_MESSAGE_1 + SEPERATOR
						+ msgs.getMessage(ASSERT_CLASS, EXPECTED) + " true"
						+ SEPERATOR + msgs.getMessage(ASSERT_CLASS, ACTUAL)
						+ " true",
				msgs.getMessage(ASSERT_CLASS, WARNING_MESSAGE) + SEPERATOR
						+ msgs.getMessage(ASSERT_CLASS, PRINT_IF_TRUE_MSG)
						+ SEPERATOR + TEST_CLASS + SEPERATOR
						+ TEST_METHOD + SEPERATOR + TEST_MESSAGE_2,
				msgs.getMessage(ASSERT_CLASS, POSTCONDITION_MESSAGE) + SEPERATOR
						+ msgs.getMessage(ASSERT_CLASS, PRINT_IF_FALSE_MSG)
						+ SEPERATOR + TEST_CLASS + SEPERATOR
						+ TEST_METHOD + SEPERATOR + TEST_MESSAGE_4,
				msgs.getMessage(ASSERT_CLASS, POSTCONDITION_MESSAGE) + SEPERATOR
						+ msgs.getMessage(ASSERT_CLASS, PRINT_ALWAYS_MSG)
						+ SEPERATOR + TEST_CLASS + SEPERATOR
						+ TEST_METHOD + SEPERATOR + TEST_MESSAGE_4 };

		// Each captured line is its date, a separator, then the expected text.
		String[] actualLines = content.split("\\R");
		for (int i = 0; i < expectedResult.length; i++) {
			String actualLine = i < actualLines.length ? actualLines[i] : "";
			if (actualLine.endsWith(SEPERATOR + expectedResult[i]))
				System.out.println("test " + (i + 1) + " passed");
			else
				System.out.println("test " + (i + 1) + " failed, expected: "
						+ expectedResult[i] + " printed: " + actualLine);
		}
	}

	// Test facts.
	private static final String TEST_CLASS = "com.dradera.utils.passert.Assert";
	/**
	 * Names the empty testClass method below.
	 */
	private static final String TEST_METHOD = "testClass";
	private static final String TEST_MESSAGE_1 = "test message 1";
	private static final String TEST_MESSAGE_2 = "test message 2";
	private static final String TEST_MESSAGE_3 = "test message 3";
	private static final String TEST_MESSAGE_4 = "test message 4";

	private static final String TEST_MESSAGE_NOT_PRINTED = "test message that should not print";

	/**
	 * Method named by the self test as the method under test.
	 */
	private void testClass() {
	}
}
