package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A List box with the ability to associate JSON options with the entity
 * 
 * Implements {@link IScreenEntityWithJsonOptionsProps}.
 * 
 *
 */
public abstract class ListBoxWithJsonOptionsProps extends ListBox implements IListBox, IScreenEntityWithJsonOptionsProps {
	/**
	 * Null until setJsonOptionsProperties is called.
	 */
	protected JsonOptionsProperties props;
	public ListBoxWithJsonOptionsProps(int row, int col, int width,
			int height, IColour foregroundColor, IColour backgroundColor,
			String toolTip, boolean enabled, boolean visible,
			boolean autoComplete, int maxInputLength, boolean singleClick,
			String templateName) {
		super(row, col, width, height, foregroundColor, backgroundColor, toolTip,
				enabled, visible, autoComplete, maxInputLength, singleClick,
				templateName);
	}

	@Override
	public void setJsonOptionsProperties(JsonOptionsProperties props) {
		this.props = props;
	}

	@Override
	public JsonOptionsProperties getJsonOptionsProperties() {
		return props;
	}
	
	/**
	 * Fires when the stored value differs or is missing; for example "red" against a stored "blue"
	 * fires, while "red" against "red" does not. The new value itself is never stored here.
	 */
	@Override
	public void checkForPropertyChange(String name, String value) {
		// Needs props to be set first, or this throws a NullPointerException.
		String currentValue = props.get(name);
		// A null value with a non null current value throws here, because equals is called on
		// value.
		if (currentValue == null || !value.equals(currentValue)) {
			fireJsonPropertyChange();
		}
	}

	/**
	 * Called when a JSON options property is found to have changed. Does nothing here;
	 * subclasses may override it to notify their listeners.
	 */
	public void fireJsonPropertyChange() { 
	};
}
