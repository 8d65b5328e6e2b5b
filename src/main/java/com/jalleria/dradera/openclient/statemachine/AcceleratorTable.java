package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Encapsulates mapping between keystrokes and accelerator numbers (i.e. PF numbers, click types).
 * 
 * A "keystroke" here is defined as an integer value which implements one of various possible combos:
 * 
 * # Unadorned ASCII - [<b>keyCode</b>]
 * <br>
 * #Alt + ASCII - [<b>keycode</b> + ALT_MASK]
 * <br>
 * #Ctrl + ASCII - [<b>keycode</b> + CTRL_MASK]
 * <br>
 * #Ctrl + Alt + ascii - [<b>keycode</b> + ALT_MASK + CTRL_MASK]
 * 
 * @see IAcceleratorResponse
 * @see SpecialKeyEvent
 * 
 */
public class AcceleratorTable implements IAcceleratorResponse, Cloneable {

	/**
	 * Modifier offsets are added to the key code. These values only stay apart from plain keys
	 * while key codes are below 1000; for example Ctrl+F5 is 116 + 2000 = 2116.
	 */
	static final int ALT_MASK = 1000;

	static final int CTRL_MASK = 2000;

	public static final int HELP = 1;

	public static final int RIGHT = 2;

	public static final int LEFT = 3;

	public static final int DOWN = 4;

	public static final int UP = 5;

	public static final int CANCEL = 9;

	public static final int EOD = 10;

	public static final int NEXT = 14;

	public static final int PREV = 15;

	public static final int BOTTOM = 16;

	public static final int TOP = 17;

	public static final int EXPAND = 18;

	public static final int EDIT = 19;

	public static final int ADD = 20;

	public static final int CHANGE = 21;

	public static final int DELETE = 22;

	public static final int LOOKUP = 23;

	public static final int INSERT = 24;

	public static final int WINDOW = 28;

	/**
	 * The table is static and filled lazily on first use. Filling it is not synchronized, so two
	 * threads arriving first could both run the initialisation.
	 */
	static final Hashtable<Integer, Integer> fKeys = new Hashtable<Integer, Integer>();

	Hashtable<Integer, IAcceleratorResponse> accelerators = new Hashtable<Integer, IAcceleratorResponse>();

	private static Hashtable<Integer, Integer> getFKeys() {
		if (fKeys.isEmpty()) {
			initializeFKeys();
		}
		return fKeys;
	}

	static final Hashtable<Integer, Integer> clickToFKeys = new Hashtable<Integer, Integer>();

	private static void initializeFKeys() {
		// Standard key code to function key bindings
		fKeys.put(27, CANCEL); // Escape
		fKeys.put(33, PREV); // Page up
		fKeys.put(34, NEXT); // Page down
		fKeys.put(35, BOTTOM); // End
		fKeys.put(36, TOP); // Home
		fKeys.put(38, UP); // Up arrow
		fKeys.put(40, DOWN); // Down arrow
		fKeys.put(45, INSERT);
		// Key codes 27 and 47 both map to CANCEL, as does F2.
		fKeys.put(47, CANCEL);

		fKeys.put(112, HELP); // F1
		fKeys.put(113, CANCEL); // F2
		fKeys.put(114, EOD); // F3
		fKeys.put(115, WINDOW); // F4
		fKeys.put(116, ADD); // F5
		fKeys.put(117, CHANGE); // F6
		fKeys.put(118, DELETE); // F7
		fKeys.put(119, LOOKUP); // F8
		fKeys.put(120, EXPAND); // F9
		fKeys.put(121, EDIT); // F10
		// Ctrl+F5 maps to INSERT, the same result as key code 45.
		fKeys.put(2116, INSERT); // 116 + CTRL_MASK
	}

	private static void initializeClickToFKeys() {
		clickToFKeys.put(EClickActionType.PAGE_TOP.ordinal(), TOP);
		clickToFKeys.put(EClickActionType.PAGE_UP.ordinal(), PREV);
		clickToFKeys.put(EClickActionType.PAGE_DOWN.ordinal(), NEXT);
		clickToFKeys.put(EClickActionType.PAGE_BOTTOM.ordinal(), BOTTOM);
		clickToFKeys.put(EClickActionType.PREVIOUS_RECORD.ordinal(), UP);
		clickToFKeys.put(EClickActionType.NEXT_RECORD.ordinal(), DOWN);
	}

	private static Hashtable<Integer, Integer> getClickToFKeys() {
		if (clickToFKeys.isEmpty()) {
			initializeClickToFKeys();
		}
		return clickToFKeys;
	}

	private static int getMaskedAcceleratorKeyNumberFromString(String str,
		int mask) {
		int retVal = getAcceleratorKeyNumberFromString(str);
		if (retVal != 0)
			return retVal + mask;
		return retVal;
	}

	public static int getAltAcceleratorKeyNumberFromString(String str) {
		return getMaskedAcceleratorKeyNumberFromString(str, AcceleratorTable.ALT_MASK);
	}

	public static int getCtrlAcceleratorKeyNumberFromString(String str) {
		return getMaskedAcceleratorKeyNumberFromString(str, AcceleratorTable.CTRL_MASK);
	}

	public static int getCtrlAltAcceleratorKeyNumberFromString(String str) {
		return getMaskedAcceleratorKeyNumberFromString(str, AcceleratorTable.CTRL_MASK + AcceleratorTable.ALT_MASK);
	}

	public static int getAcceleratorKeyNumberFromString(String str) {
		int retVal = 0;
		if (str != null) {
			int ampPos = str.indexOf("&");
			if (ampPos != -1) {
				if (ampPos + 1 == str.length()) {
					// Just a trailing ampersand - no accelerator key
					retVal = 0;
				} else {
					// Returns the character code after the first "&", so "&File" gives 'F', which
					// is 70. Only the first ampersand is considered.
					retVal = str.charAt(ampPos + 1);
				}
			}
		}
		return retVal;
	}

	public static int getFunctionKeyNumber(ClickEvent event) {
		int retVal = 0;
		// Only click types whose ordinals lie between PAGE_TOP and PREVIOUS_RECORD are looked up,
		// so this depends on the declaration order of EClickActionType. A type outside that range,
		// or not in the table, gives 0.
		if (event.getClickType() >= EClickActionType.PAGE_TOP.ordinal()
			&& event.getClickType() <= EClickActionType.PREVIOUS_RECORD.ordinal()) {
			retVal = getFunctionKeyFromClick(Integer.valueOf(event.getClickType()));
		}
		return retVal;
	}

	public static int getFunctionKeyFromClick(Integer clickType) {
		if (getClickToFKeys().containsKey(clickType)) {
			return getClickToFKeys().get(clickType).intValue();
		}
		return 0;
	}

	public boolean hasAccelerator(Integer i) {
		return this.accelerators.containsKey(i);
	}

	public boolean hasAccelerator(int keyNumber, boolean alt, boolean ctrl) {
		// The key is built the same way as in addAccelerator, so lookups match what was
		// registered.
		int k = keyNumber + (alt ? ALT_MASK : 0) + (ctrl ? CTRL_MASK : 0);
		return hasAccelerator(Integer.valueOf(k));
	}

	public void addAccelerator(int keyNumber, IAcceleratorResponse ar,
		boolean alt, boolean ctrl) {

		// Registers the key as given; letters are also registered under their other case, because
		// the ASCII upper and lower cases differ by 32.
		addAccelerator(keyNumber + (alt ? ALT_MASK : 0) + (ctrl ? CTRL_MASK : 0), ar);

		// For ASCII letters, also register the other case so the accelerator
		// works regardless of case.
		if (keyNumber >= 'A' && keyNumber <= 'Z') {
			addAccelerator(32 + keyNumber
				+ (alt ? ALT_MASK : 0) + (ctrl ? CTRL_MASK : 0), ar);
		}

		if (keyNumber >= 'a' && keyNumber <= 'z') {
			addAccelerator(keyNumber - 32
				+ (alt ? ALT_MASK : 0) + (ctrl ? CTRL_MASK : 0), ar);
		}

	}

	private void addAccelerator(int keyNumber, IAcceleratorResponse ar) {
		this.accelerators.put(keyNumber, ar);
	}

	/**
	 * Add the specified keystroke as a user defined function key, answered by
	 * this table itself.
	 * 
	 * @param keyNumber
	 * @param alt
	 * @param ctrl
	 */
	public void addUserDefinedFunctionKey(int keyNumber, boolean alt, boolean ctrl) {
		// Stores the keyNumber with the alt and ctrl offsets applied, as in addAccelerator.
		this.accelerators.put(keyNumber + (alt ? ALT_MASK : 0) + (ctrl ? CTRL_MASK : 0), this);
	}

	public int acceleratorsSize() {
		return this.accelerators.size();
	}

	public int getFunctionKeyNumber(Integer keyNumber) {
		// The standard bindings take precedence over any accelerator registered under the same
		// key. If neither holds the key, the result is -1.
		if (getFKeys().containsKey(keyNumber)) {
			return getFKeys().get(keyNumber).intValue();
		} else if (this.accelerators.containsKey(keyNumber)) {
			IAcceleratorResponse ar = this.accelerators.get(keyNumber);
			if (ar != null)
				return ar.getAcceleratorKeyResponse(keyNumber.intValue());
		}

		return -1;
	}

	public int getFunctionKeyNumber(int keyNumber, boolean alt, boolean ctrl) {
		int k = keyNumber + (alt ? ALT_MASK : 0) + (ctrl ? CTRL_MASK : 0);
		return getFunctionKeyNumber(Integer.valueOf(k));
	}

	public int getFunctionKeyNumber(SpecialKeyEvent ev) {
		return getFunctionKeyNumber(ev.getKeyCode(), ev.hasAltKey(),
			ev.hasCtrlKey());
	}

	@Override
	public AcceleratorTable clone() {
		// Only the accelerator map is copied. The responders themselves are shared between the
		// original and the copy.
		AcceleratorTable retVal = new AcceleratorTable();
		for (Enumeration<Integer> keys = this.accelerators.keys(); keys
			.hasMoreElements();) {
			int k = keys.nextElement().intValue();
			retVal.addAccelerator(k, this.accelerators
				.get(Integer.valueOf(k)));
		}
		return retVal;
	}

	@Override
	public int getAcceleratorKeyResponse(int key) {
		// Used for user-defined function keys: the reported function key number is the keystroke,
		// without the Alt and Ctrl offsets it is stored under, plus 32.
		return key % ALT_MASK + 32;
	}

	@Override
	public String getAcceleratorStringResponse(int key) {
		return null;
	}

}
