/*
 * Keeps an item's properties in an anonymous DRADERAProperties whose defaults come from the
 * subclass's getDefaultProperties, and doubles as a screen visitor that builds a controller for
 * its bound entity. Binding an entity through setScreenEntity clears the stored controller and
 * then has the entity accept this item. The entity's matching visit method then wraps it in a
 * controller of its widget type and stores it back in the properties. Logical screens are exempt,
 * so for them binding only records the entity. Every getter and setter for position, size,
 * tooltip, help keyword and hotspot flags goes through getProperties, so the properties object is
 * the single store of this state.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.abstractmodel.visitors.DRADERAProperties;
import com.jalleria.dradera.openclient.controller.ButtonController;
import com.jalleria.dradera.openclient.controller.ChartController;
import com.jalleria.dradera.openclient.controller.CheckboxController;
import com.jalleria.dradera.openclient.controller.ComboboxController;
import com.jalleria.dradera.openclient.controller.ExpanderController;
import com.jalleria.dradera.openclient.controller.FrameController;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.controller.IconController;
import com.jalleria.dradera.openclient.controller.LineController;
import com.jalleria.dradera.openclient.controller.ListBoxController;
import com.jalleria.dradera.openclient.controller.ObjectController;
import com.jalleria.dradera.openclient.controller.PagingAreaController;
import com.jalleria.dradera.openclient.controller.RadioGroupController;
import com.jalleria.dradera.openclient.controller.SliderController;
import com.jalleria.dradera.openclient.controller.SpinnerController;
import com.jalleria.dradera.openclient.controller.StaticTextController;
import com.jalleria.dradera.openclient.controller.TextFieldController;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;

/**
 * Base for items that carry DRADERA properties and, as a screen visitor, build a controller for
 * whichever screen entity they are bound to. The item is its own item state.
 */
public abstract class StateMachineItem implements IStateMachineItem, IScreenVisitor, IState {

	/**
	 * Hook for subclasses; props.getDefaults calls it on every request, so subclasses decide
	 * whether a fresh or shared defaults object is returned.
	 */
	protected abstract IPROIVProperties getDefaultProperties();

	/**
	 * Stays null until set by the one-argument constructor or setScreenEntity.
	 */
	private IVisitableScreenEntity screenEntity = null;

	/**
	 * The anonymous subclass ties the properties back to this item: defaults come from the
	 * subclass hook, initialise does nothing, and hasItemState is true while getItemState is
	 * non-null, which it is as written here because the item returns itself.
	 */
	protected DRADERAProperties props = new DRADERAProperties() {

		@Override
		protected IPROIVProperties getDefaults() {
			return getDefaultProperties();
		}

		@Override
		protected void initialise() {}

		@Override
		protected boolean hasItemState() {
			return getItemState() != null;
		}
	};

	// Constructors

	public StateMachineItem() {}

	/**
	 * Only stores the entity; unlike setScreenEntity it does not visit it, so no controller exists
	 * until setScreenEntity is called.
	 */
	public StateMachineItem(IVisitableScreenEntity visitableWidget) {
		this.screenEntity = visitableWidget;
	}

	// Implementation of IStateMachineItem specific functionality

	@Override
	public IVisitableScreenEntity getScreenEntity() {
		return screenEntity;
	}

	@Override
	public void setScreenEntity(IVisitableScreenEntity e) {
		// The reference is stored first so visit methods and other callers see the new entity.
		this.screenEntity = e;
		if (!(this instanceof ILogicalScreen)) {
			// The old controller is dropped before visiting, so passing null leaves the item with
			// no controller at all.
			getProperties().setController(null);
			if (e != null) {
				// Double dispatch: the entity calls back the visit method for its own type, which
				// sets the new controller; the returned value is ignored.
				e.acceptScreenVisitor(this);
			}
		}
	}

	@Override
	public IState getItemState() {
		// Returning itself makes the item its own state, which is what makes props.hasItemState
		// report true.
		return this;
	}

	@Override
	public IPROIVProperties getProperties() {
		return props;
	}

	// DRADERAProperties Methods

	/**
	 * @return The helpkeyword value of the state machine item
	 */
	public String getHelpKeyWord() {
		return getProperties().getHelpKeyWord();
	}

	/**
	 * 
	 * @return The single click flag of the state machine item
	 */
	public boolean isSingleClick() {
		return getProperties().isSingleClick();
	}

	/**
	 * 
	 * @return The tool tip string of the state machine item
	 */
	public String getToolTip() {
		return getProperties().getToolTip();
	}

	/**
	 * 
	 * @return The default escape hotspot flag of the state machine item
	 */
	public boolean isDefaultEscapeHotspot() {
		return getProperties().isDefaultEscapeHotspot();
	}

	/**
	 * 
	 * @return The default hotspot flag of the state machine item
	 */
	public boolean isDefaultHotspot() {
		return getProperties().isDefaultHotspot();
	}

	/**
	 * 
	 * @return The height of the state machine item
	 */
	public int getHeight() {
		return getProperties().getHeight();
	}

	/**
	 * 
	 * @return The top coordinate of the state machine item
	 */
	public int getTop() {
		return getProperties().getTop();
	}

	/**
	 * 
	 * @return The left coordinate of the state machine item
	 */
	public int getLeft() {
		return getProperties().getLeft();
	}

	public void setLeft(int val) {
		// Setters write by property key through setValue, while the getters above use the typed
		// accessors of the properties object.
		getProperties().setValue(EClientKernelProperties.ePropLeft, val);
	}

	/**
	 * 
	 * @return The width of the state machine item
	 */
	public int getWidth() {
		return getProperties().getWidth();
	}

	public void setWidth(int val) {
		getProperties().setValue(EClientKernelProperties.ePropWidth, val);
	}

	public void setTop(int val) {
		getProperties().setValue(EClientKernelProperties.ePropTop, val);
	}

	public void setHeight(int val) {
		getProperties().setValue(EClientKernelProperties.ePropHeight, val);
	}

	public void setHelpKeyWord(String val) {
		getProperties().setValue(EClientKernelProperties.ePropHelpKeyWord, val);
	}

	public void setSingleClick(boolean val) {
		getProperties().setValue(EClientKernelProperties.ePropSingleClick, val);
	}

	public void setToolTip(String val) {
		getProperties().setValue(EClientKernelProperties.ePropToolTip, val);
	}

	public void setDefaultEscapeHotspot(boolean val) {
		getProperties().setValue(EClientKernelProperties.ePropDefaultEscapeHotspot, val);
	}

	public void setDefaultHotspot(boolean val) {
		getProperties().setValue(EClientKernelProperties.ePropDefaultHotspot, val);
	}

	@Override
	public IController getController() {
		// Returns null until a visit method has run for a bound entity, and again after
		// setScreenEntity(null).
		return getProperties().getController();
	}

	/*
	 ************************************************************************************************************************
	 **** Screen entity creation part of Visitor pattern implementation for state machine items 
	 ************************************************************************************************************************
	 */

	@Override
	public Object visitFrame(IFrame se) {
		// Each visit method follows this shape: wrap the entity in the controller for its type,
		// store it through setController, and return null because the caller does not use the
		// result.
		setController(new FrameController(se));
		return null;
	}
	
	@Override
	public Object visitLine(ILine se) {
		setController(new LineController(se));
		return null;
	}

	@Override
	public Object visitButton(IButton se) {
		setController(new ButtonController(se));
		return null;
	}

	@Override
	public Object visitCombobox(ICombobox se) {
		setController(new ComboboxController(se));
		return null;
	}

	@Override
	public Object visitCheckbox(ICheckbox se) {
		setController(new CheckboxController(se));
		return null;
	}

	@Override
	public Object visitListbox(IListBox se) {
		setController(new ListBoxController(se));
		return null;
	}

	@Override
	public Object visitIcon(IIcon se) {
		setController(new IconController(se));
		return null;
	}

	@Override
	public Object visitTextField(ITextField se) {
		setController(new TextFieldController(se));
		return null;
	}

	@Override
	public Object visitStaticText(IStaticText se) {
		setController(new StaticTextController(se));
		return null;
	}

	@Override
	public Object visitEmbeddedObject(IEmbeddedObject se) {
		// Embedded objects map to ObjectController, the one pairing whose controller name differs
		// from the entity type's name.
		setController(new ObjectController(se));
		return null;
	}
	
	@Override
	public Object visitRadioGroup(IRadioGroup se) {
		setController(new RadioGroupController(se));
		return null;
	}

	@Override
	public Object visitPagingArea(IPagingArea pagingarea) {
		setController(new PagingAreaController(pagingarea));
		return null;
	}

	@Override
	public Object visitChart(IChart model) {
		setController(new ChartController(model));
		return null;
	}
	
	@Override
	public Object visitSlider(ISlider model) {
		setController(new SliderController(model));
		return null;
	}

	@Override
	public Object visitSpinner(ISpinner se) {
		setController(new SpinnerController(se));
		return null;
	}

	@Override
	public Object visitExpander(IExpander expRows) {
		setController(new ExpanderController(expRows));
		return null;
	}

	@Override
	public void setController(IController controller) {
		// Also lets other code replace the controller directly, without rebinding the screen
		// entity.
		getProperties().setController(controller);
	}
}
