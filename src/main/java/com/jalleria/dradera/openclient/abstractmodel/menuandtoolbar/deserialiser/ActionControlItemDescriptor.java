/*
 * Holds the settings of one action control: style, tooltip, hotkey, call targets, function key,
 * action type, logic id and several flags. Every field starts from a fixed default and is
 * overwritten one field at a time as each decoded token is visited. Most visit methods copy a
 * token's value unchanged. The action type is translated from a number and the style from text
 * into enum values. Callers read the result through the getters, and accept passes the finished
 * descriptor on to an item visitor.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EActionControlActionType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EActionControlStyles;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;

/**
 * Data object that is populated using the token visiting pattern that is
 * responsible for building the contents.
 */
public class ActionControlItemDescriptor extends MTItem implements
		IActionControl {
	/**
	 * Lower-case style names that visit(StyleToken) compares against after lower-casing the
	 * incoming text.
	 */
	static final String SIMPLE = "simple";
	static final String DROP_DOWN = "dropdown";
	static final String SPLIT = "split";
	static final String CHECK = "check";
	static final String SEPARATOR = "separator";

	private EActionControlStyles style;// Style($9)
	private String tooltip;// Tooltip($d)
	private String hotkey;// Hotkey($0)
	private String globalCall;// GlobalCall($2)
	private String globalCallMap;// GlobalCallMap($3)
	private String logicName;// LogicName($3)
	private String functionLink;// FunctionLink($4)
	private String clientAction;// ClientAction($6)
	private String toolbarAction;// ToolbarAction($7)
	private String buttonImage;// ButtonImage($f)
	private int functionKey;// FunctionKey($5)
	private EActionControlActionType actionType;// ActionType($0)
	private int logicId;// LogicId($2)
	private boolean captionOnToolbar;// CaptionOnToolbar($c)
	private boolean enabled;// Enabled($65)
	private boolean visible;// Visible($66)
	private boolean value;// Value($31)

	/**
	 * Defaults are set up front so any property missing from the stream still reads back as a
	 * known value.
	 */
	public ActionControlItemDescriptor() {
		initializeToDefault();
	}

	public EActionControlStyles getStyle() {
		return style;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getHotkey() {
		return hotkey;
	}

	public String getGlobalCall() {
		return globalCall;
	}

	public String getGlobalCallMap() {
		return globalCallMap;
	}

	public String getLogicName() {
		return logicName;
	}

	public String getFunctionLink() {
		return functionLink;
	}

	public String getClientAction() {
		return clientAction;
	}

	public String getToolbarAction() {
		return toolbarAction;
	}

	public String getButtonImage() {
		return buttonImage;
	}

	public int getFunctionKey() {
		return functionKey;
	}

	public EActionControlActionType getActionType() {
		return actionType;
	}

	public int getLogicId() {
		return logicId;
	}

	public boolean isCaptionOnToolbar() {
		return captionOnToolbar;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isValue() {
		return value;
	}

	/**
	 * Strings start empty, so a getter returns null only if a visited token carried null. The
	 * style starts as SIMPLE, the action type as NOTHING, numbers as zero and every flag as false.
	 */
	private void initializeToDefault() {
		style = EActionControlStyles.SIMPLE;
		tooltip = "";
		hotkey = "";
		globalCall = "";
		globalCallMap = "";
		logicName = "";
		functionLink = "";
		clientAction = "";
		toolbarAction = "";
		buttonImage = "";
		functionKey = 0;
		actionType = EActionControlActionType.NOTHING;
		logicId = 0;
		captionOnToolbar = false;
		enabled = false;
		visible = false;
		value = false;
	}

	/**
	 * Codes 0 to 6 map in order onto the action types. Any other code, such as 9 or -1, falls back
	 * to NOTHING, the same result as 0.
	 */
	public void visit(ActionTypeToken t) {
		switch (t.getValue()) {
		case 0:
			actionType = EActionControlActionType.NOTHING;
			break;
		case 1:
			actionType = EActionControlActionType.LOCAL_LOGIC_ID;
			break;
		case 2:
			actionType = EActionControlActionType.GLOBAL_LOGIC;
			break;
		case 3:
			actionType = EActionControlActionType.CALLING_GLOBAL_FUNCTION;
			break;
		case 4:
			actionType = EActionControlActionType.FUNCTION_KEY;
			break;
		case 5:
			actionType = EActionControlActionType.LINKING_TO_A_FUNCTION;
			break;
		case 6:
			actionType = EActionControlActionType.RESERVED;
			break;
		default:
			actionType = EActionControlActionType.NOTHING;
		}
	}

	public void visit(ButtonImageToken t) {
		buttonImage = t.getValue();
	}

	public void visit(CaptionOnToolbarToken t) {
		captionOnToolbar = t.getValue();
	}

	public void visit(ClientAcionToken t) {
		clientAction = t.getValue();
	}

	public void visit(EnabledToken t) {
		enabled = t.getValue();
	}

	public void visit(FunctionKeyToken t) {
		functionKey = t.getValue();
	}

	public void visit(FunctionLinkToken t) {
		functionLink = t.getValue();
	}

	public void visit(GlobalCallMapToken t) {
		globalCallMap = t.getValue();
	}

	public void visit(GlobalCallToken t) {
		globalCall = t.getValue();
	}

	public void visit(HotkeyToken t) {
		hotkey = t.getValue();
	}

	public void visit(LogicIdToken t) {
		logicId = t.getValue();
	}

	public void visit(LogicNameToken t) {
		logicName = t.getValue();
	}

	/**
	 * Matching ignores case, so "Split" becomes "split" and selects SPLIT. A null value resets the
	 * style to SIMPLE. Unrecognised text such as "radio" leaves the current style unchanged.
	 */
	public void visit(StyleToken t) {
		String required = t.getValue();
		if (required != null) {
			required = required.toLowerCase();
			if (DROP_DOWN.equals(required)) {
				style = EActionControlStyles.DROP_DOWN;
			} else if (SIMPLE.equals(required)) {
				style = EActionControlStyles.SIMPLE;
			} else if (SPLIT.equals(required)) {
				style = EActionControlStyles.SPLIT;
			} else if (CHECK.equals(required)) {
				style = EActionControlStyles.CHECK;
			} else if (SEPARATOR.equals(required)) {
				style = EActionControlStyles.SEPARATOR;
			}
		} else {
			style = EActionControlStyles.SIMPLE;
		}
	}

	public void visit(ToolbarActionToken t) {
		toolbarAction = t.getValue();
	}

	public void visit(TooltipToken t) {
		tooltip = t.getValue();
	}

	public void visit(ValueToken t) {
		value = t.getValue();
	}

	public void visit(VisibleToken t) {
		visible = t.getValue();
	}

	/**
	 * Double dispatch: hands this instance to the item visitor so the visitor can handle it as an
	 * action control descriptor.
	 */
	public void accept(IMTItemVisitor visitor) {
		visitor.visit(this);
	}
}
