package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.reverse.GUIEnvironmentInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.SentEntireLargeToolbarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.XmlRHintProcessor;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.BaseState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.BeginProRHintState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.EscapeState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IAnsiByteProcessor;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IRHintActioner;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.ProRHintDeserialiser;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.markup.AttributesList;
import com.jalleria.dradera.openclient.util.markup.IMarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupAttribute;
import com.jalleria.dradera.openclient.util.markup.MarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupBuilderFormatted;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 *
 * Object intended to be filled with reverse hints with the view to output the
 * contents as an XML document.
 *
 * You can also append ansi code that will be displayed as their byte code
 */
public class XMLROutputProcessor extends XmlRHintProcessor implements
        IRHintActioner, IAnsiByteProcessor, IOutputProcessor {

    private static final String EXCEPTION_TAG = "exception";
    private static final String XML_NAME = "sequence";
    /**
     * The nbsp entity is declared inline so content holding that entity still parses, as the
     * document is standalone with no external DTD.
     */
    private static final String DECLARATION = "<?xml version=\"1.0\" standalone=\"yes\" ?><!DOCTYPE sequence [<!ENTITY nbsp \" \">]>";
    private static final String ANSI_BYTE = "ansiByte";

    // cheap get round to check all got all values
    private boolean hadGUIInfo = false;
    private boolean hadSentEntireToolbar = false;

    public XMLROutputProcessor() {
        super(new MarkupBuilderFormatted(1));
    }

    /**
     *
     * Alternate constructor that allows the markup builder to be specified.
     *
     */
    public XMLROutputProcessor(IMarkupBuilder builder) {
        super(builder);
    }


    public boolean hadGUIInfo() {return hadGUIInfo;}
    public boolean hadSentEntireToolbar() {return hadSentEntireToolbar;}

    /*
     * Writes the character to the stream.
     *
     * @see IAnsiByteProcessor#processByte(byte)
     */
    AttributesList atts = new AttributesList();

    /**
     * The shared attribute list is cleared and refilled on each call, so one instance must not be
     * used from more than one thread at a time.
     */
    @Override
    public void processByte(byte b) {
        atts.clear();
        atts.add(new ByteAttr(escape(b)));
        builder.singleton(ANSI_BYTE, atts);
    }
    /**
     * Attribute named "byte" whose value is the escaped form produced by escape.
     */
    class ByteAttr extends MarkupAttribute {
        public ByteAttr(String value) {
            super("byte", value);
        }
    }

    /**
     * Bytes below space become a two-digit hex string, so 0x07 gives "0x07" and 0x1b gives "0x1b";
     * other bytes are sent as the character itself. The mask stops a negative byte from turning
     * into a char above 0xff, so (byte)0xE9 gives char 0xE9.
     */
    String escape(final byte b) {
        char c = (char)b;
        c = (char)(c & 0x00ff);
        String s;
        if (c<' ') {
            // we need to encode this character
            s = Integer.toHexString(((int) c) & 0xff);
            // Pads single-digit hex so every control byte has two digits, giving "0x0a" rather
            // than "0xa".
            if (s.length()==1) s="0x0"+s;
            else s = "0x" + s;
        } else {
            // else just send character
            s = Character.toString(c);
        }
        return s;
    }
    
    /*
     * Returns an XML document string as the result of proceesing the all the
     * already read reverse hints.
     *
     * @see IOutputProcessor#getXmlData()
     */
    @Override
    public String getXmlData() {
        // Wraps the content already built by the superclass in the declaration and a root
        // "sequence" element; each call builds a new wrapper.
        MarkupBuilder mb = new MarkupBuilderFormatted();
        mb.markup(DECLARATION + "\n");
        mb.start(XML_NAME);
        mb.markup("\n" + super.getXmlData() + "\n");
        mb.end(XML_NAME);
        return mb.toString();
    }
    /*
     * Writes the exception to the builder.
     *
     * @see IRHintActioner#exception(HintFactoryException)
     */
    @Override
    public void exception(HintFactoryException e) {
        builder.start(EXCEPTION_TAG);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // A message that is missing or empty gets the full stack trace; otherwise only the
        // message and the first stack frame are written.
        if (e.getMessage() == null || e.getMessage().length() == 0) {
            e.printStackTrace(ps);
        }
        else {
            ps.println(e.getMessage());
            StackTraceElement[] trace = e.getStackTrace();
            if(trace.length > 0) {
                ps.println("Exception thrown at : "+trace[0]);
            }
        }
        ps.flush();
        builder.content(baos.toString());
        builder.end(EXCEPTION_TAG);
    }

    /*
     * Writes the exception's stack trace to the builder.
     *
     * @see IRHintActioner#exception(HintEncoderException)
     */
    @Override
    public void exception(HintEncoderException e) {
        builder.start(EXCEPTION_TAG);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        ps.flush();
        builder.content(baos.toString());
        builder.end(EXCEPTION_TAG);
    }

    /*
     * Builds the deserialiser that will set it self up ready to receive all the
     * hints prefixed.
     *
     * @see IOutputProcessor#buildDeserialiser(ISessionInfo)
     */
    @Override
    public ProRHintDeserialiser buildDeserialiser(ISessionInfo sessionInfo) {
        // The outer instance is only used to reach the protected constructor; the deserialiser it
        // returns is the one wired to this processor as both actioner and byte sink.
        return new MockProRHintDeserialiser(null).buildDeserialiser(this, this);
    }

    @Override
    public void visit(GUIEnvironmentInfoRHint guiEnvironmentInfoRHint) throws HintEncoderException {
        super.visit(guiEnvironmentInfoRHint);
        // Set after the superclass visit, so the flag stays false if that visit throws.
        hadGUIInfo = true;
    }

    @Override
    public void visit(SentEntireLargeToolbarMenuModelRHint sentEntireLargeToolbarMenuModel) throws HintEncoderException {
        super.visit(sentEntireLargeToolbarMenuModel);
        hadSentEntireToolbar = true;
    }

    class MockProRHintDeserialiser extends ProRHintDeserialiser {
        // we need this inner class because the constructor of this classes
        // super constructor is protected and so can only be accessed through
        // a subclass
        protected MockProRHintDeserialiser(IByteReceiver startState) {
            super(startState);
        }
        public ProRHintDeserialiser buildDeserialiser(IRHintActioner actioner, IAnsiByteProcessor ansiByteProcessor) {
            // The begin and escape states both exit back to the base state, so after each escape
            // sequence or hint the stream resumes plain byte processing.
            BeginProRHintState beginProRHint = new BeginProRHintState(actioner);
            EscapeState escapeState = new EscapeState(beginProRHint);
            MockBaseState baseState = new MockBaseState(escapeState, ansiByteProcessor);
            escapeState.setExitState(baseState);
            beginProRHint.setExitState(baseState);
            return new MockProRHintDeserialiser(baseState);
        }
    }
    /**
     * Base state that hands every byte it does not recognise to the byte processor, which here
     * records it as an ansiByte element.
     */
    class MockBaseState extends BaseState {

        public MockBaseState(IByteReceiver escapeState,
                IAnsiByteProcessor ansiByteProcessor) {
            super(null, escapeState);
            this.ansiByteProcessor = ansiByteProcessor;
        }
        private IAnsiByteProcessor ansiByteProcessor;
        @Override
        public IByteReceiver defaultProcess(final byte b) {
            ansiByteProcessor.processByte(b);
            return this;
        }
    }

    /**
     * Same as getXmlData, so each call rebuilds the full document.
     */
    @Override
    public String getText() {
        return getXmlData();
    }
}
