package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Yes, No and Cancel reply codes
*
 */
public interface IReplyTypeVisitor {
	/**
	 * One callback per reply code.
	 */
	void yes();
	void no();
	void cancel();
}
