package com.jalleria.dradera.openclient.util.streamdecode;

/**
 * Look up stream decoder. Decodes streams based on lookup table of byte to char.
 * 
 * Each byte is decoded on its own, so this is only suitable for single byte character sets.
 */
public class LookupStreamToCharDecoder extends AbstractStreamToCharDecoder implements IStreamToCharDecoder {
	char[] map;
	
	/**
	 * Set the byte to char map. The map is indexed by the unsigned byte value to obtain
	 * the decoded char.
	 * 
	 * @param map array of 256 chars
	 */
	public void setMap(char[] map) {
		this.map = map;
	}

	@Override
	public void processByte(byte b) {
		// Converts the signed byte to 0..255, e.g. byte -1 (0xFF) gives index 255.
		int index = b >= 0 ? (int) b : (256 + (int) b);	// this is why array like size of 256
		// Unmappable bytes give char 0 rather than an error.
		sink.put(map[index]);
	}
}
