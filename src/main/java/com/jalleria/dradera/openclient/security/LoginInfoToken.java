package com.jalleria.dradera.openclient.security;

import java.util.StringTokenizer;

public final class LoginInfoToken {

	// **********************************************************************
	// Constants
	// **********************************************************************

	protected static int TOKEN_VERSION = 0x0100;
	
	protected static final int TIME_STAMP = 'T';

	protected static final int VERSION = 'V';
	
	protected static final int USERNAME = 'U';

	protected static final int PASSWORD = 'P';

	protected static final int STATIONNAME = 'S';

	protected static final int ENVIRONMENT = 'E';

	protected static final int CMDLINE = 'C';

	// **********************************************************************
	// Fields
	// **********************************************************************

	protected int version = TOKEN_VERSION;

	protected int stamp = 0;

	protected String username = "";

	protected String password = "";

	protected String stationName = "";

	protected String environment = "";

	protected String commandLine = "";

	// Used to scramble the token data
	private static char[] scrambleTable = {

	};

	/**
	 * This is used to turn the login Token into its constituent parts. The
	 * input string should follow the format:
	 * 
	 * T<data>\n V<data>\n etc...
	 * 
	 * @param seedToken
	 *            String to be decrypted and used to initialize the
	 *            LoginInfoToken. Should be the same as what generateToken is
	 *            called on. See also - LoginInfoToken.getcleartext( ).
	 */
	public LoginInfoToken(final String seedToken) {

		String clearText = getcleartext(seedToken);

		parse(clearText);

	}

	public void setVersion(final int version) {

		this.version = version;

	}

	public void setVersion(final String version) {

		Integer i = new Integer(version);

		setVersion(i.intValue());

	}

	public void setStamp(final int stamp) {

		this.stamp = stamp;

	}

	public void setStamp(final String stamp) {

		Integer i = new Integer(stamp);

		setStamp(i.intValue());

	}

	public void setUsername(final String username) {

		this.username = username;

	}

	public void setPassword(final String password) {

		this.password = password;

	}

	public void setStationName(final String stationName) {

		this.stationName = stationName;

	}

	public void setEnvironment(final String environment) {

		this.environment = environment;

	}

	public void setCommandLine(final String commandLine) {

		this.commandLine = commandLine;

	}

	public int getVersion() {

		return version;

	}

	public int getStamp() {

		return stamp;

	}

	public String getUsername() {

		return username;

	}

	public String getPassword() {

		return password;

	}

	public String getStationName() {

		return stationName;

	}

	public String getEnvironment() {

		return environment;

	}

	public String getCommandLine() {

		return commandLine;

	}

	/**
	 * Creates a integer hash for a specified string based on the hash table
	 * scrambleTable.
	 * 
	 * @param s
	 *            String to be hashed.
	 * @return An integer representing the hash.
	 */
	protected int hash(final String s) {

		int rv = 0;

		for (int n = 0; n < s.length(); ++n) {

			rv = scrambleTable[(rv ^ s.charAt(n))];

		}

		return rv;

	}

	/**
	 * Scrambles a specific string (s) based on seed hash (h) using the
	 * scrambleTable.
	 * 
	 * @param h
	 *            Int represting the seed hash.
	 * @param s
	 *            String to be scrambled.
	 * @return A scrambled String.
	 */
	protected String enscramble(int h, final String s) {

		int n = 0;

		String rv = "";

		h &= 0xFF;

		for (; n < s.length(); ++n) {

			int cc = s.charAt(n);

			int c = h ^ cc;

			Character newchar = new Character((char) c);

			rv = rv.concat(newchar.toString());

			h = scrambleTable[c];

		}

		return rv;

	}

	/**
	 * This takes a string s which has been scrambled using the previous
	 * enscramble and returns the clear text.
	 * 
	 * @param h
	 *            Integer represting the seed hash.
	 * @param s
	 *            A scrambled String which is to be returned to clear text.
	 * @return A String of clear text.
	 */
	protected String descramble(int h, final String s) {

		int n = 0;

		String rv = "";

		h &= 0xFF;

		for (; n < s.length(); ++n) {

			int cc = s.charAt(n);

			int c = h ^ cc;

			Character newchar = new Character((char) c);

			rv = rv.concat(newchar.toString());

			h = scrambleTable[cc];

		}

		return rv;

	}

	/**
	 * Encodes a specified string based on the ASCII character.
	 * 
	 * This function takes the high 4 bits of each character and adds them
	 * to 'a', and likewise subtracts the low 4 bits from 'z'; both resulting
	 * characters are appended to the returned String rv.
	 * 
	 * @param s1
	 *            String to be encoded.
	 * @return ASCII based encoded String.
	 */
	protected String encode(final String s1) {

		String rv = "";

		int s1len = s1.length();

		for (int n = 0; n < s1len; n++) {

			Character fc;

			Character sc;

			int cc = s1.charAt(n);

			int fcv = 0x0f & (cc >> 4);

			fc = new Character((char) (fcv + 'a'));

			int scv = 0x0f & cc;

			sc = new Character((char) ('z' - scv));

			rv = rv.concat(fc.toString() + sc.toString());

		}

		return rv;

	}

	/**
	 * Decode a string encoded with the previous encode function.
	 * 
	 * @param s1
	 *            String to be decoded.
	 * @return Decoded String.
	 */
	protected String decode(final String s1) {

		String rv = new String("");

		int rvlen = s1.length();

		for (int n = 0; n < rvlen; n += 2) {

			Character c;

			int fcv = s1.charAt(n);

			fcv = fcv - 'a';

			fcv = fcv << 4;

			int scv = 'z' - s1.charAt(n + 1);

			int cv = fcv + scv;

			c = new Character((char) cv);

			rv = rv.concat(c.toString());

		}

		return rv;

	}

	public String getcleartext(final String s) {

		String decodedString = decode(s);

		int hashValue = decodedString.charAt(0);

		String scrambledString = decodedString.substring(1);

		String clearText = descramble(hashValue, scrambledString);

		return clearText;

	}

	protected void parse(final String s) {

		StringTokenizer st = new StringTokenizer(s, "\n");

		while (st.hasMoreTokens()) {

			String curToken = st.nextToken();

			if (curToken.length() > 0) {

				int id = curToken.charAt(0);
				String data = curToken.substring(1);

				switch (id) {
					case TIME_STAMP :
						setStamp(data);
						break;
					case VERSION :
						setVersion(data);
						break;
					case USERNAME :
						setUsername(data);
						break;
					case PASSWORD :
						setPassword(data);
						break;
					case ENVIRONMENT :
						setEnvironment(data);
						break;
					case CMDLINE :
						setCommandLine(data);
						break;
					case STATIONNAME :
						setStationName(data);
						break;
				}

			}

		}

	}

	/**
	 * Generates a Token string from the current field values.
	 * 
	 * @return A Token String.
	 */
	public String generateToken() {

		StringBuffer sb = new StringBuffer();

		sb.append((char) TIME_STAMP);
		sb.append(getStamp());
		sb.append("\n");

		sb.append((char) VERSION);
		sb.append(getVersion());
		sb.append('\n');

		sb.append((char) USERNAME);
		sb.append(getUsername());
		sb.append('\n');

		sb.append((char) PASSWORD);
		sb.append(getPassword());
		sb.append('\n');

		sb.append((char) STATIONNAME);
		sb.append(getStationName());
		sb.append('\n');

		sb.append((char) ENVIRONMENT);
		sb.append(getEnvironment());
		sb.append('\n');

		sb.append((char) CMDLINE);
		sb.append(getCommandLine());
		sb.append('\n');

		String stringToScramble = sb.toString();

		int hashValue = hash(stringToScramble);

		String scrambledString = enscramble(hashValue, stringToScramble);

		String stringToEncode = (char) hashValue + scrambledString;

		String responseString = encode(stringToEncode);

		return responseString;

	}

	@Override
	public String toString() {

		return "LoginToken: version:" + version + " stamp:" + stamp
				+ " username:" + username + " password:" + password
				+ " stationName:" + stationName + " environment:" + environment
				+ " commandLine:" + commandLine;

	}

}
