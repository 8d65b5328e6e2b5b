package com.jalleria.dradera.xml;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.SessionInfoImpl;
import com.jalleria.dradera.openclient.comms.IActionListener;
import com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener;
import com.jalleria.dradera.openclient.util.markup.XMLEscape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class XMLSchema implements ITimeReferenceListener, IActionListener {
	
	private long timeReference;
	private boolean showTiming=false;
	private XMLStreamWriter writer;
	private String currentName;
	private IActionListener actionListener;
	/**
	 * Keyed by prefixed hint name; filled by DRADERASessionSchema.getControlProperties.
	 */
	protected Map<String, EControlOptions> controlValues = new HashMap<String, EControlOptions>();
	/**
	 * Gates what the write methods below emit; every method here reads this field, not getActive.
	 */
	EControlOptions activeControlOption = EControlOptions.FullStructure;

	/**
	 * Starts at 1 because startDocument opens the root element and indents its children one level.
	 */
	private int indentDepth=1;
	private boolean formattedOutputRequired=false;
	private int indentSize=2;
	/**
	 * @return the indentSize
	 */
	public int getIndentSize() {
		return indentSize;
	}

	/**
	 * @param indentSize the indentSize to set
	 */
	public void setIndentSize(int indentSize) {
		this.indentSize = indentSize;
	}

	public void incIndentDepth() {
		indentDepth++;
	}
	public void decIndentDepth() {
		indentDepth--;
		// Clamped at zero so extra endElement calls never give a negative indent.
		if(indentDepth<0){
			indentDepth=0;
		}
	}

	private EXMLSchemaEvent lastEvent=EXMLSchemaEvent.blank;

	/**
	 * Keys absent or null fall back to FullStructure; the local hides the field of the same name.
	 */
	protected EControlOptions getActive(String key) {
		EControlOptions activeControlOption = EControlOptions.FullStructure;
		if((key!=null) && controlValues.containsKey(key)){
			activeControlOption = controlValues.get(key);
		}
		return activeControlOption;
	}

	protected ISessionInfo sessionInfo;
	
	public EXMLSchemaEvent getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(EXMLSchemaEvent lastEvent) {
		this.lastEvent = lastEvent;
	}

	protected XMLSchema(XMLStreamWriter xsw,int protocolVersion){
		writer=xsw;
		XMLSchemaConfig cfg = XMLSchemaConfig.getInstance();
		setShowTiming(cfg.isShowTiming());
		sessionInfo=new SessionInfoImpl();
	}
	
	private String getDisplayString(int codepoint){
		String replaceString = "\\?";
		
		// Ignorable control code points are shown as hex, padded to an even digit count: 0x7 gives
		// "\0x07", 0x200b gives "\0x200b".
		if(!Character.isIdentifierIgnorable(codepoint)){
			switch(codepoint){
			case (int) '\n':replaceString="\\n";break;
			case (int) '\r':replaceString="\\r";break;
			case (int) '\f':replaceString="\\f";break;
			case (int) '\t':replaceString="\\t";break;
			// Unit, record, group and file separators get one-letter escapes so they stay visible
			// in CDATA.
			case (int) '\u001f':replaceString="\\U";break;
			case (int) '\u001e':replaceString="\\R";break;
			case (int) '\u001d':replaceString="\\G";break;
			case (int) '\u001c':replaceString="\\F";break;
			case (int) '\13':replaceString="\\v";break; //vertical tab
			default:
				// Casting to char keeps only the low 16 bits, so supplementary code points are cut
				// short; the loop also steps by char, so their low surrogate is shown again.
				replaceString = Character.valueOf( (char) codepoint).toString();
			}
		} else {
			String hs = "0"+Integer.toHexString(codepoint);
			int len = hs.length();
			int trim = (len & 1)==1?1:0;
			replaceString = "\\0x"+hs.substring(trim);
		}
		
		return replaceString;
	}
	/**@return the currentName*/
	public String getCurrentName() {return currentName;}
	/** @param value the currentName to set */
	public void setCurrentName(String value) {currentName = value;}
	/**@param value the writer to set */
	public void setWriter(XMLStreamWriter value){if(writer!=null){try {writer.close();} catch (XMLStreamException e) {}}writer = value;}
		
	/**
	 * Begin production of an xml document outputting the passed in parameters
	 * @param encoding
	 * @param version
	 * @param docName
	 */
	public void startDocument(String encoding,String version,String docName){
		try{
			writer.writeStartDocument(encoding,version);
			writer.writeStartElement(docName);
			setLastEvent(EXMLSchemaEvent.startElement);
			incIndentDepth();
		} catch(XMLStreamException e){
		}
	}
	public void startDocument(String encoding,String version,ESchemaName document){
		startDocument(encoding, version, document.name());
		// Overrides the startElement event set by the other overload.
		setLastEvent(EXMLSchemaEvent.startDocument);
	}
	public void addEmptyElement(EElementName element){
		try {
			writeIndent();
			writer.writeEmptyElement(element.name());
			setLastEvent(EXMLSchemaEvent.emptyElement);
		} catch (XMLStreamException e) {
		}
	}
	public void addEmptyElement(String name){
		try {
			writeIndent();
			writer.writeEmptyElement(name);
			setLastEvent(EXMLSchemaEvent.emptyElement);
		} catch (XMLStreamException e) {
		}
	}
	public void startElement(EElementName el,String name){
		startElement(el);
		addAttribute(EAttributeName.name,name);
		setLastEvent(EXMLSchemaEvent.startElement);
	}
	public void startElement(EElementName element) {
		try {
			writeIndent();
			writer.writeStartElement(element.name());
			incIndentDepth();
			setLastEvent(EXMLSchemaEvent.startElement);
		} catch (XMLStreamException e) {
		}
	}
	
	public void startElement(String name) {
		try {
			writeIndent();
			writer.writeStartElement(name);
			incIndentDepth();
			setLastEvent(EXMLSchemaEvent.startElement);
		} catch (XMLStreamException e) {
		}
	}
	
	public void startElement(String name,String type) {
		try {
			writeIndent();
			writer.writeStartElement(name);
			addAttribute(EAttributeName.type, type);
			incIndentDepth();
			setLastEvent(EXMLSchemaEvent.startElement);
		} catch (XMLStreamException e) {
		}
	}

	private void writeIndent() throws XMLStreamException {
		if(isFormattedOutputRequired()){
			writer.writeCharacters("\n");
			String indent = "";
			for(int i=0;i<indentDepth*indentSize;i++){
				indent+=" ";
			}
			writer.writeCharacters(indent);
		}
	}
	

	public void endElement() {
		try {
			decIndentDepth();
			// Only consecutive end tags get an indent, so an element with only text closes on the
			// same line.
			if(getLastEvent().equals(EXMLSchemaEvent.endElement)){
				writeIndent();
			}
			writer.writeEndElement();
			// Flushed after every end tag so output seen so far reaches the stream.
			writer.flush();
			setLastEvent(EXMLSchemaEvent.endElement);
			
		} catch (XMLStreamException e) {
		}
	}

	/**
	 * Closes the current element and any elements still open, ends the document
	 * and flushes the writer.
	 */
	public void endDocument(){
		try {
			// Closes only the innermost element; writeEndDocument closes the rest.
			endElement();
			writer.writeEndDocument();
			if(isFormattedOutputRequired()){
				writer.writeCharacters("\n");
			}
			writer.flush();
		} catch (XMLStreamException e) {
		}
	}
	public void addAttribute(EAttributeName attribute, String value) {
		// controlOption is always written, whatever the active option; null or empty values are
		// never written.
		if(((attribute==EAttributeName.controlOption) 
		  || (activeControlOption.isAttributeRequired())) && value!=null && !value.isEmpty()){
			try {
				writer.writeAttribute(attribute.name(), XMLEscape.escape(value));
			} catch (XMLStreamException e) {
			}
		}
	}
	public void addAttribute(EAttributeName attribute, long value) {
		addAttribute(attribute, String.valueOf(value));
	}
	public void addAttribute(EAttributeName attribute, int value) {
		addAttribute(attribute, String.valueOf(value));
	}
	public void addAttribute(EAttributeName attribute,boolean value) {
		addAttribute(attribute, String.valueOf(value));
	}
	public void addAttribute(String name, String value) {
		if(((name.equals(EAttributeName.controlOption.toString())) 
				  || (activeControlOption.isAttributeRequired())) && value!=null && !value.isEmpty()){
			try {
				writer.writeAttribute(name, XMLEscape.escape(value));
			} catch (XMLStreamException e) {
			}
		}
	}
	public void addAttribute(String name, long value) {
		addAttribute(name, String.valueOf(value));
	}
	public void addAttribute(String name, int value) {
		addAttribute(name, String.valueOf(value));
	}
	public void addAttribute(String name,boolean value) {
		addAttribute(name, String.valueOf(value));
	}
	public void addText(String value){
		// With CDATA off, all text is dropped, including hex block data.
		if(activeControlOption.isCDataRequired()){
			try {
				writer.writeCharacters(XMLEscape.escape(value));
			} catch (XMLStreamException e) {
			}
		}
	}
	public void addText(long value){
		addText(String.valueOf(value));
	}
	public void addText(int value){
		addText(String.valueOf(value));
	}
	public void addText(boolean value){
		addText(String.valueOf(value));
	}
	
	/**
	 * Not gated by the control option; the String overload and callers do the gating.
	 */
	public void addCData(byte[] data) {
		String displayableString = "";
		// turn all non printing chars into visible representations (very suitable for ANSI byte stream as much as possible)
		try {
			// Bytes that are not valid UTF-8 become replacement characters before display mapping.
			String charAcc = new String(data,"UTF-8");
			for(int idx=0;idx<charAcc.length();idx++){
				int codepoint = charAcc.codePointAt(idx);
				displayableString+=getDisplayString(codepoint);
			}
		} catch (UnsupportedEncodingException e) {
		}

		try {
			writer.writeCData(displayableString);
		} catch (XMLStreamException e) {
		}
	}
	/**
	 * Write a CData section to the markup if allowed.
	 * @see EControlOptions#FullStructure
	 * @param value
	 */
	public void addCData(String value) {
		if(activeControlOption.isCDataRequired()){
			try {
				addCData(value.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}
	}
	
	/**
	 * Basic property writes a standard element <tt>&lt;Property&gt;</tt> for property name value pairs.
	 * This can be turned off as necessary via a call to the appropriate setter.
	 * @see EControlOptions#FullStructure
	 * @param name
	 * @param value
	 */
	public void addProperty(String name, String value) {
		if(activeControlOption.isChildElementRequired()){
			startElement(EElementName.Property);
			addAttribute(EAttributeName.name, name);
			addText(value);
			endElement();
		}
	}

	/**
	 * Property with CData output for a property of name value pair where the value
	 * is an array of ints written as big endian bytes into the production process
	 * @see EControlOptions#FullStructure
	 * @param name
	 * @param data
	 */
	public void addCDataProperty(String name, int[] data) {
		if(activeControlOption.isChildElementRequired()){
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Big-endian: 0x01020304 is written as bytes 01 02 03 04.
			int[] shift = {24,16,8,0};
			for(int val:data){
				for(int i=0;i<4;i++){
					int ival = (val>>shift[i]) & 0xff;
					os.write(ival);
				}
			}
			addCDataProperty(name,os.toByteArray());
		}
	}
	/**
	 * CData property for a property of name value pair where the value
	 * is the UTF-8 bytes of the concatenated strings
	 * @param name
	 * @param data String[]
	 */
	public void addCDataProperty(String name, String[] data) {
		if(activeControlOption.isChildElementRequired()){
			try{
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				for(String str:data){
					os.write(str.getBytes("UTF-8"));
				}
				addCDataProperty(name,os.toByteArray());
			} catch(UnsupportedEncodingException e){} catch (IOException e) {
			}
		}
	}
	/**
	 * Base property creation element creating <tt>&lt;Property&gt;</tt> with name value in its attributes
	 * for a property of name value pair where the value is the passed String data<br>
	 * @see EControlOptions#FullStructure
	 * @param name
	 * @param text
	 */
	public void addCDataProperty(String name,String text) {
		if(activeControlOption.isChildElementRequired()){
			startElement(EElementName.Property);
			addAttribute(EAttributeName.name, name);
			addCData(text);
			endElement();
		}
	}

	/**
	 * Property creation including CData section for a property of name value pair where the value
	 * is in the add CData.
	 * @see EControlOptions#FullStructure
	 * @param name
	 * @param data
	 */
	public void addCDataProperty(String name,byte[] data) {
		if(activeControlOption.isChildElementRequired()){
			startElement(EElementName.Property);
			addAttribute(EAttributeName.name, name);
			addCData(data);
			endElement();
		}
	}

	/**
	 * Property value pair where the value is a space separated (String) hex text representation of the byte data
	 * @see EControlOptions#FullStructure
	 * @param name
	 * @param data
	 */
	public void addHexInfo(String name,byte[] data) {
		if(activeControlOption.isChildElementRequired()){
			startElement(EElementName.Property);
			addAttribute(EAttributeName.name, name);
			addText(toHexString(data));
			endElement();
		}
	}

	public String toHexString(byte[] data) {
		String hexString ="";
		for(byte b:data){
			// Sign extension gives "ffffff80" for -128; the last two digits keep "80". Each byte
			// is followed by a space, so the output ends with one.
			String val = "0"+Integer.toHexString(b);
			val = val.substring(val.length()-2);
			hexString+=val+" ";
		}
		return hexString;
	}
	
	/**
	 * Property value pair where the value is the passed text
	 * @see EControlOptions#FullStructure
	 * @param name
	 * @param text
	 */
	public void addTextProperty(String name,String text) {
		if(activeControlOption.isChildElementRequired()){
			startElement(EElementName.Property);
			addAttribute(EAttributeName.name, name);
			addText(text);
			endElement();
		}
	}
	/**
	 * Basic exception support production method. This outputs a textual representation of the exceptions name and message.
	 * @param e
	 */
	public void exception(Exception e) {
		String exName = e.getClass().getSimpleName();
		addTextProperty("Exception", exName + " - " + e.getMessage());
	}
	@Override
	public long getTimeReference() {		return timeReference;}
	@Override
	public void setTimeReference(long value) {		timeReference = value;}
	@Override
	public boolean isShowTiming() {		return showTiming;	}
	@Override
	public void setShowTiming(boolean state) {	showTiming = state;	}
	/**
	 * @return the version of this schema
	 */
	public abstract int getVersion();
	/**
	 * Places the contiguous sequence of data characters in the markup
	 * @param data byte[]
	 */
	public abstract void characterSequence(byte[] data);
	/**
	 * Writes the Telnet cursor command as an element with attributes
	 * @param data
	 * @param command the cursor command code
	 */
	public abstract void writeTelnetElement(byte[] data, int command);
	/**
	 * Create the protocol specific schema object, passing the stream writer to it on construction.
	 * With the injected stream writer, so it can work with file etc.
	 * @param xsw
	 * @param version schema class to construct
	 * @param protocol protocol version to use
	 * @return the schema, or null if it could not be constructed
	 */
	protected static XMLSchema  getInstance(	XMLStreamWriter xsw,Class<?> version,int protocol){
		XMLSchema  schema = null;
		try {
			// The class must have a public (XMLStreamWriter, int) constructor; any failure returns
			// null, not an exception.
			Constructor<?> con = version.getConstructor(XMLStreamWriter.class,int.class);
			Object obj = con.newInstance(xsw,protocol);
			schema = (XMLSchema )obj;
		} catch (Exception e) {
		}
		return schema;
	}
	
	public void setActionListener(IActionListener value) {
		actionListener=value;
	}
	public IActionListener getActionListener() {
		return actionListener;
	}

	@Override
	public void actionNotify() {
		if(actionListener!=null){
			actionListener.actionNotify();
		}
	}

	@Override
	public int getLastActionedByteIndex() {
		// Always 0; no byte index is tracked here.
		return 0;
	}

	/**
	 * @return the formattedOutputRequired
	 */
	public boolean isFormattedOutputRequired() {
		return formattedOutputRequired;
	}

	/**
	 * @param formattedOutputRequired the formattedOutputRequired to set
	 */
	public void setFormattedOutputRequired(boolean formattedOutputRequired) {
		this.formattedOutputRequired = formattedOutputRequired;
	}

}
