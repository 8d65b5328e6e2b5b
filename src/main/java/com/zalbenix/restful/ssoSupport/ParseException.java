package com.zalbenix.restful.ssoSupport;

// ---------------------------------------------------------
// CLASS: ParseException
//
// Description
//    The ParseException class is used to represent a JSON
//    text that could not be parsed into an SDO.
// ---------------------------------------------------------
public class ParseException extends Exception {

	/**
	 * Fixed because Exception is Serializable.
	 */
	private static final long serialVersionUID = 1L;

   public ParseException() {
      super();
   }

   /**
    * message is the parser's message or the error's text.
    */
   public ParseException(String message) {
      super(message);
   }
}
