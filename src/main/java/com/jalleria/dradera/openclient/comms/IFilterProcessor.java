package com.jalleria.dradera.openclient.comms;

public interface IFilterProcessor 
{
	/**
	 * Filter the buffer according to this filter type.
	 * @param buffer
	 * @param offset
	 * @param len
	 * @throws FilterException
	 */

	public void filterBytes(byte[] buffer, int offset, int len) throws FilterException;

	/**
	 * Retrieve filtered data
	 * @param max
	 * The max number of bytes to return
	 * @return
	 * byte array of filtered data
	 */

	public byte[] getFilteredBytes(int max);

}
