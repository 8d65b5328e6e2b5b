/*
 * Abstract base for session schemas: it takes kernel and client hint callbacks and turns them into
 * XML through the inherited XMLSchema writer methods. It publishes an open MBean CompositeData
 * with one control-option item per named kernel and reverse hint, plus ProtocolVersion. The
 * per-hint option lives in the inherited controlValues map: setControlOption edits it,
 * isControlOption reads it, and getControlProperties copies it into the published data. Raw hint
 * bytes stored by setRawHintData are written out as hex by addRawHint.
 */
package com.jalleria.dradera.xml;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.hints.EHint;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.HintFactoryProducer;
import com.jalleria.dradera.openclient.hints.IHintNaming;
import com.jalleria.dradera.openclient.hints.IHintProducer;
import com.jalleria.dradera.openclient.hints.IRawHintFactory;
import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.hints.deserialiser.IAnsiByteReceiver;
import com.jalleria.dradera.openclient.hints.deserialiser.IHintActioner;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IRHintNaming;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IRHintActioner;

import java.io.ByteArrayOutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.xml.stream.XMLStreamWriter;

/**
 * Base schema for the markup of a DRADERA session. The markup produced for each
 * kernel and client hint can be controlled through the MBean control options.
 *
 */
public abstract class DRADERASessionSchema extends XMLSchema implements DRADERASessionSchemaMBean, IRawHintListener,
		IReportActivationListenerSource, IReportActivationListener, IReportListener, IHintActioner, IRHintActioner,IAnsiByteReceiver {

	/**
	 * Prefixes that build every control key. getControlProperties and isControlOption must use the
	 * same prefix plus hint name, or lookups return null.
	 */
	protected static final String KHINT = "Kernel hint - ";
	protected static final String CHINT = "Client hint - ";

	/**
	 * An empty array by default, so addRawHint before any setRawHintData writes length 0 and no
	 * text, not a NullPointerException.
	 */
	private byte[] rawHintData = new byte[0];
	private boolean rawHintDataRequired=false;

	private int protocolVersion;
	/**
	 * Filled by put(char). ByteArrayOutputStream.write(int) keeps only the low 8 bits of each
	 * char.
	 */
	protected ByteArrayOutputStream reportos = null;

	protected Properties reportProperties;
	protected Properties fileProperties;



	/**
	 * Null until the first getControlProperties call builds it; later calls rebuild it from
	 * controlValues.
	 */
	private CompositeDataSupport controlProperties;
	protected IHintProducer producer = HintFactoryProducer.getInstance();
	protected IHintNaming hintNaming = DRADERAHintNaming.getHintNaming();
	protected IRHintNaming rhintNaming = DRADERAHintNaming.getRHintNaming();

	/**
	 * protocolVersion is set before getControlProperties so the ProtocolVersion item holds it.
	 * That call also puts every named hint into controlValues with the current
	 * activeControlOption, so setControlOption has keys to match from the start.
	 */
	protected DRADERASessionSchema(XMLStreamWriter xsw,int protocolVersion) {
		super(xsw,protocolVersion);
		reportos = new ByteArrayOutputStream();
		this.protocolVersion=protocolVersion;
		XMLSchemaConfig cfg = XMLSchemaConfig.getInstance();
		setRawHintDataRequired(cfg.isRawHintDataRequired());
		getControlProperties();
	}

	public IHintProducer getHintProducer() {
		return producer;
	}

	@Override
	public boolean isRawHintDataRequired() {
		return rawHintDataRequired;
	}

	@Override
	public void setRawHintDataRequired(boolean newState) {
		this.rawHintDataRequired = newState;
	}

	@Override
	public void setRawHintData(byte[] bytes) {
		rawHintData=bytes;
	}

	@Override
	public byte[] getRawHintData() {
		return rawHintData;
	}

	@Override
	public void setRawHintFactory(IRawHintFactory factory) {
	}

	@Override
	public IRawHintFactory getRawHintFactory() {
		return null;
	}

	/**
	 * Markup element for the raw hint data, if required.
	 */
	public void addRawHint(){
		// Writes a Rawhint element with its length and the hex text. For bytes {0x01, 0xAB} the
		// result is length 2 and text "01 ab ", lowercase with a trailing space, from toHexString.
		if(isRawHintDataRequired()){
			startElement(EElementName.Rawhint);
			addAttribute(EAttributeName.length, getRawHintData().length);
			addText(toHexString(getRawHintData()));
			endElement();// end of rawhint element tag
		}
	}



	public int getProtocolVersion() {
		return protocolVersion;
	}

	/**
	 * Changes only the field. Once controlProperties is built, the later rebuild copies the old
	 * ProtocolVersion item, so the published value does not change.
	 */
	public void setProtocolVersion(int protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	@Override
	public void exception(HintFactoryException e){
		super.exception(e);
	}

	@Override
	public void exception(HintEncoderException e){
		super.exception(e);
	}


	// ****************IReportActivationListenerSource support
	@Override
	public IReportActivationListener getReportActivationListener() {
		// Returns itself, so report activation callbacks are handled by this schema.
		return this;
	}

	//****************IReportActivationListener

	@Override
	public void put(char c) {
		// Collects report characters; nothing in this class reads reportos.
		reportos.write(c);
	}

	/**
	 * Marks up a block of byte data; blocks longer than 8 bytes show only their first and last 4 bytes.
	 */
	@Override
	public void setByteData(byte[] byteData) {
		// Notifies the action listener before writing. A 10-byte block 00..09 gives byteCount 10
		// and text "00 01 02 03  .. 06 07 08 09 ". Blocks of 8 bytes or fewer are written in full.
		actionNotify();
		startElement(EElementName.Block);
		addAttribute(EAttributeName.byteCount, byteData.length);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if(byteData.length>8){
			os.write(byteData, 0, byteData.length>4?4:byteData.length);
			String txt = toHexString(os.toByteArray());
			txt+=" .. ";
			os.reset();
			os.write(byteData,byteData.length-4,4);
			txt+=toHexString(os.toByteArray());
			addText(txt);
		} else {
			addText(toHexString(byteData));
		}
		endElement();
	}

	@Override
	public boolean hasByteData() {
		return false;
	}

	@Override
	public CompositeData getControlProperties(){
		if(controlProperties==null){
			try {
				CompositeType t = null;
				// Starting capacity only: one slot per hint plus ProtocolVersion. Hints with no
				// name are skipped below.
				int numItems = (EHint.values().length+EReverseHint.values().length) + 1;
				Vector<String> itemNames = new Vector<String>(numItems);
				Vector<String> itemDescriptions = new Vector<String>(numItems);
				Vector<OpenType<?>> itemTypes = new Vector<OpenType<?>>(numItems);
				Vector<Object> itemValues = new Vector<Object>(numItems);

				for (EHint h : EHint.values()) {
					String name = h.accept(hintNaming);
					// A hint whose naming returns null gets no item and no controlValues entry, so
					// isControlOption for it compares against null.
					if(name!=null){
						itemNames.add(KHINT + name);
						itemDescriptions.add("Control options");

						String[] ins = new String[] { "name", "ControlOption" };
						OpenType<?>[] its = new OpenType<?>[] { SimpleType.STRING, SimpleType.INTEGER };
						String[] ids = new String[] { "Name of the Kernel hint these options apply to", "Schema will apply this rule on this hint type" };

						// Each hint starts with the current activeControlOption and is published
						// as the enum's name string.
						controlValues.put(KHINT + h.accept(hintNaming), activeControlOption);
						t = new CompositeType("ControlOptions", "Forward hint ", ins, ids, its);
						itemTypes.add(SimpleType.STRING);
						itemValues.add(activeControlOption.name());
					}
				}

				for (EReverseHint rh : EReverseHint.values()) {
					String name = rh.accept(rhintNaming);
					if(name!=null){
						itemNames.add(CHINT + name);
						itemDescriptions.add("Control options");

						String[] ins = new String[] { "name", "ControlOption" };
						OpenType<?>[] its = new OpenType<?>[] { SimpleType.STRING, SimpleType.INTEGER };
						String[] ids = new String[] { "Name of the Kernel hint these options apply to", "Schema will apply this rule on this hint type" };

						controlValues.put(CHINT + rh.accept(rhintNaming), activeControlOption);
						t = new CompositeType("ControlOptions", "Reverse hint ", ins, ids, its);
						itemTypes.add(SimpleType.STRING);
						itemValues.add(activeControlOption.name());
					}
				}

				// ProtocolVersion is the one INTEGER item and has no controlValues key, so the
				// rebuild branch keeps its stored value.
				itemNames.add("ProtocolVersion");
				itemTypes.add(SimpleType.INTEGER);
				itemDescriptions.add("Hint protocol version that the Schema will apply");
				itemValues.add(protocolVersion);

				String[] ids = new String[0];
				String[] ins = new String[0];
				OpenType<?>[] its = new OpenType<?>[0];
				Object[] ivs = new Object[0];
				ins = itemNames.toArray(ins);
				ids = itemDescriptions.toArray(ids);
				its = itemTypes.toArray(its);
				ivs = itemValues.toArray(ivs);
				// CompositeType rejects duplicate item names with OpenDataException. That is
				// caught and printed, controlProperties stays null, and the next call tries the
				// full build again.
				t = new CompositeType("properties", "Properties to control DRADERA Session Schema production ", ins, ids, its);
				controlProperties = new CompositeDataSupport(t, ins, ivs);
			} catch (OpenDataException e) {
				e.printStackTrace();
			}
		} else {

			// Reuses the existing type. Names come from its keySet, and each value is added in the
			// same loop, so the name and value arrays stay aligned.
			CompositeType t = controlProperties.getCompositeType();
			String[] ins = new String[0];
			Vector<Object> vals = new Vector<Object>(ins.length);
			ins = t.keySet().toArray(ins);

			for(String n:ins){
				// Hint keys take their current option from controlValues; any other item keeps its
				// last published value.
				if(controlValues.containsKey(n)){
					vals.add(controlValues.get(n).name());
				} else {
					vals.add(controlProperties.get(n));
				}
			}

			Object[] ivs = new Object[0];
			ivs = vals.toArray(ivs);
			try {
				controlProperties = new CompositeDataSupport(t, ins, ivs);
			} catch (OpenDataException e) {
				e.printStackTrace();
			}
		}
		return controlProperties;
		}

	@Override
	public void setControlOption(String name, String option){
		// Enum.valueOf throws IllegalArgumentException for an option name that does not exist.
		EControlOptions co = EControlOptions.valueOf(option);
		if(co!=null){
			// An exact key wins. Otherwise name is a regex that must match a whole key, for
			// example "Kernel hint - .*" sets every kernel hint. A bad pattern throws
			// PatternSyntaxException, and a name with no match changes nothing.
			if(controlValues.containsKey(name)){
				controlValues.put(name, co);
			} else {
				// treat the name as a regular expression over the known property names
				for(String s:controlValues.keySet()){
					if(s.matches(name)){
						controlValues.put(s, co);
					}
				}
			}
		}
	}

	@Override
	public String getControlOption(String name){
		// Returns an empty string for a null or unknown name, not null.
		String option = "";
		if((name!=null) && controlValues.containsKey(name)){
			option = controlValues.get(name).name();
		}
		return option;
	}

	/**
	 * Builds the key with a naming fetched from DRADERAHintNaming, in the same format used when
	 * the entries were registered.
	 */
	public boolean isControlOption(EHint hint,EControlOptions option){
		return controlValues.get(KHINT + hint.accept(DRADERAHintNaming.getHintNaming())) == option;
	}

	public boolean isControlOption(EReverseHint hint,EControlOptions option){
		return controlValues.get(CHINT + hint.accept(DRADERAHintNaming.getRHintNaming())) == option;
	}






}
