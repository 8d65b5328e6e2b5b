package com.jalleria.dradera.openclient.util.streamdecode;

import java.nio.charset.Charset;

/**
 * Enumerates the old-style DRADERA code pages, 
 * capturing the code page ID and a Charset for that page.
 */
public enum EDraderaCodePages {
	/** Macintosh - Roman (Mac/10000) */
	MacRoman(10000),
	/** Macintosh - Greek (Mac/10006) */
	MacGreek(10006),
	/** Macintosh - Cyrillic (Mac/10007) */
	MacCyrillic(10007),
	/** Macintosh - Romanian (Mac/10010) */
	MacRomania(10010),
	/** Macintosh - Ukrainian (Mac/10017) */
	MacUkraine(10017),
	/** Macintosh - Latin II (Mac/10029) */
	MacLatin_II(10029),
	/** Macintosh - Turkish (Mac/10081) */
	MacTurkish(10081),
	/** Macintosh - Croatian (Mac/10082) */
	MacCroatian(10082),
	/** EBCDIC - Turkish Latin-5 (IBM/1026) */
	IBM_EBCDIC_Turkish_Latin_5(1026),
	/** ANSI - Central Europe (Windows/1250) */
	ANSI_Central_Europe(1250),
	/** ANSI - Cyrillic (Windows/1251) */
	ANSI_Cyrillic(1251),
	/** ANSI - Latin I (Windows/1252) */
	ANSI_Latin_I(1252),
	/** ANSI - Greek (Windows/1253) */
	ANSI_Greek(1253),
	/** ANSI - Turkish (Windows/1254) */
	ANSI_Turkish(1254),
	/** ANSI - Hebrew (Windows/1255) */
	ANSI_Hebrew(1255),
	/** ANSI - Arabic (Windows/1256) */
	ANSI_Arabic(1256),
	/** ANSI - Baltic (Windows/1257) */
	ANSI_Baltic(1257),
	/** ANSI/OEM - Vietnam */
	ANSI_OEM_Vietnam(1258),
	/** Johab */
	Johab(1361),
	/** US-ASCII (7-bit) */
	US_ASCII(20127),
	/** Russian - KOI8 */
	Russian_KOI8(20866),
	/** Ukrainian (KOI8-U) */
	Ukrainian_KOI8_U(21866),
	/** ISO 8859-1 Latin I */
	ISO_8859_1(28591),
	/** ISO 8859-2 Central Europe */
	ISO_88592_Central_Europe(28592),
	/** ISO 8859-4 Baltic */
	ISO_88594_Baltic(28594),
	/** ISO 8859-5 Cyrillic */
	ISO_88595_Cyrillic(28595),
	/** ISO 8859-7 Greek */
	ISO_88597_Greek(28597),
	/** ISO 8859-9 Latin 5 */
	ISO_88599_Latin_5(28599),
	/** ISO 8859-15 Latin 9 */
	ISO_885915_Latin_9(28605),
	/** IBM - EBCDIC - U.S./Canada (37) */
	IBM_EBCDIC_US_Canada(37),
	/** OEM - United States */
	OEM_United_States(437),
	/** IBM EBCDIC - International (500) */
	IBM_EBCDIC_International(500),
	/** Arabic (ASMO 708) */
	Arabic_Transparent_ASMO(720),
	/** Greek (DOS/437G) */
	OEM_Greek_437G(737),
	/** OEM - Baltic */
	OEM_Baltic(775),
	/** OEM - Multilingual Latin I */
	OEM_Multilingual_Latin_I(850),
	/** OEM Latin II */
	OEM_Latin_II(852),
	/** OEM - Cyrillic (primarily Russian) */
	OEM_Cyrillic(855),
	/** OEM - Turkish */
	OEM_Turkish(857),
	/** OEM - Portuguese */
	OEM_Portuguese(860),
	/** OEM - Icelandic */
	OEM_Icelandic(861),
	/** OEM - Hebrew */
	OEM_Hebrew(862),
	/** OEM - Canadian French */
	OEM_Canadian_French(863),
	/** OEM - Nordic */
	OEM_Nordic(865),
	/** OEM - Russian */
	OEM_Russian(866),
	/** OEM - Modern Greek */
	OEM_Modern_Greek(869),
	/** ANSI/OEM - Thai */
	ANSI_OEM_Thai(874),		
	/** IBM EBCDIC - Modern Greek (875) */
	IBM_EBCDIC_Modern_Greek(875),
	/** ANSI/OEM - Japanese, Shift-JIS */
	ANSI_OEM_Japanese_Shift_JIS(932),
	/** ANSI/OEM - Simplified Chinese (PRC, Singapore), GBK */
	ANSI_OEM_Simplified_Chinese_GBK(936),
	/** ANSI/OEM - Korean (Unified Hangeul Code) */
	ANSI_OEM_Korean(949),
	/** ANSI/OEM - Traditional Chinese (Taiwan, Hong Kong), Big5 */
	ANSI_OEM_Traditional_Chinese_Big5(950),
	/** Unicode (UTF-7) */
	UTF_7(65000),
	/** Unicode (UTF-8) */
	UTF_8(65001);
	
	private Charset charset;
	private int codepage;
	private String name;
	
	/**
	 * Construct instance.
	 * 
	 * @param codepage code page number
	 */
	EDraderaCodePages(int codepage) {
		this.codepage = codepage;
		// super.toString() gives the constant name, e.g. "ANSI_Latin_I", since toString is not
		// overridden.
		this.name = super.toString();		
		
		/*
		 * Get the java Charset
		 */
		//  First try to use old-fashioned windows-1252 etc style charset names
		if (Charset.isSupported("windows-"+codepage)) {
			this.charset = Charset.forName("windows-"+codepage);
		}
		// Then try to use the Enum name itself
		else if (Charset.isSupported(this.name)) {
			this.charset = Charset.forName(this.name);
		}
		//  Finally try with cp as prefix
		else if (Charset.isSupported("cp"+codepage)) {
			this.charset = Charset.forName("cp"+codepage);
		} 
		
		// The charset may stay null when the runtime supports none of the names; getCharset then
		// returns null.
		if (charset != null)
			this.name = charset.displayName(); // over-write the friendly name with the standard java charset name
		else
			this.name = "No compatible Charset Found for code page " + this.codepage + ":" + this.name;
	}
	
	/**
	 * Returns the codepage as an integer
	 * @return the codepage
	 */
	public int getCodepage() {
		return this.codepage;
	}

	/**
	 * displays a name suitable for display in, e.g, dropdown objects, 
	 * or accepted as a valid java Charset name.
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return the charset for this code page, or null if none.
	 */
	public Charset getCharset() {
		return charset;
	}
	
	/**
	 * Returns the enum which has the corresponding code page number,
	 * or null if there isn't one in our list.
	 * @param codepage
	 * @return the matching enum text or null
	 */
	public static EDraderaCodePages fromCodepage(int codepage) {
		EDraderaCodePages p = null;
		// Linear search; returns the first match, and codes are distinct in this list.
		for (EDraderaCodePages x: EDraderaCodePages.values()) {
			if (x.getCodepage()==codepage) {
				p = x; break;
			}
		}
		return p;
	}
	
	/**
	 * Returns the java Charset which most closely resembles the 
	 * DRADERA-style encoding, so new-style and old-style DRADERA encodings
	 * should result in the same Charset.  Note that this assumes that 
	 * supported java Charsets have the same interpretation as the 
	 * corresponding DRADERA ones.
	 * @param draderaEncoding
	 * @return the Charset that most closely corresponds
	 */
	public static Charset fromDRADERAEncoding(String draderaEncoding) {
		Charset cs = null;
		// first let's see whether the standard java Charset names 
		// work
		try {
			// Charset.isSupported throws on illegal names and on null; that is caught below and
			// the code-page lookup is tried.
			if (Charset.isSupported(draderaEncoding))
				cs = Charset.forName(draderaEncoding);
		} catch (RuntimeException e) {
			cs = null;
		}
		// maybe an old-style code page number or
		// windows-1252-style encoding name
		if (cs==null) {
			int codePage = -1;
			try {   // draderaEncoding may be an integer
				// A non-numeric value leaves -1, which matches no entry, so only the name checks
				// can succeed.
				codePage = Integer.parseInt(draderaEncoding);
			} catch (NumberFormatException e) { codePage = -1; }
		    for (EDraderaCodePages x: EDraderaCodePages.values()) {
		    	// Matches a code page number, a constant name or a Java charset name, ignoring
		    	// case, e.g. "1252" and "ANSI_Latin_I" both give windows-1252.
		    	if (x.getCodepage()==codePage 
		    		||	x.toString().equalsIgnoreCase(draderaEncoding)
		    		||	x.getName().equalsIgnoreCase(draderaEncoding)) {
		    		// May still give null when the matched entry has no supported charset.
		    		cs = x.getCharset();
		    		break;
		    	}
		    }
	    }
	    return cs;
	}

}
