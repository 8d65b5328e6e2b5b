package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleProducer;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.ERules;

/**
 * Implementation of IRuleProducer
 * <p>Returns the IRegularExpressionSource implementation for each of the comparison rules
 *
 */
public class RuleProducerImpl implements IRuleProducer, IRuleVisitor {
	// ALPHA_PIC - Element has an ALPHA PIC
	private IRegularExpressionSource alphaPIC = new AlphaPIC();
	
	// NUMERIC_PIC - Element has a Numeric PIC
	private IRegularExpressionSource numericPIC = new NumericPIC();
	
	// DATE - Element has a Date value
	private IRegularExpressionSource date = new Date();
	
	// EMPTY - Element is empty 
	private IRegularExpressionSource empty = new Empty();
	
	// NUMERIC - Element has a number
	private IRegularExpressionSource numeric = new Numeric();
	
	// DATE_4 - Element has a CDATE value (4 digit year)
	private IRegularExpressionSource date4;

	// CDATE - Element has a CDATE value
	private IRegularExpressionSource cdate;
	
	// ANYTHING -Indicates that the comparison should pass on any actual result 
	private IRegularExpressionSource anything = new Anything(); 
	
	// DISPLAY_MASK - Field has a time value (field with display masks)
	private IRegularExpressionSource displayMask;
	
	// USER_DEFINED - A user defined regular expression value
	private IRegularExpressionSource userDefined;
	
	// CONTAINS - Verifies that the result text contains the expected text
	private IRegularExpressionSource contains;

	//-----------------------------------------------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------------------------------------------
	public RuleProducerImpl() {
		super();
		date4 = new Date4();
		cdate = new CDate();
		displayMask = new Time();
		userDefined = new UserDefined();
		contains = new Contains();
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	// IRuleProducer interface
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see IRuleProducer#visit(ERules)
	 */
	@Override
	public IRegularExpressionSource visit(ERules rule) {
		// The rule enum calls back the matching method below, so each ERules value maps to one of
		// these fields.
		return (IRegularExpressionSource)rule.accept((IRuleVisitor)this);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	// IRuleVisitor interface
	//-----------------------------------------------------------------------------------------------------------------

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor#alphaPIC()
	 */
	@Override
	public Object alphaPIC() {
		return alphaPIC;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor#numericPIC()
	 */
	@Override
	public Object numericPIC() {
		return numericPIC;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor#date()
	 */
	@Override
	public Object date() {
		return date;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor#empty()
	 */
	@Override
	public Object empty() {
		return empty;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor#numeric()
	 */
	@Override
	public Object numeric() {
		return numeric;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor#anything()
	 */
	@Override
	public Object anything() {
		return anything;
	}

	@Override
	public Object date4() {
		return date4;
	}

	@Override
	public Object cdate() {
		return cdate;
	}

	@Override
	public Object userDefined() {
		return userDefined;
	}

	@Override
	public Object time() {
		return displayMask;
	}

	@Override
	public Object contains() {
		return contains;
	}
}
