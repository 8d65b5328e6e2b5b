/*
 * Holds the state of one control bar and fills it as a token visitor. Each token's accept calls
 * back into the matching visit overload, which overwrites one field; child tokens are the
 * exception and append. The constructor sets defaults first, so when a token is absent the bar
 * stays a drop-down with cycle persistence, not flat, undocked and childless. Caption and order
 * are fields inherited from the superclass.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EControlBarPersistence;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EControlBarType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Record all the relevant state of an application control bar. The state is
 * populated by visiting the deserialised tokens.
 */
public class ControlBarItemDescriptor extends MTItem implements IControlBar {

	private EControlBarType type;
	private EControlBarPersistence persistance;
	private boolean appearanceIsFlat;
	private boolean docked;
	private boolean parentIsApp;
	private boolean hideClipboard;
	private boolean isAppMenu;
	/**
	 * Grows by one entry per ChildToken visited and keeps stream order and duplicates.
	 * getChildNames hands out this same list.
	 */
	private List<String> childNames;

	public ControlBarItemDescriptor() {
		initializeToDefault();
	}

	@Override
	public EControlBarType getType() {
		return type;
	}

	@Override
	public EControlBarPersistence getPersistance() {
		return persistance;
	}

	@Override
	public boolean isFlat() {
		return appearanceIsFlat;
	}

	@Override
	public boolean isDocked() {
		return docked;
	}

	@Override
	public boolean parentIsApp() {
		return parentIsApp;
	}

	@Override
	public boolean hideClipboard() {
		return hideClipboard;
	}

	@Override
	public boolean isAppMenu() {
		return isAppMenu;
	}

	@Override
	public List<String> getChildNames() {
		return childNames;
	}

	/**
	 * Called only from the constructor. A descriptor visited twice is not reset, so flags keep
	 * their last value and children keep accumulating.
	 */
	private void initializeToDefault() {
		type = EControlBarType.DROP_DOWN;
		persistance = EControlBarPersistence.CYCLE;
		appearanceIsFlat = false;
		docked = false;
		parentIsApp = false;
		hideClipboard = false;
		isAppMenu = false;
		childNames = new ArrayList<String>();
	}

	@Override
	public void visit(AppearanceIsFlatToken t) {
		appearanceIsFlat = t.getValue();

	}

	@Override
	public void visit(CaptionToken t) {
		caption = t.getValue();
	}

	@Override
	public void visit(DockedToken t) {
		docked = t.getValue();

	}

	@Override
	public void visit(HideClipboardToken t) {
		hideClipboard = t.getValue();
	}

	@Override
	public void visit(IsAppMenuToken t) {
		isAppMenu = t.getValue();
	}

	@Override
	public void visit(OrderToken t) {
		order = t.getValue();
	}

	@Override
	public void visit(ParentIsAppToken t) {
		parentIsApp = t.getValue();
	}

	/**
	 * Matching ignores case, so "FN" and "fn" both select FUNCTION. An unrecognised code such as
	 * "xx" leaves the current value, while a null value resets it to CYCLE.
	 */
	@Override
	public void visit(PersistanceToken t) {

		String required = t.getValue();
		if (required != null) {
			required = required.toLowerCase();
			if ("cy".equals(required)) {
				persistance = EControlBarPersistence.CYCLE;
			} else if ("fn".equals(required)) {
				persistance = EControlBarPersistence.FUNCTION;
			} else if ("ap".equals(required)) {
				persistance = EControlBarPersistence.APPLICATION;
			}
		} else {
			// missing value denotes default
			persistance = EControlBarPersistence.CYCLE;
		}
	}

	/**
	 * Works the same way as persistence: "TB" lowercases to "tb" and selects TOOLBAR. An unknown
	 * code keeps the previous type and null restores DROP_DOWN. Lowercasing is what lets the
	 * uppercase codes written by ControlBarTypeHelper match.
	 */
	@Override
	public void visit(TypeToken t) {
		String required = t.getValue();

		if (required != null) {
			required = required.toLowerCase();
			if ("dm".equals(required)) {
				type = EControlBarType.DROP_DOWN;
			} else if ("rm".equals(required)) {
				type = EControlBarType.RIGHT_CLICK;
			} else if ("tb".equals(required)) {
				type = EControlBarType.TOOLBAR;
			}
		} else {
			// missing value denotes default
			type = EControlBarType.DROP_DOWN;
		}
	}

	@Override
	public void visit(ChildToken t) {
		childNames.add(t.getValue());
	}

	/**
	 * Item-level dispatch, separate from the token visits above. It hands an IMTItemVisitor this
	 * object with static type ControlBarItemDescriptor.
	 */
	@Override
	public void accept(IMTItemVisitor visitor) {
		visitor.visit(this);
	}

}
