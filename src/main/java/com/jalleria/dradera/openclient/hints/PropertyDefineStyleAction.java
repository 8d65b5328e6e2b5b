/*
 * Holds a segment length together with a list of style tokens. It dispatches itself to an
 * ISetPropertyActionVisitor, which picks the visit overload for this type.
 */
package com.jalleria.dradera.openclient.hints;

public class PropertyDefineStyleAction implements IVisitableSetPropertyAction {
	public static final String NAME = "PropertyDefineStyleAction";
	public static final String SEGMENT_LENGTH = "segmentLength";
	private long segmentLength;
	/**
	 * Stored exactly as passed, with no null check. Visitors should expect that this may be null.
	 */
	private PropertyDefineStyleTokens styleTokens;

	public PropertyDefineStyleAction(long segmentLength,
			PropertyDefineStyleTokens styleTokens) {
		this.segmentLength = segmentLength;
		this.styleTokens = styleTokens;
	}

	/**
	 * @return the segmentLength
	 */
	public long getSegmentLength() {
		return segmentLength;
	}

	/**
	 * @return the styleTokens
	 */
	public PropertyDefineStyleTokens getStyleTokens() {
		return styleTokens;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IVisitableSetPropertyAction#accept(com.jalleria.dradera.openclient.hints.ISetPropertyActionVisitor)
	 */
	@Override
	public void accept(ISetPropertyActionVisitor iSetPropertyActionVisitor) {
		// Passing this selects the PropertyDefineStyleAction overload of visit at compile time.
		iSetPropertyActionVisitor.visit(this);
	}

}
