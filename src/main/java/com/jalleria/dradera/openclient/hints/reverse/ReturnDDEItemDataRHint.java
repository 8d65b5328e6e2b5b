package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Reverse hint returning DDE item data to the server.
 * 
 */
public class ReturnDDEItemDataRHint implements IRHint {
	/** The NAME. */
	public static final String NAME = "ReturnDDEItemDataRHint";

	/** The REQUEST_IDENTIFIER. */
	public static final String REQUEST_IDENTIFIER = "requestIdentfier";

	/** The ENCODING_METHOD. */
	public static final String ENCODING_METHOD = "encodinMethod";

	/** The ENCODED_BLOCK. */
	public static final String ENCODED_BLOCK = "encodedBlock";

	/**
	 * Field names keep their spelling to match the property-name constants above.
	 */
	private int requestIdentfier;

	private EEncodingMethod encodinMethod;

	private String[] encodedBlock;

	/* No public constructor. */
	ReturnDDEItemDataRHint() {    	
	}

	/**
	 * @return the encodedBlock
	 */
	public String[] getEncodedBlock() {
		// Returns the stored array itself and not a copy, so changes the caller makes alter what
		// gets serialised.
		return encodedBlock;
	}

	/**
	 * @return the encodinMethod
	 */
	public EEncodingMethod getEncodingMethod() {
		return encodinMethod;
	}

	/**
	 * @return the requestIdentfier
	 */
	public int getRequestIdentfier() {
		return requestIdentfier;
	}
	
	/**
	 * Instantiates a new ReturnDDEItemDataRHint.
	 * 
	 * @param requestIdentfier the request identifier
	 * @param encodinMethod the encoding method
	 * @param encodedBlock the encoded block
	 */
	public ReturnDDEItemDataRHint(final int requestIdentfier, 
			final EEncodingMethod encodinMethod, String[] encodedBlock) {
		this.requestIdentfier = requestIdentfier;
		this.encodinMethod = encodinMethod;
		this.encodedBlock = encodedBlock;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void accept(final IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);
	}

}
