package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * An abstract base class which throws away all of the differences coming
 * in to it. Useful if only interested in a few difference types. Also
 * implements IPossibleMatch so that matches() just uses accept, ignoring
 * the regex arg to it.
 * 
 *
 */
public abstract 
class AbstractDetective 
implements IDifferenceVisitor,  IPossibleMatch {

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.pwtbot.comparison.diff.IPossibleMatch#matches(com.jalleria.dradera.pwtbot.comparison.diff.IDifference)
     */
    @Override
    public boolean matches(IDifference diff) {
        // The cast relies on every visit in a subclass returning a Boolean; a null or other type
        // fails here at run time.
        return (Boolean) diff.accept(this);
    }
    
    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.pwtbot.comparison.diff.IPossibleMatch#matches(com.jalleria.dradera.pwtbot.comparison.diff.IDifference, java.lang.String)
     */
    @Override
    public boolean matches(IDifference diff, String regex) {
        // The regex is ignored, so this behaves exactly like the single-argument form.
        return (Boolean) diff.accept(this);
    }
    
	/**
	 * Each default rejects the difference; a subclass overrides only the visit methods for the
	 * types it can match.
	 */
	@Override
	public Object visit(IStringDifference difference) {
		return false;
	}

	@Override
	public Object visit(IIntegerDifference difference) {
		return false;
	}

	@Override
	public Object visit(IIntegerPairDifference difference) {
		return false;
	}

	@Override
	public Object visit(IStringCollectionDifference difference) {
		return false;
	}
	
	@Override
	public Object visit(IUnlocatedDifference difference) {
		return false;
	}

	@Override
	public Object visit(IUnlocatedStringCollectionDifference difference) {
		return false;
	}

	@Override
	public Object visit(IMTDifference difference) {
		return false;
	}

	@Override
	public Object visit(IHeadingDifference difference) {
		return false;
	}
	
	/**
	 * A method to compare the type, window level and location attributes of a 
	 * difference and see if everything matches except the actual differences themselves
	 * @param toCompare
	 * @param difference
	 * @return
	 */
	protected boolean locationCompare(ILocatedDifference toCompare, ILocatedDifference difference) {
		boolean match = false;
		// Type and level are compared with ==, so they must be primitives or enums for this to
		// compare values. Location uses equals and must not be null on toCompare.
		if (difference.getType() == toCompare.getType() &&
			difference.getWindowLevel() == toCompare.getWindowLevel() &&
			toCompare.getLocation().equals(difference.getLocation())) {
			match = true;
		}
		return match;
	}
}
