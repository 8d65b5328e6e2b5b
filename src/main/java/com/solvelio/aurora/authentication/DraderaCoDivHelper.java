package com.solvelio.aurora.authentication;

import com.solvelio.aurora.session.IdentityManager;

import java.util.Hashtable;

/**
 * Reads an operator principal name of the form {@code operatorId@coDiv} (or just
 * {@code operatorId}) and builds the operator parameters of the kernel tasks from it. An empty
 * codiv means the operator may work in several codivs.
 */
public class DraderaCoDivHelper {

	public static final String OPERATOR_ID = "operatorId";
	public static final String CODIV = "coDiv";
	public static final String MULTI_CODIV = "multiCoDivEnabled";
	private static final String SEPARATOR = "@";
	private static final String YES = "Y";
	private static final String NO = "N";
	private static final String EMPTY_STR = "";

	private final String operatorId;
	private final String coDiv;

	public DraderaCoDivHelper(String principalName) {
		// Splits at the first '@' only: "op@a@b" gives operatorId "op" and coDiv "a@b". A null
		// principalName throws NullPointerException.
		int at = principalName.indexOf(SEPARATOR);
		operatorId = at < 0 ? principalName : principalName.substring(0, at);
		// No '@', or a trailing one as in "op@", leaves coDiv empty, which getAsParams reports as
		// a multi-codiv operator.
		coDiv = at < 0 ? EMPTY_STR : principalName.substring(at + 1);
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getCoDiv() {
		return coDiv;
	}

	/**
	 * @param withMultiCoDiv also send whether the operator is a multi-codiv operator
	 * @return operatorId and coDiv (and multiCoDivEnabled)
	 */
	public Hashtable<String, String> getAsParams(boolean withMultiCoDiv) {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put(OPERATOR_ID, operatorId);
		params.put(CODIV, coDiv);
		if (withMultiCoDiv) {
			params.put(MULTI_CODIV, EMPTY_STR.equals(coDiv) ? YES : NO);
		}
		return params;
	}

	/**
	 * @return operatorId, the operator's current coDiv and multiCoDivEnabled
	 */
	public static Hashtable<String, String> GetParams(IdentityManager im) {
		Hashtable<String, String> params = new Hashtable<String, String>();
		// Hashtable rejects null values, so a null operator id throws NullPointerException here.
		params.put(OPERATOR_ID, im.getId());
		String current = im.getOperatorDetails().getCurrentCodiv();
		// A null current codiv is sent as empty so the Hashtable does not throw.
		params.put(CODIV, current != null ? current : EMPTY_STR);
		// Unlike getAsParams, the multi-codiv flag comes from the operator details, not from an
		// empty coDiv.
		params.put(MULTI_CODIV, GetMultiCodivTaskParam(im));
		return params;
	}

	/**
	 * @return "Y" for a multi-codiv operator, else "N"
	 */
	public static String GetMultiCodivTaskParam(IdentityManager im) {
		return im.getOperatorDetails().isMultiCodiv() ? YES : NO;
	}
}
