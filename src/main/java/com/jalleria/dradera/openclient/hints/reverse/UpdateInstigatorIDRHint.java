package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This reverse hint provides a user identity string to use to identify an InstigatorID.
 *
 */
public class UpdateInstigatorIDRHint implements IRHint {

	/**
	 * Holds either a BstringVariant or a WstringVariant, or null if the decoded type was not
	 * recognised.
	 */
	IReverseHintVariant instigatorID;

	public UpdateInstigatorIDRHint() {

	}

	public UpdateInstigatorIDRHint(IReverseHintVariant instigatorID) {
		super();
		this.instigatorID = instigatorID;
	}

	public IReverseHintVariant getInstigatorID() {
		return instigatorID;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this);
	}

}
