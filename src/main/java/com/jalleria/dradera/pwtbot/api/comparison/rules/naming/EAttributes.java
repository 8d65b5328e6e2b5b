package com.jalleria.dradera.pwtbot.api.comparison.rules.naming;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.api.ISetValue;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IAttributeLocation;
import com.jalleria.dradera.pwtbot.comparison.rules.UnknownAttributeException;

/**
 * List of types of attributes made available by this provider of these attributes.
 */
public enum EAttributes {

	locale {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.locale(value);
		}
	},
	unicode {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.unicode(value);
		}
	},
	ignoreCase {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.ignoreCase(value);
		}
	},
	unixLines {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.unixLines(value);
		}
	},
	canonicalEquivalence {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.canonicalEquivalence(value);
		}
	},
	mask {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.mask(value);
		}
	},
	dotMatchesAll {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.dotMatchesAll(value);
		}
	},
	multiLine {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.multiLine(value);
		}
	},
	patternText {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.patternText(value);
		}
	},
	containedText {
		@Override
		protected Object accept(IAttributeLocation loc, Object value) throws AttributeException {
			return loc.containedText(value);
		}
	};


	/**
	 * Each constant forwards to its own accessor, so adding a constant needs a matching
	 * IAttributeLocation method.
	 */
	protected abstract Object accept(IAttributeLocation loc, Object value) throws AttributeException;

	/**
	 * Method made by a general implementation of the visitor which then specifies the attribute and the types.
	 *
	 * @param loc
	 * @return
	 */
	public Object get(IAttributeLocation loc) throws AttributeException {
		// A null value tells the accessor this is a read, not a write.
		return accept(loc, null);
	}

	/**
	 * Set the value for this attribute at the location
	 *
	 * @param loc
	 * @param value
	 * @return the value returned by the location
	 * @throws AttributeException
	 */
	public Object set(IAttributeLocation loc, Object value) throws AttributeException {
		// The value is wrapped so that a write of null stays distinct from a read, which passes a
		// bare null.
		ISetValue sv = new ISetValue() {
			Object val;

			public Object getValue() {
				return this.val;
			}

			public void setValue(Object val) {
				this.val = val;
			}
		};
		sv.setValue(value);
		return accept(loc, sv);
	}

	/**
	 * @param loc
	 * @return <code>true</code> if this attribute is known by the given location instance.
	 */
	public boolean isKnown(IAttributeLocation loc) {
		// Known by default, so any other AttributeException, such as a bad value, still counts as
		// known.
		boolean r = true;
		try {
			// Probes with a read, so the accessor runs with null and any side effects of a read
			// happen here.
			accept(loc, null);
		} catch (AttributeException e) {
			r = !(e instanceof  UnknownAttributeException);
		}
		return r;
	}
}
