package com.jalleria.dradera.openclient.hints;

/**
 * One parameter of a DLL call; its type and value are never null after construction.
 */
public class ParamDefinition {
	public static final String NAME = "ParamDefinition";
	public static final String PARAM_TYPE = "paramType";
	public static final String PARAM_LENGTH = "paramLength";
	public static final String PARAM_VALUE = "paramValue";
	private static final String EMPTY = "";
	private EParamType paramType;
	private int paramLength;
	private String paramValue;
	/**
	 * Optimized DLL Function Hint sub-structure: ParamDefinition.
	 * @param paramType - Of type {@link EParamType}.
	 * @param paramLength - Set to 0 for IN parameters. Otherwise indicates the maximum
	 * number of bytes that may be returned by the parameter.
	 * @param paramValue - Set to null for OUT parameters. Otherwise is the current
	 * string value passed into the parameter.
	 */
	public ParamDefinition(EParamType paramType, int paramLength, String paramValue) {
		// A null type defaults to IN and a null value defaults to the empty string, so callers
		// never see null.
		this.paramType = (paramType != null ? paramType : EParamType.IN);
		this.paramLength = paramLength;
		this.paramValue = (paramValue != null ? paramValue : EMPTY);
	}
	/**
	 * @return the paramType
	 */
	public EParamType getParamType() {
		return paramType;
	}
	/**
	 * @return the paramLength
	 */
	public int getParamLength() {
		return paramLength;
	}
	/**
	 * @return the paramValue
	 */
	public String getParamValue() {
		return paramValue;
	}

}
