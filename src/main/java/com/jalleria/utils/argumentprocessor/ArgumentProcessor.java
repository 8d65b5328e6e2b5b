package com.jalleria.utils.argumentprocessor;

/**
 * <p>
 * The <code>ArgumentProcessor</code> class is used to process command line
 * arguments.
 * The processor will process a list of arguments (i.e. those passed in via the
 * command line or in from any other String array equivalent).
 * </p>
 *
 * <p>
 * Each option char is specified in the option String as a single character,
 * optionally followed by ':' if the option takes an argument, or by '*' if the
 * option takes a compound argument of the form name=value:
 *
 * <pre>
 *            '-' or '\'           : switch chars
 *            "-o value"           : argument to option - note space before argument is optional
 *            "-ovalue"            : direct argument to option
 *            "-oname=value"       : compound argument (value assigned) to option
 * </pre>
 *
 * For example, 'ho:' indicates that options '-h' and '-o' are valid. The '-h'
 * option takes no argument, but '-o' takes the argument either directly
 * following the option or as the next argument in the list.
 * </p>
 */
public class ArgumentProcessor
{
	/**
	 * Marks an option in the option string that takes an argument, e.g. "o:" makes "-o" consume
	 * "-ovalue" or the next element.
	 */
	protected static char ARG_CHAR 		= ':';
	/**
	 * Marks an option whose argument is split at the first '=' into argument and argumentValue,
	 * e.g. "d*" with "-dkey=val".
	 */
	protected static char ARG_VALUE_CHAR = '*';
	protected static char DOUBLE_QUOTE_CHAR = '"';
	protected static char EQUALS_CHAR = '=';

	/**
	 * Each character here is a switch prefix; the default accepts both '-' and '\'.
	 */
	protected String optionsChars = "-\\";
	protected char 	option = 0;
	protected String argument = null;
	protected String argumentValue = null;
	protected String[] arguments = null;
	protected String optionString = "";
	protected int nextArgument = 0;


	/**
	 *	Create and intialise the Arg processor - needs to be initialised with
	 * the arguments and option string after creation.
	 */
	public ArgumentProcessor ()
	{
		setOptionString("");
		setArguments(null);
	}

	/**
	 *	Construct the Arg processor with the option string and arguments
	 */
	public ArgumentProcessor (String[] arguments, String optionString)
	{
		setOptionString(optionString);
		setArguments(arguments);
	}

	/**
	 *	Set the option string - indicating which options are valid and which require
		* arguments
	 */
	public void setOptionString(String optionString)
	{
		this.optionString = optionString;
	}

	/**
	 *	Get the valid options and indicators of which arguments they need (if any)
	 */
	public String getOptionString()
	{
		return optionString;
	}

	/** Sets the arguments that this Arg processor is working through
	* @param arguments - the arguments to process
	*/
	public void setArguments(String[] arguments)
	{
		this.arguments = arguments;
		// Resets the cursor so the new array is parsed from its first element.
		nextArgument = 0;
	}

	/**
	 *	Get the arguments currently being processed by the Arg Processor
	 */
	public String[] getArguments()
	{
		return arguments;
	}

	public void setOptionChars(String optionsChars)
	{
		this.optionsChars = optionsChars;
	}

	/**
	 *	Analyze the next parameter in the argument list to see if it is indeed
		*	an option parameter or not
	 * @throws InvalidOptionException object if the command line contains an invalid option
	 */
	public boolean nextParameter() throws InvalidOptionException
	{
		boolean rv = false;
		// Clears the state of the previous call so a false return leaves option 0 and argument and
		// value null.
		option = 0;
		argument = null;
		argumentValue = null;

		if ( arguments != null )
		{
			try
			{
				// Retrieve the value - if null then there are no more arguments
				String arg = arguments[nextArgument];
				if ( arg != null )
				{
					// Update the next argument - allowing for null return value
					nextArgument++;

					boolean optionPresent = false;
					try
					{
						// An empty string throws here, and a lone switch such as "-" throws at
						// charAt(1); both surface as InvalidOptionException.
						char switchChar = arg.charAt(0);
						int optionIdx = 0;
						if ( isSwitchCharacter(switchChar) == true )
						{
							char optionChar = arg.charAt(1);
							if ( isOptionCharacter(optionChar) == false )
							{
								throw new InvalidOptionException("Invalid option character: "+ arg);
							}
							// Argument options are checked before plain flags, so "-ofoo" is read
							// as option o with argument "foo" rather than rejected.
							if ( optionHasArgument(optionChar) == true )
							{
								option = optionChar;
								argument = getNextArgument(arg);
								// Found an option so set the return value to TRUE
								rv = true;
							}
							else if ( optionHasArgumentValue(optionChar) == true )
							{
								option = optionChar;
								argument = getNextArgument(arg);
								// Split the argument into its name and value (at the '=' in the arg)
								splitArgument();
								rv = true;
							}
							else if ( arg.length() == 2 )
							{
								option = optionChar;
								rv = true;
							}
							else
							{
								throw new InvalidOptionException("Invalid option: "+ arg);
							}
						}
						else
						{
							// This argument is NOT an option so needs to be returned as the main argument
							argument = arg;
							// Return TRUE to parsing loop
							rv = true;
						}
					}
					catch (StringIndexOutOfBoundsException e)
					{
						throw new InvalidOptionException("Failed to process argument:" + arg);
					}
				}
			}
			catch ( ArrayIndexOutOfBoundsException e)
			{
				// End of the list
			}
		}
		return rv;
	}

	/**
	 *	Splits up the argument into argument and value components
	 */
	protected void splitArgument()
	{
		if ( argument != null )
		{
			// Only the first '=' splits, so "a=b=c" gives argument "a" and value "b=c".
			int idxOfEq = argument.indexOf(EQUALS_CHAR);
			if ( idxOfEq != -1 )
			{
				// Split up the argument and value (if any)
				argumentValue = argument.substring(idxOfEq + 1);
				argument = argument.substring(0, idxOfEq);
			}
			else
			{
				// No '=' yields an empty value rather than null, so callers can tell a compound
				// option without a value from a non-compound one.
				argumentValue = "";
			}
		}
	}

	/**
	 * Get the argument as a direct suffix to the current option or the next argument in the list
	 */
	protected String getNextArgument(String curArg)
	{
		String argument = "";
		// Is the argument directly following the option?
		if ( curArg.length() > 2 )
		{
			// There is no space separating the argument - the rest of the current arg is the argument
			argument = curArg.substring(2);
		}
		else
		{
			// Leading space argument so return the next arg
			try
			{
				// Consumes the following element even if it starts with a switch character, so "-o
				// -h" gives o the argument "-h".
				argument = arguments[nextArgument++];
			}
			catch ( ArrayIndexOutOfBoundsException e )
			{
				// No argument found so empty
				argument = "";
			}
		}
		return argument;
	}

	/**
	 * Checks if the character is a valid switch character
	 * @param c - the character to test
	 * @return boolean TRUE if the character is a switch char. FALSE if not
	 */
	protected boolean isSwitchCharacter(char c)
	{
		return ( optionsChars.indexOf(c) != -1 );
	}

	/**
	 * Checks if the character is a one of the defined option chars
	 * @param c - the character to test
	 * @return boolean TRUE if the character is an option char. FALSE if not
	 */
	protected boolean isOptionCharacter(char c)
	{
		return ( optionString.indexOf(c) != -1 );
	}

	/** Checks if the specified option is an argument option or not
	 * @param c - the option character
	 * @return boolean indicating if the option is an argument version or not
	 */
	protected boolean optionHasArgument(char c)
	{
		return ( checkFollowingCharacter(c, ARG_CHAR));
	}

	protected boolean optionHasArgumentValue(char c)
	{
		return ( checkFollowingCharacter(c, ARG_VALUE_CHAR));
	}

	/**
	 *	Checks if the option is directly followed by a character of the currently
		*	specified type.  Used to determine for instance whether or not an option
		* takes a specified argument or not
	 */
	protected boolean checkFollowingCharacter(char first, char second)
	{
		boolean rv = false;
		// Only the first occurrence of the option character is examined; a ':' or '*' character
		// that is itself present in the option string could match here.
		int idxOfOption = optionString.indexOf(first);
		if ( idxOfOption != -1 )
		{
			try
			{
				char nextChar = optionString.charAt(idxOfOption + 1);
				if ( nextChar == second )
				{
					rv = true;
				}
			}
			catch ( StringIndexOutOfBoundsException e )
			{
				// No next column in the optionString => doesn't match
			}
		}
		return rv;
	}


	/**
	 *	Look for an option matching 'option' and return the argument for that option
	 */
	public String getOptionArgument(char option)
	{
		boolean done = false;
		// Rescans from the start each call, losing any position an in-progress nextParameter loop
		// had reached.
		nextArgument = 0;

		while ( done == false )
		{
			try
			{
				// Process the next parameter in the list
				done = ! nextParameter ();
				// NB this is in two lines so that the last parameter does not get compared
				if ( done == false )
				{
					if ( option == this.option )
					{
						// Found it - return the argument
						return argument;
					}
				}
			}

			catch ( InvalidOptionException e )
			{
				// Not interested really
			}
		}
		return null;
	}

	/**
	* Checks if the specified option was found in the argument list
	* @param option - the option to look for
	* @return TRUE if the option was found in the argument list, FALSE otherwise
	*/
	public boolean isOption(char option)
	{
		boolean rv = false;

		boolean done = false;
		// Scans the whole list from the start, so this also disturbs any in-progress nextParameter
		// loop.
		nextArgument = 0;

		while ( done == false )
		{
			try
			{
				// Process the next parameter in the list
				done = ! nextParameter ();

				// NB this is in two lines so that the last parameter does not get compared
				if ( done == false )
				{
					if ( option == this.option )
					{
						// Found the option so set the return value to TRUE
						rv = true;
					}
				}
			}
			catch ( InvalidOptionException e )
			{
				// Not interested really as only checking for the existance of an option
			}
		}
	   return rv;
	}


	/**
	 * Returns the last option matched when using nextParameter ()
	 */
	public char getOption()
	{
		return option;
	}

	/**
	 *	Returns the last argument parsed by nextParameter()
	 */
	public String getArgument()
	{
		return argument;
	}

	public String getArgumentValue()
	{
		return argumentValue;
	}
}
