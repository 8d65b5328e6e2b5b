package com.jalleria.dradera.openclient.abstractmodel;

import java.util.List;

/**
 * A Prompt that lets the user choose from a list of options
 */
public class MultiStateQueryPrompt extends UserMessagePrompt implements IMultiStateQueryPrompt {
	/**
	 * Null until setOptions is called, and the list is kept by reference rather than copied.
	 */
	List<IMultiStateQueryOption> options;

	@Override
	public List<IMultiStateQueryOption> getOptions() {
		return options;
	}

	@Override
	public void setOptions(List<IMultiStateQueryOption> opts) {
		this.options = opts;
	}

	@Override
	public void acceptPromptVisitor(IPromptVisitor visitor) {
		// Double dispatch, so the visitor's overload for this exact prompt type runs.
		visitor.visit(this);
	}
	
}
