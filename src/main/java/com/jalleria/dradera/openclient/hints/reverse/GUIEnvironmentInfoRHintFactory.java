/*
 * Builds GUIEnvironmentInfoRHint objects either from caller arguments or by reading fixed-width
 * fields from hint data through a HintElementExtractor. The superclass constructor call binds this
 * factory to EReverseHint.eGUIEnvironmentInfo.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory to create reverse hints for GUI Environment Info
 *
 */
public class GUIEnvironmentInfoRHintFactory extends RHintFactoryWithExtractor {

	/**
	 * Widths passed to the extractor, read in the order declared here. One hint consumes
	 * 10+10+2+3+2 = 27.
	 */
	private static final int INSTANCE_HANDLE_LENGTH = 10;
	private static final int MAIN_WINDOW_HANDLE_LENGTH = 10;
	private static final int PROTOCOL_VERSION_LENGTH = 2;
	private static final int FLAGS_LENGTH = 3;
	private static final int CLIENT_TYPE_LENGTH = 2;


	/**
	 * With no arguments this returns the default-valued hint. Otherwise it expects Long, Long,
	 * Integer, String, Integer in constructor order. A wrong type or fewer than five arguments
	 * throws ClassCastException or ArrayIndexOutOfBoundsException.
	 */
	@Override
	public IRHint build(Object... args) {
		int i=0;
		if(args == null || args.length == 0){
			return new GUIEnvironmentInfoRHint();
		}
		return new GUIEnvironmentInfoRHint(
							(Long)args[i++],
							(Long)args[i++],
							(Integer)args[i++],
							(String)args[i++],
							(Integer)args[i++]);
	}

	/**
	 * Reads the fields in constructor-parameter order. Changing any width or the order shifts
	 * every later field.
	 */
	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		long  instanceHandle = extractor.getDecimalValue(INSTANCE_HANDLE_LENGTH);
		long  mainWindowHandle = extractor.getDecimalValue(MAIN_WINDOW_HANDLE_LENGTH);
		int protocolVersion = (int) extractor.getDecimalValue(PROTOCOL_VERSION_LENGTH);
		String flag = extractor.getLString(FLAGS_LENGTH);
		int clientType = (int) extractor.getDecimalValue(CLIENT_TYPE_LENGTH);
		return new GUIEnvironmentInfoRHint(instanceHandle,mainWindowHandle,protocolVersion, flag, clientType);
	}

	public GUIEnvironmentInfoRHintFactory() {
		super(EReverseHint.eGUIEnvironmentInfo);
	}
}
