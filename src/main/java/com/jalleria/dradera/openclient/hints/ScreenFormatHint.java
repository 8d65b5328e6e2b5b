/*
 * Wraps an IFormatDefinition describing one screen element, creating a default one on first read
 * if none was set.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.FormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;

public class ScreenFormatHint implements IHint {

	public static final String NAME = "ScreenFormatHint";

	/**
	 * Null until it is set or first read through getDefinition.
	 */
	private IFormatDefinition defn = null;

	ScreenFormatHint() {

	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

    /**
     * @return the defn
     */
    public IFormatDefinition getDefinition() {
        // Lazy default: after setDefinition(null), the next call makes a fresh FormatDefinition,
        // so this getter never returns null.
        if (defn == null) {
            defn = new FormatDefinition();
        }
        return defn;
    }

    /**
     * @param defn the defn to set
     */
    public void setDefinition(IFormatDefinition defn) {
        this.defn = defn;
    }
}
