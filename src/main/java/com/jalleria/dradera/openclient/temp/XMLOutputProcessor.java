/*
 * Records a decoded host stream as an XML trace instead of acting on it. buildDeserialiser gives
 * the deserialiser this object as both its ANSI byte receiver and its hint actioner. Each ANSI
 * event becomes one empty element with its parameters as attributes, and factory exceptions become
 * exception elements rather than being thrown. Hint handling comes from the XmlHintProcessor base,
 * which two visit methods extend to set flags for startup and waiting-for-input. Everything writes
 * into the shared builder, and getXmlData or getText wraps that content in a declaration and a
 * sequence root element.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.HintFactoryProducer;
import com.jalleria.dradera.openclient.hints.DradeRaStartupHint;
import com.jalleria.dradera.openclient.hints.WaitingForInputHint;
import com.jalleria.dradera.openclient.hints.XmlHintProcessor;
import com.jalleria.dradera.openclient.hints.deserialiser.AnsiParameters;
import com.jalleria.dradera.openclient.hints.deserialiser.IAnsiByteReceiver;
import com.jalleria.dradera.openclient.hints.deserialiser.IHintActioner;
import com.jalleria.dradera.openclient.hints.deserialiser.ProHintDeserialiser;
import com.jalleria.dradera.openclient.util.NullReportActivationListenerSource;
import com.jalleria.dradera.openclient.util.markup.AttributesList;
import com.jalleria.dradera.openclient.util.markup.IMarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupAttribute;
import com.jalleria.dradera.openclient.util.markup.MarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupBuilderFormatted;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XMLOutputProcessor extends XmlHintProcessor implements IHintActioner, IAnsiByteReceiver, IOutputProcessor{
    
    private static final String XML_NAME = "sequence";
    /**
     * Declares an nbsp entity in an internal DTD so references to it in the body parse without any
     * external DTD.
     */
    private static final String DECLARATION = "<?xml version=\"1.0\" standalone=\"yes\" ?><!DOCTYPE sequence [<!ENTITY nbsp \" \">]>";
    private static final String EXCEPTION_TAG = "exception";
    private static final String ANSI_BYTE = "ansiByte";
    private static final String CURSOR_UP = "cursorUp";
    private static final String CURSOR_DOWN = "cursorDown";
    private static final String CURSOR_LEFT = "cursorLeft";
    private static final String CURSOR_RIGHT = "cursorRight";
    private static final String ERASE_SCREEN = "eraseScreen";
    private static final String ERASE_TO_END = "eraseToEnd";
    private static final String SET_CURSOR = "setCursor";
    private static final String SET_GRAPHIC = "setGraphicRendition";
    private static final String UNKNOWN = "unknownAnsiSequence";
    
    /**
     * A single attribute list is reused by every ANSI callback, so each one clears it before
     * adding its own attributes.
     */
    AttributesList atts = new AttributesList();
    
    /**
     * Both flags start false, are set by the matching visit methods, and nothing in this class
     * clears them again.
     */
    boolean hadWaitingForInput ;
    boolean hadStartup ;
    
    public XMLOutputProcessor() {
        super(new MarkupBuilderFormatted(1));
    }
    
    public XMLOutputProcessor(IMarkupBuilder builder) {
        super(builder);
    }
    
    @Override
    public String getXmlData() {
        // A new builder is made on each call, so repeated calls do not nest the wrapper; only the
        // shared builder's content accumulates.
        MarkupBuilder mb = new MarkupBuilderFormatted();
        mb.markup(DECLARATION + '\n');
        mb.start(XML_NAME);
        // The recorded body goes between newlines inside the sequence element, after the
        // declaration.
        mb.markup('\n' + super.getXmlData() + '\n');
        mb.end(XML_NAME);
        return mb.toString();
    }

    @Override
    public void exception(HintFactoryException e) {
        builder.start(EXCEPTION_TAG);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // An empty message gets the full stack trace; otherwise only the message and the top stack
        // frame are written, giving two lines when a frame exists.
        if (e.getMessage().length() == 0) {
            e.printStackTrace(ps);
        } else {
            ps.println(e.getMessage());
            StackTraceElement[] trace = e.getStackTrace();
            if (trace.length > 0) {
                ps.println("Exception thrown at : " + trace[0]);
            }
        }
        ps.flush();

        // The captured text is decoded with the platform default charset and becomes the content
        // of the exception element.
        builder.content(baos.toString());
        builder.end(EXCEPTION_TAG);
    }
    /**
     * Called when a byte is rejected from the AnsiParser to be written as
     * part of the screen data.
     *
     * @param b The byte (a 8 bit character) to process.
     */
    @Override
    public void processByte(byte b) {
        atts.clear();
        // Each byte becomes its own ansiByte element; a line feed byte gives byte 0x0a, and a
        // letter A gives byte A.
        atts.add(new ByteAttr(escape(b)));
        builder.singleton(ANSI_BYTE, atts);
    }
    /**
     * Called when a cursorDown sequence is detected.
     * @param params The sequence parameters.
     */
    @Override
    public void cursorDown(AnsiParameters params) {
        buildAnsiHint(CURSOR_DOWN, params);
    }
    /**
     * Called when a cursorLeft sequence is detected.
     * @param params The sequence parameters.
     */
    @Override
    public void cursorLeft(AnsiParameters params) {
        buildAnsiHint(CURSOR_LEFT, params);
    }
    /**
     * Called when a cursorRight sequence is detected.
     * @param params The sequence parameters.
     */
    @Override
    public void cursorRight(AnsiParameters params) {
        buildAnsiHint(CURSOR_RIGHT, params);
    }
    /**
     * Called when a cursorUp sequence is detected.
     * @param params The sequence parameters.
     */
    @Override
    public void cursorUp(AnsiParameters params) {
        buildAnsiHint(CURSOR_UP, params);
    }
    /**
     * Called when a eraseScreen sequence is detected.
     */
    @Override
    public void eraseScreen(AnsiParameters params) {
        buildAnsiHint(ERASE_SCREEN, params);
    }
    /**
     * Called when a eraseToEndOfLine sequence is detected.
     */
    @Override
    public void eraseToEndOfLine(AnsiParameters params) {
        buildAnsiHint(ERASE_TO_END, params);
    }
    /**
     * Called when a setCursorPosition sequence is detected.
     * @param params Parameters between <esc>[ and the last character.
     */
    @Override
    public void setCursorPosition(AnsiParameters params) {
        buildAnsiHint(SET_CURSOR, params);
    }
    /**
     * Called when a setGraphicRendition sequence is detected.
     * @param params Parameters between <esc>[ and the lastByte.
     */
    @Override
    public void setGraphicRendition(AnsiParameters params) {
        buildAnsiHint(SET_GRAPHIC, params);
    }

    @Override
    public void unknownSequence(AnsiParameters params, byte lastByte) {
        atts.clear();
        // Unknown sequences keep both their joined parameters and their final byte, for example
        // params 5;2 with byte z.
        atts.add(new ParamsAttribute(paramsValue(params)));
        atts.add(new ByteAttr(escape(lastByte)));
        builder.singleton(UNKNOWN, atts);
    }
    
    @Override
    public ProHintDeserialiser buildDeserialiser(ISessionInfo sessionInfo) {
        // Each call builds a new deserialiser that feeds ANSI events and factory errors into this
        // object, so all of them end up in the one XML trace.
        return  ProHintDeserialiser.buildDeserialiser(this, this,
            new NullReportActivationListenerSource(), HintFactoryProducer.getInstance(), sessionInfo);
    }
    
    public boolean hadWaitingForInput() {
        return hadWaitingForInput;
    }
            
    public boolean hadStartup() {
        return hadStartup; 
    }
    
    @Override
    public void visit(DradeRaStartupHint dradeRaStartup) {
        super.visit(dradeRaStartup);
        // Set after the base handler runs, so the startup hint is already recorded when hadStartup
        // turns true.
        hadStartup = true;
    }
    
    @Override 
    public void visit(WaitingForInputHint waitingForInput) {
        super.visit(waitingForInput);
        // Set after the base handler runs; callers can poll hadWaitingForInput to see whether the
        // host reached an input point.
        hadWaitingForInput = true;
    }
    
    class ByteAttr extends MarkupAttribute {
        
        public ByteAttr(String value) {
            // The attribute is named byte and carries the escaped text from escape().
            super("byte", value);
        }
    }
    
      class BytesAttr extends MarkupAttribute {
        
        public BytesAttr(String value) {
            super("bytes", value);
        }
    }
    
    class ParamsAttribute extends MarkupAttribute {
        ParamsAttribute(String value) {
            super("params", value);
        }
    }
    
    String escape(byte b) {
        // Masking with 0xff maps negative bytes to 128 to 255, so they fall on the printable
        // branch as single Latin-1 characters.
        char c = (char) (b & 0xff);
        String s;
        // if a non-printable character
        if (c <  ' ') {
            // Control bytes below 32 are written as two-digit hex; 0x1b gives 1b, and 9 gives 9,
            // padded to 0x09.
            s = Integer.toHexString((int) c & 0xff);
            if (s.length() == 1) {
                s = "0x0" + s;
            } else {
                s = "0x" + s;
            }
        }
        else {
            // printable characters are used as they are
            s = Character.toString(c);
        }
            return s;
    }
    
    String paramsValue(AnsiParameters params) {
        StringBuilder sb = new StringBuilder();
        // Values are joined with semicolons and nothing follows the last one: values 12 and 40
        // give 12;40, and no parameters give an empty string.
        if (params.size() > 0) {
            for (int i=0;  i<params.size()-1; i++) {
                sb.append(params.get(i).getValue());
                sb.append(";");
            }
            sb.append(params.get(params.size()-1).getValue());
        }
        return sb.toString();
    }
    
    void buildAnsiHint(String name, AnsiParameters params) {
        atts.clear();
        // Named sequences carry only the joined parameters; cursorUp with one parameter 3 gives a
        // cursorUp element with params 3.
        atts.add(new ParamsAttribute(paramsValue(params)));
        builder.singleton(name, atts);
    }
    
    
    
    public String getText() {
        // Returns the full wrapped document, declaration and sequence root included, not just the
        // body.
        return  getXmlData();
    }

    public boolean isAccumulate(){
        // Always false: setAccumulate ignores its argument, so the mode cannot be changed.
        return false;
    }

    public void setAccumulate(boolean b) {
        // no-op
    }
    
   
    /**
     * Nothing is flushed at end of data; the XML can be read at any time through getXmlData.
     */
    public void endOfData() {
        // no-op
    }
  
}
