/*
 * Builds the JSON description of one control bar (a menu or toolbar): its name, caption and flags,
 * a list of children, a type tag and, for app menus and toolbars, an object definition location.
 * Each child name is tried in order, first against the control bars by name and then against the
 * action controls, whose toolbar action points at a control bar item that is cloned under the
 * action's name. Matched children become nested MTControlBar objects built from the same control
 * bars and collector, so the tree is built recursively. The type tag is written by the visitor
 * callbacks, which the constructor triggers through getType().accept(this).
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ActionControlCollector;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ControlBarItemCloner;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EActionControlStyles;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EControlBarType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBarTypeVisitor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBars;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ControlBarItemDescriptor;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

import java.util.ArrayList;
import java.util.List;

public class MTControlBar extends JSONBuilder implements IPropertyNames, IControlBarTypeVisitor {
	static final String FLAT = "flat";
	static final String DOCKED = "docked";
	static final String APP_IS_PARENT = "appIsParent";
	static final String IS_APP_MENU = "isAppMenu";
	static final String CHILD_NAMES = "childNames";
	static final String TYPE = "type";
	static final String CONTROL_BAR_OBJECT_NAME = "controlbar_object";

	public MTControlBar(final IControlBar controlBar,
			final IResourceMapper resourceMapper,
			final IControlBars controlBars,
			final ActionControlCollector actionControlCollector) {
		put("name", controlBar.getName());
		put("caption", controlBar.getCaption());
		put(FLAT, controlBar.isFlat());
		put(DOCKED, controlBar.isDocked());
		put(APP_IS_PARENT, controlBar.parentIsApp());
		put(IS_APP_MENU, controlBar.isAppMenu());

		// children holds either nested MTControlBar objects or bare String names, in the same
		// order as childNames.
		final ArrayList<Object> children = new ArrayList<Object>();
		final List<String> childNames = controlBar.getChildNames();
		if (childNames != null) {
			for (int i = 0; i < childNames.size(); i++) {
				String name = childNames.get(i);
				for (int j = 0; j < controlBars.size(); j++) {
					if (name.equals(controlBars.get(j).getName())) {
						final MTControlBar mtcb = new MTControlBar(
								controlBars.get(j), resourceMapper,
								controlBars, actionControlCollector);
						children.add(mtcb);
						// Setting name to null marks the child as resolved, so the action search
						// and the final string fallback both skip it.
						name = null;
						break;
					}
				}

				// The child may instead name an action that maps onto a toolbar item
				for (int j = 0; j < actionControlCollector.size(); j++) {
					// The name != null test is what makes a child already matched to a control bar
					// skip this loop; the loop has no break, so later action controls are still
					// visited but are ignored once name is null.
					if (name != null && name.equals(actionControlCollector.get(j).getName())) {

						// The control bar is an action - search for its corresponding item in the toolbar
						// by using the toolbar action name held in the action control definition.
						// Use the action name but the control bar item if it's found.
						if (!actionControlCollector.get(j).getToolbarAction().isEmpty()) {
							for (int k = 0; k < controlBars.size(); k++) {
								if (actionControlCollector.get(j).getToolbarAction().equals(controlBars.get(k).getName())) {

									// we have found a toolbar action which matches this action
									IControlBar cloned = ControlBarItemCloner.copy((ControlBarItemDescriptor) controlBars.get(k), actionControlCollector.get(j).getName());
									final MTControlBar mtcb = new MTControlBar(
											cloned, resourceMapper,
											controlBars, actionControlCollector);
									children.add(mtcb);
									name = null;
									break;
								}
							}

							// A split button has multiple item names associated to a single action
							if (name != null && actionControlCollector.get(j).getStyle() == EActionControlStyles.SPLIT) {
								String toolbarAction = actionControlCollector.get(j).getToolbarAction();
								for (IActionControl actionControl : actionControlCollector) {
									if (toolbarAction.equals(actionControl.getToolbarAction())) {
										for (int c = 0; c < controlBars.size(); c++) {
											if (actionControl.getName().equals(controlBars.get(c).getName())) {
												// we have found a toolbar action which matches this action
												IControlBar cloned = ControlBarItemCloner.copy((ControlBarItemDescriptor) controlBars.get(c), actionControlCollector.get(j).getName());
												final MTControlBar mtcb = new MTControlBar(
														cloned, resourceMapper,
														controlBars, actionControlCollector);
												children.add(mtcb);
												name = null;
												break;
											}
										}
									}
								}
							}
						}
					}
				}
				// Names that matched neither a bar nor an action are kept as bare strings in the
				// children list.
				if (name != null) {
					children.add(name);
				}
			}
		}

		put(CHILD_NAMES, children);
		// The type's accept calls back into the visitor methods below, which write the "type" key.
		controlBar.getType().accept(this);
		if (controlBar.isAppMenu()
				|| controlBar.getType() == EControlBarType.TOOLBAR) {
			// Prefers a bar-specific definition, e.g. "Main_controlbar_object" for a bar named
			// Main, and falls back to the shared "controlbar_object" when the resource mapper has
			// none.
			String cbobjName = controlBar.getName() + "_"
					+ CONTROL_BAR_OBJECT_NAME;
			cbobjName = resourceMapper.doesObjectDefinitionExist(cbobjName) ? cbobjName
					: CONTROL_BAR_OBJECT_NAME;
			put("objectDefinitionLocation",
					resourceMapper.getObjectDefinitionLocation(cbobjName));
		}
	}

	/**
	 * Each callback records the menu kind under "type"; the constructor ignores the returned null.
	 */
	@Override
	public Object dropDownMenu() {
		put(TYPE, "dropDown");
		return null;
	}

	@Override
	public Object rightClickMenu() {
		put(TYPE, "rightClick");
		return null;
	}

	@Override
	public Object toolbar() {
		put(TYPE, "toolbar");
		return null;
	}
}
