/*
 * Turns reverse hints into markup by acting as their visitor. Each visit method opens one hint
 * element that carries the hint's name and the type rhint, writes the hint's fields as property
 * elements keyed by a name attribute, and then closes the hint element. Arrays become indexed
 * element children inside a property whose type is array. Variant values are written by the inner
 * variant visitor into the same builder. All output goes into the single builder given to the
 * constructor, so every start must be matched by an end in nested order, and getXmlData reads the
 * result once the wanted visits are done.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.util.markup.AttributesList;
import com.jalleria.dradera.openclient.util.markup.IMarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupAttribute;
import com.jalleria.dradera.xml.EAttributeName;

import java.util.Vector;

public class XmlRHintProcessor implements IRHintVisitor
   {

      /**
       * Value of the type attribute on each hint element that hintStart opens, so a hint element
       * can be told apart from property elements, which carry no type or the type array.
       */
      private static final String RHINTTYPE         = "rhint";

      /**
       * Attribute key that holds the hint name on hint elements and the field name on property
       * elements, including the wrappers opened by propertyStart.
       */
      private static final String NAME = "name";

      private static final String PROPERTY_TAG = "property";

      /**
       * Tag of each child element that addArrayXmlToBuilder writes for one array slot.
       */
      private static final String ELEMENT_TAG = "element";

      private static final String TYPE = "type";

      /**
       * Attribute key that holds the zero-based slot number on each array element.
       */
      private static final String INDEX = "index";

      private static final String ARRAY = "array";

      /**
       * Tag of every hint element. It is an instance field rather than a constant, and hintStart
       * and every closing end call read it directly instead of going through getHintTag.
       */
      String                R_HINT_TAG              = "item";

      String                itemTag                 = "item";

      

      
      /**
       * Returns the builder's toString, so it reflects only what the visits have written up to
       * this call. Call it after the closing end of the last wanted hint.
       */
      public String getXmlData()
      {
    	  return builder.toString();
      }

      /**
       * If the builder layer requires a different tag to the one used for the read handler then return
       * it via this method override.
       */
      public String getHintTag(){
    	  // hintStart and the closing calls use R_HINT_TAG directly, so an override changes only
    	  // what callers of this method see, not the tag this processor writes.
    	  return R_HINT_TAG;
      }

      /**
       * The ClientOption and ReverseHintVariantList wrappers are opened through propertyStart and
       * closed through this method, so an override keeps those pairs matched. Leaf properties and
       * the inner visitor's wrappers use PROPERTY_TAG directly.
       */
      public String getPropertyTag(){
    	  return PROPERTY_TAG;
      }
      
      /**
       * Start a tag that contains the details of a property.
       */
      private void propertyStart(String propertyName) {
    	  // Passes null as the type, so the two-argument form writes only the name attribute.
    	  propertyStart(propertyName, null);
      }

      /**
       * Start a tag that contains the details of a property of a given type.
       */
      private void propertyStart(String propertyName, String itemType) {
    	  // Open the property tag
    	  AttributesList attributeList = new AttributesList();
    	  attributeList.add(new MarkupAttribute(NAME, propertyName));
    	  // The type attribute is added only when a type is given, so
    	  // propertyStart("ClientOption") yields a wrapper with just its name attribute.
    	  if(itemType != null)
    		  attributeList.add(new MarkupAttribute(TYPE, itemType));
    	  // Leaves the property open. The caller writes the children and must then close it with
    	  // an end call on the same tag, or every later element nests inside it.
    	  builder.start(getPropertyTag(), attributeList);
      }

      /**
       * Writes a complete leaf property in one call: it opens the element with the name attribute,
       * writes the value as content and closes it. It can therefore sit inside any open wrapper
       * without needing extra balancing by the caller.
       */
      private void addProperty(String name, String value){
    	  MarkupAttribute attribute = new MarkupAttribute(NAME, name);
    	  builder.startWithSingleAtt(PROPERTY_TAG, attribute);
    	  builder.content(value);
    	  builder.end(PROPERTY_TAG);
      }
      

      /**
       * The single sink for all output, including what the inner variant visitor writes. Because
       * it is protected, subclasses can write into the same stream.
       */
      protected IMarkupBuilder builder;
      /**
       * The constructor sets this to null and nothing in this class reassigns it. The visits that
       * name their hint through EReverseHint accept pass this value in.
       */
      private IRHintNaming naming;

      /**
       * Keeps a reference to the given builder, which every later visit writes into, and starts
       * with no naming.
       */
      public XmlRHintProcessor(IMarkupBuilder builder)
         {
            this.builder = builder;
            this.naming = null;
         }

      /**
       * Add custom RHint Start View Tag
       * @param rHintName Name of the reverse hint
       */
      public void hintStart(String rHintName)
      {
        // Open the R_Hint tag
        AttributesList attributeList = new AttributesList();
        attributeList.add(new MarkupAttribute(NAME, rHintName));
        attributeList.add(new MarkupAttribute(TYPE, RHINTTYPE));
        // Leaves the hint element open. Each caller writes its properties and then closes the
        // element with builder.end(R_HINT_TAG).
        builder.start(R_HINT_TAG, attributeList);
      }

      /**
       * Add a simple R_Hint.
       */
      public void simpleHint(String rHintName)
      {
        // Opens and closes the element with nothing in between, giving an empty hint element for
        // hints that carry no fields.
        hintStart(rHintName);

        // Close the R_Hint tag.
        builder.end(R_HINT_TAG);
      }

      /**
       * Add an array to the builder.
       *
       * @param array The String array to be added.
       */
      public void addArrayXmlToBuilder(String[] array) {
    	  // A null or empty array writes an empty markup string and no element children, so the
    	  // enclosing array property still opens and closes around nothing.
    	  if(array == null || array.length == 0){
    		  builder.markup("");
    		  return;
    	  }

    	  // Slots are written in array order. For example, {"a", "b"} gives an element with index
    	  // 0 holding a, followed by one with index 1 holding b.
    	  for(int i = 0; i < array.length; i++){
    		  MarkupAttribute attribute = new MarkupAttribute(INDEX, i);
    		  builder.startWithSingleAtt(ELEMENT_TAG, attribute);
    		  // Strings go through content, while the byte overload below writes its digits with
    		  // markup.
    		  builder.content(array[i]);
    		  builder.end(ELEMENT_TAG);
    	  }
      }
      
      /**
       * Same layout for bytes. Each byte is written as its signed decimal text, so {5, -2} gives
       * elements holding 5 at index 0 and -2 at index 1.
       */
      public void addArrayXmlToBuilder(byte[] array) {
    	  if(array == null || array.length == 0){
    		  builder.markup("");
    		  return;
    	  }

    	  for(int i = 0; i < array.length; i++){
    		  MarkupAttribute attribute = new MarkupAttribute(INDEX, i);
    		  builder.startWithSingleAtt(ELEMENT_TAG, attribute);
    		  // Byte.toString yields an optional minus sign and digits for values from -128 to
    		  // 127, which the code writes with markup rather than content.
    		  builder.markup(Byte.toString(array[i]));
    		  builder.end(ELEMENT_TAG);
    	  }
      }

	/**
	 * Writes five leaf properties in a fixed order and then closes the hint. Each getter result
	 * goes through String.valueOf, so every value appears as its plain string form.
	 */
	@Override
	public void visit(GUIEnvironmentInfoRHint guInfoRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of GUIEnvironmentInfoRHint
	      hintStart("GUIEnvironmentInfoRHint");
	      
	      // instanceHandel attribute for GUIEnvironmentInfoRHint
	      attribute = new MarkupAttribute(NAME, "instanceHandle");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(guInfoRHint.getInstanceHandle())); 
	      builder.end(PROPERTY_TAG);
	      
	      // mainWindowHandel attribute for GUIEnvironmentInfoRHint
	      attribute = new MarkupAttribute(NAME, "mainWindowHandle");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(guInfoRHint.getMainWindowHandle())); 
	      builder.end(PROPERTY_TAG);
	      
	      // protocolVersion attribute for GUIEnvironmentInfoRHint
	      attribute = new MarkupAttribute(NAME, "protocolVersion");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(guInfoRHint.getProtocolVersion())); 
	      builder.end(PROPERTY_TAG);
	      
	      // flag attribute for GUIEnvironmentInfoRHint
	      attribute = new MarkupAttribute(NAME, "flag");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // The property is named flag, while its value comes from getFlags.
	      builder.content(String.valueOf(guInfoRHint.getFlags())); 
	      builder.end(PROPERTY_TAG);
	      
	      // clientType attribute for GUIEnvironmentInfoRHint
	      attribute = new MarkupAttribute(NAME, "clientType");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(guInfoRHint.getClientType())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
        	
	}

	/**
	 * Writes a single property holding the logical screen number as text.
	 */
	@Override
	public void visit(ExitWindowRequestRHint exitWindowRequestRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of ExitWindowRequestRHint
	      hintStart("ExitWindowRequestRHint");
	      
	      // logicalScreenNumber  attribute for ExitWindowRequestRHint
	      attribute = new MarkupAttribute(NAME, "logicalScreenNumber");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(exitWindowRequestRHint.getLogicalScreenNumber())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	/**
	 * Writes two scalar properties, then the parameter list as an array property. A null or empty
	 * list still produces the paramList wrapper, with nothing inside it.
	 */
	@Override
	public void visit(ExecuteDLLFunctionRHint executeDLLFunctionRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of ExecuteDLLFunctionRHint
	      hintStart("ExecuteDLLFunctionRHint");
	      
	      // dllLoad  attribute for ExecuteDLLFunctionRHint
	      attribute = new MarkupAttribute(NAME, "dllLoad");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(executeDLLFunctionRHint.getDllLoaded())); 
	      builder.end(PROPERTY_TAG);
	      
	      // returnValue  attribute for ExecuteDLLFunctionRHint
	      attribute = new MarkupAttribute(NAME, "returnValue");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(executeDLLFunctionRHint.getReturnvalue())); 
	      builder.end(PROPERTY_TAG);
	      
	      // ParametersList attribute for ExecuteDLLFunctionRHint
	      AttributesList attributeList = new AttributesList();
	      attribute = new MarkupAttribute(NAME, "paramList");
	      attributeList.add(attribute);
	      attribute = new MarkupAttribute(TYPE, "array");
	      attributeList.add(attribute);
	      // Opened with a two-attribute list, unlike the single-attribute leaf properties, because
	      // the wrapper needs both its name and the type array. It is closed right after the array
	      // children.
	      builder.start(PROPERTY_TAG, attributeList);
	      // Calls whichever addArrayXmlToBuilder overload matches the list's type, which writes
	      // one indexed element per entry.
	      addArrayXmlToBuilder(executeDLLFunctionRHint.getParamList());
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(ReturnLastDDEErrorRHint returnLastDDEErrorRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of ReturnLastDDEErrorRHint
	      hintStart("ReturnLastDDEErrorRHint");
	      
	      // errorCode  attribute for ReturnLastDDEErrorRHint
	      attribute = new MarkupAttribute(NAME, "errorCode");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(returnLastDDEErrorRHint.getErrorCode())); 
	      builder.end(PROPERTY_TAG);
	      
	      // errorMessage  attribute for ReturnLastDDEErrorRHint
	      attribute = new MarkupAttribute(NAME, "errorMessage");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // If the getter returns a null object, String.valueOf writes the text null rather than
	      // throwing.
	      builder.content(String.valueOf(returnLastDDEErrorRHint.getErrormessage())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	/**
	 * Writes a single property holding the string form of the command's returned text.
	 */
	@Override
	public void visit(
			LocalSystemCommandFinishedRHint localSystemCommandFinishedRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of LocalSystemCommandFinishedRHint
	      hintStart("LocalSystemCommandFinishedRHint");
	      
	      // commandReturnString  attribute for LocalSystemCommandFinishedRHint
	      attribute = new MarkupAttribute(NAME, "commandReturnString");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(localSystemCommandFinishedRHint.getCommandReturnString())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(MouseClickInsideFieldRHint mouseClickInsideFieldRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of MouseClickInsideFieldRHint
	      hintStart("MouseClickInsideFieldRHint");
	      
	      // fieldNumber  attribute for MouseClickInsideFieldRHint
	      attribute = new MarkupAttribute(NAME, "fieldNumber");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(mouseClickInsideFieldRHint.getFieldNumber())); 
	      builder.end(PROPERTY_TAG);
	      
	      // pagingRecordNumber  attribute for MouseClickInsideFieldRHint
	      attribute = new MarkupAttribute(NAME, "pagingRecordNumber");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(mouseClickInsideFieldRHint.getPagingRecordNumber())); 
	      builder.end(PROPERTY_TAG);
	      
	      // clickType  attribute for MouseClickInsideFieldRHint
	      attribute = new MarkupAttribute(NAME, "clickType");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // getValue here and getProperty below are called on the click getters' results, so a
	      // null from either getter throws before the hint element is closed.
	      builder.content(String.valueOf(mouseClickInsideFieldRHint.getClickType().getValue())); 
	      builder.end(PROPERTY_TAG);
	      
	      // clickAction  attribute for MouseClickInsideFieldRHint
	      attribute = new MarkupAttribute(NAME, "clickAction");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(mouseClickInsideFieldRHint.getClickAction().getProperty()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(ClientOptionsRHint clientOptionsRHint)
			throws HintEncoderException {
		
       	MarkupAttribute attribute = null;
       	
       	// client options hint
		hintStart("ClientOptionsRHint");
		
		// add iconic menu enabled attribute
		attribute  = new MarkupAttribute(NAME, "iconicMenusEnabled");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		// The iconic-menus flag is always written, as the text true or false, before any options.
		builder.content(String.valueOf(clientOptionsRHint.isIconicMenusEnabled()));
		builder.end(PROPERTY_TAG);
        
        ClientOptionList clientOptionList = clientOptionsRHint.getOptions();
		
		// A null or empty option list writes no ClientOption wrappers, which leaves the hint with
		// only the iconic-menus property.
		if(clientOptionList != null && clientOptionList.size() > 0){
			//loop through the options
			for(ClientOption cp : clientOptionList){
				// Each option becomes its own ClientOption wrapper holding two leaf properties.
				// optionType takes the name() of getOptionType, and option takes the string form
				// of getOption. The wrapper is closed through getPropertyTag to match
				// propertyStart.
				propertyStart("ClientOption");
				
				// option type property
				addProperty("optionType", cp.getOptionType().name());
				
				// option property
				addProperty("option", String.valueOf(cp.getOption()));
				
				// close the property tag
				builder.end(getPropertyTag());
			}
		}
		
		// Close the R_Hint tag.
		builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(DataReturnedFromFileReadRHint dataReturnedFromFileReadRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of DataReturnedFromFileReadRHint
	      hintStart("DataReturnedFromFileReadRHint");
	      
	      // encodingMethod  attribute for DataReturnedFromFileReadRHint
	      attribute = new MarkupAttribute(NAME, "encodingMethod");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(dataReturnedFromFileReadRHint.getEncodingMethod())); 
	      builder.end(PROPERTY_TAG);
	      
	      // encodedBytes attribute for DataReturnedFromFileReadRHint
	      AttributesList attributeList = new AttributesList();
	      attribute = new MarkupAttribute(NAME, "encodedBytes");
	      attributeList.add(attribute);
	      attribute = new MarkupAttribute(TYPE, "array");
	      attributeList.add(attribute);
	      builder.start(PROPERTY_TAG, attributeList);
	      // Calls whichever addArrayXmlToBuilder overload matches the encoded data's type, giving
	      // one indexed element per entry inside the encodedBytes wrapper.
	      addArrayXmlToBuilder(dataReturnedFromFileReadRHint.getEncodedBytes());
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(
			ReturnedLoginInformationRHint returnedLoginInformationRHint)
			throws HintEncoderException {
       MarkupAttribute attribute = null;
	       
	      //Start of ReturnedLoginInformationRHint
	      hintStart("ReturnedLoginInformationRHint");
	      
	      // loginInfo  attribute for ReturnedLoginInformationRHint
	      attribute = new MarkupAttribute(NAME, "loginInfo");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes a single property holding the string form of the login information.
	      builder.content(String.valueOf(returnedLoginInformationRHint.getLoginInfo())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(MouseClickedOutsideRHint mouseClickedOutsideRHint)
			throws HintEncoderException {
       MarkupAttribute attribute = null;
	       
	      //Start of MouseClickedOutsideRHint
	      hintStart("MouseClickedOutsideRHint");
	      
	      // lineNumber   attribute for MouseClickedOutsideRHint
	      attribute = new MarkupAttribute(NAME, "lineNumber");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(mouseClickedOutsideRHint.getLineNumber())); 
	      builder.end(PROPERTY_TAG);
	      
	      // columnNumber  attribute for MouseClickedOutsideRHint
	      attribute = new MarkupAttribute(NAME, "columnNumber");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(mouseClickedOutsideRHint.getColumnNumber())); 
	      builder.end(PROPERTY_TAG);
	      
	      // douleClick  attribute for MouseClickedOutsideRHint
	      attribute = new MarkupAttribute(NAME, "douleClick");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Holds isDoubleClick as the text true or false.
	      builder.content(String.valueOf(mouseClickedOutsideRHint.isDoubleClick())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(EventRequestRHint eventRequestRHint)
			throws HintEncoderException {
       MarkupAttribute attribute = null;
	       
	      //Start of EventRequestRHint
	      hintStart("EventRequestRHint");
	      
	      // requestID   attribute for EventRequestRHint
	      attribute = new MarkupAttribute(NAME, "requestID");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(eventRequestRHint.getRequestID())); 
	      builder.end(PROPERTY_TAG);
	      
	      // objectID  attribute for EventRequestRHint
	      attribute = new MarkupAttribute(NAME, "objectID");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(eventRequestRHint.getObjectID())); 
	      builder.end(PROPERTY_TAG);
	      
	      // eventObjectID  attribute for EventRequestRHint
	      attribute = new MarkupAttribute(NAME, "eventObjectID");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(eventRequestRHint.getEventObjectID())); 
	      builder.end(PROPERTY_TAG);
	      
	      // pagingRecordNumber  attribute for EventRequestRHint
	      attribute = new MarkupAttribute(NAME, "pagingRecordNumber");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(eventRequestRHint.getPagingRecordNumber())); 
	      builder.end(PROPERTY_TAG);
	      
	      
	      // The parameters are optional here; the four scalar properties above are always written.
	      ReverseHintVariantList reverseHintVariantList = eventRequestRHint.getParameters();
	      
	      // The ReverseHintVariantList wrapper is written only for a non-null, non-empty list, so
	      // a request without parameters contains just the four scalar properties.
	      if(reverseHintVariantList != null && reverseHintVariantList.size() > 0){
	    	  
	    	  ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
	    	  
	    	  propertyStart("ReverseHintVariantList");
	    	  
	    	  for(IReverseHintVariant reverseHintVariant : reverseHintVariantList){
	    		  // Each variant dispatches to the matching visit of the inner visitor, which
	    		  // appends its own wrapper inside this one, in list order.
	    		  reverseHintVariant.accept(reverseHintVariantVisitor);
	    	  }
	    	  builder.end(getPropertyTag());
	      }
	      
	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(InvokeMethodReplyRHint invokeMethodReplyRHint)
			throws HintEncoderException {
		 MarkupAttribute attribute = null;
	       
	      //Start of InvokeMethodReplyRHint
	      hintStart("InvokeMethodReplyRHint");
	      
	      // requestId attribute for InvokeMethodReplyRHint
	      attribute = new MarkupAttribute(NAME, "requestId");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(invokeMethodReplyRHint.getRequestId())); 
	      builder.end(PROPERTY_TAG);
	      
	      // One visitor serves both the return value and the parameters. It holds no fields of its
	      // own and only writes to the outer builder.
	      ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
	      if(invokeMethodReplyRHint.getReturnValue() != null){
	    	  // When present, the return value's wrapper is written directly under the hint
	    	  // element, after requestId and before the parameter-list wrapper.
	    	  invokeMethodReplyRHint.getReturnValue().accept(reverseHintVariantVisitor);
	      }
	      
	      
	      ReverseHintVariantList reverseHintVariantList = invokeMethodReplyRHint.getParameters();
	      
	      // As with EventRequestRHint, the parameter wrapper appears only for a non-null,
	      // non-empty list.
	      if(reverseHintVariantList != null && reverseHintVariantList.size() > 0){
	    	  
	    	  propertyStart("ReverseHintVariantList");
	    	  
	    	  for(IReverseHintVariant reverseHintVariant : reverseHintVariantList){
	    		  reverseHintVariant.accept(reverseHintVariantVisitor);
	    	  }
	    	  builder.end(getPropertyTag());
	      }
	      
	      
	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(GetPropertyReplyRHint getPropertyReplyRHint)
			throws HintEncoderException {
		
		MarkupAttribute attribute = null;
	       
	      //Start of GetPropertyReplyRHint
	      hintStart("GetPropertyReplyRHint");
	      
	      // requestId attribute for GetPropertyReplyRHint
	      attribute = new MarkupAttribute(NAME, "requestId");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(getPropertyReplyRHint.getRequestId())); 
	      builder.end(PROPERTY_TAG);
	      
	      // A null property value leaves the hint with only the requestId property.
	      if(getPropertyReplyRHint.getPropertyValue() != null){
	    	  ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
	    	  getPropertyReplyRHint.getPropertyValue().accept(reverseHintVariantVisitor);
	      }
	      
	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
		
	}

	@Override
	public void visit(MultiStateQueryReplyRHint multiStateQueryReplyRHint)
			throws HintEncoderException {
	      MarkupAttribute attribute = null;
	      
	      //Start of MultiStateQueryReplyRHint
	      hintStart("MultiStateQueryReplyRHint");
	      
	      // reply  attribute for MultiStateQueryReplyRHint
	      attribute = new MarkupAttribute(NAME, "reply");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes a single property holding the string form of the reply.
	      builder.content(String.valueOf(multiStateQueryReplyRHint.getReply())); 
	      builder.end(PROPERTY_TAG);
	      
	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(ShutDownRequestRHint shutDownRequestRHint)
			throws HintEncoderException {
	      
		  // Carries no fields, so an empty hint element named by the literal is written.
		  simpleHint("ShutDownRequestRHint");
		  
	}

	@Override
	public void visit(GenericStatusReportRHint genericSatusReportRHint)
			throws HintEncoderException {
	      MarkupAttribute attribute = null;
	       
	      //Start of GenericStatusReportRHint
	      hintStart("GenericStatusReportRHint");
	      
	      // errorCode  attribute for GenericStatusReportRHint
	      attribute = new MarkupAttribute(NAME, "errorCode");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Same two-property shape as ReturnLastDDEErrorRHint: the error code followed by the
	      // error message.
	      builder.content(String.valueOf(genericSatusReportRHint.getErrorCode())); 
	      builder.end(PROPERTY_TAG);

	      // errorMessage  attribute for GenericStatusReportRHint
	      attribute = new MarkupAttribute(NAME, "errorMessage");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(genericSatusReportRHint.getErrorMessage())); 
	      builder.end(PROPERTY_TAG);
	      
	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(ReturnDDEItemDataRHint returnDDEItemDataRHint)
			throws HintEncoderException {
	       MarkupAttribute attribute = null;
	       
		      //Start of ReturnDDEItemDataRHint
		      hintStart("ReturnDDEItemDataRHint");
		      
		      // requestIdentfier  attribute for ReturnDDEItemDataRHint
		      attribute = new MarkupAttribute(NAME, "requestIdentfier");
		      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		      // The request identifier and encoding method come first as leaf properties, and the
		      // encoded block follows as an array property.
		      builder.content(String.valueOf(returnDDEItemDataRHint.getRequestIdentfier())); 
		      builder.end(PROPERTY_TAG);
		      
		      // encodinMethod  attribute for ReturnDDEItemDataRHint
		      attribute = new MarkupAttribute(NAME, "encodinMethod");
		      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		      builder.content(String.valueOf(returnDDEItemDataRHint.getEncodingMethod())); 
		      builder.end(PROPERTY_TAG);
		      
		      // encodedBlock attribute for ReturnDDEItemDataRHint
		      AttributesList attributeList = new AttributesList();
		      attribute = new MarkupAttribute(NAME, "encodedBlock");
		      attributeList.add(attribute);
		      attribute = new MarkupAttribute(TYPE, "array");
		      attributeList.add(attribute);
		      builder.start(PROPERTY_TAG, attributeList);
		      // Calls whichever addArrayXmlToBuilder overload matches the block's type. A null or
		      // empty block still yields the encodedBlock wrapper with nothing inside it.
		      addArrayXmlToBuilder(returnDDEItemDataRHint.getEncodedBlock());
		      builder.end(PROPERTY_TAG);

		      // Close the R_Hint tag.
		      builder.end(R_HINT_TAG);
		
	}

	@Override
	public void visit(UserDefinedFunctionKeyRHint userDefinedFunctionKeyRHint)
			throws HintEncoderException {
		     MarkupAttribute attribute = null;
		       
			      //Start of UserDefinedFunctionKeyRHint
			      hintStart("UserDefinedFunctionKeyRHint");
			      
			      // userFunctionKey  attribute for UserDefinedFunctionKeyRHint
			      attribute = new MarkupAttribute(NAME, "userFunctionKey");
			      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
			      // Writes a single property holding the key as text.
			      builder.content(String.valueOf(userDefinedFunctionKeyRHint.getUserFunctionKey())); 
			      builder.end(PROPERTY_TAG);

			      // Close the R_Hint tag.
			      builder.end(R_HINT_TAG);
		
	}

	@Override
	public void visit(ExecuteDDECommandRHint executeDDECommandRHint)
			throws HintEncoderException {
	       MarkupAttribute attribute = null;
		       
		      //Start of ExecuteDDECommandRHint
		      hintStart("ExecuteDDECommandRHint");
		      
		      // topicName  attribute for ExecuteDDECommandRHint
		      attribute = new MarkupAttribute(NAME, "topicName");
		      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		      // Writes the topic name first and then the command, each as its own leaf property.
		      builder.content(String.valueOf(executeDDECommandRHint.getTopicName())); 
		      builder.end(PROPERTY_TAG);
		      
		      // command  attribute for ExecuteDDECommandRHint
		      attribute = new MarkupAttribute(NAME, "command");
		      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		      builder.content(String.valueOf(executeDDECommandRHint.getCommand())); 
		      builder.end(PROPERTY_TAG);

		      // Close the R_Hint tag.
		      builder.end(R_HINT_TAG);
		
	}

	@Override
	public void visit(ImportToolBarMenuModelRHint importToolBarMenuModelRHint)
			throws HintEncoderException {
		MarkupAttribute attribute = null;
	       
	      //Start of ImportToolBarMenuModelRHint
	      hintStart("ImportToolBarMenuModelRHint");
	      
	      // toolbarMenuModelData  attribute for ImportToolBarMenuModelRHint
	      attribute = new MarkupAttribute(NAME, "toolbarMenuModelData");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes the string form of the model data as a single property.
	      builder.content(String.valueOf(importToolBarMenuModelRHint.getToolbarMenuModelData())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
		
	}

	@Override
	public void visit(
			EndToolbarMenuModelExportRHint endToolbarMenuModelExportRHint)
			throws HintEncoderException {
	      // Writes an empty hint element, since this hint carries no fields.
	      simpleHint("EndToolbarMenuModelExportRHint");
	}

	@Override
	public void visit(
			ImportLargeToolbarMenuModelPacketRHint importLargeToolbarMenuModelPacketRHint)
			throws HintEncoderException {
        MarkupAttribute attribute = null;
	       
	      //Start of ImportLargeToolbarMenuModelPacketRHint
	      hintStart("ImportLargeToolbarMenuModelPacketRHint");
	      
	      // toolbarMenuModelData  attribute for ImportLargeToolbarMenuModelPacketRHint
	      attribute = new MarkupAttribute(NAME, "toolbarMenuModelData");
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Uses the same property name as ImportToolBarMenuModelRHint, so both hints carry their
	      // data under toolbarMenuModelData.
	      builder.content(String.valueOf(importLargeToolbarMenuModelPacketRHint.getToolbarMenuModelData())); 
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(
			SentEntireLargeToolbarMenuModelRHint sentEntireLargeToolbarMenuModelRHint)
			throws HintEncoderException {
	      // Writes an empty hint element, since this hint carries no fields.
	      simpleHint("SentEntireLargeToolbarMenuModelRHint");
	}

	public byte[] getRawHintData() {
		// This processor produces markup only and holds no raw bytes, so it returns null.
		return null;
	}

	public boolean isRawHintDataRequired() {
		// Always false, so callers see no requirement for raw data from this processor.
		return false;
	}

	public void setRawHintData(byte[] byteArray) {
		
	}

	public void setRawHintDataRequired(boolean state) {
		
	}

	public String getRawHintName() {
		// Always null, in line with the absence of raw data.
		return null;
	}

	public void setRawHintName(String name) {
		
	}

	/**
	 * Unlike the other visits, the selection is written with the SELECTED and VALUE tags defined
	 * on ListMultiSelectRHint, which carry no name attributes. hint.selected must be non-null, or
	 * the loop throws with the hint element left open.
	 */
	@Override
	public void visit(ListMultiSelectRHint hint) throws HintEncoderException {

        hintStart(ListMultiSelectRHint.NAME);
		
		// selection property set 
        builder.start(ListMultiSelectRHint.SELECTED);
        
        // selected columns encoding
        for(String val : hint.selected){
        	// Writes one VALUE element per selected string, in the order the collection iterates.
        	builder.start(ListMultiSelectRHint.VALUE);
        	builder.content(val);
        	builder.end(ListMultiSelectRHint.VALUE);
        }
       
        builder.end(ListMultiSelectRHint.SELECTED);

        // Close the R_Hint tag.
        builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(BeginFileTransferRHint hint)
			throws HintEncoderException {
		// The hint name is the constant's name(), not a naming lookup, and no properties follow.
		hintStart(EReverseHint.eBeginFileTransfer.name());

		builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(FileTransferBlockRHint hint)
			throws HintEncoderException {
		hintStart(EReverseHint.eFileTransferBlock.name());
		
        MarkupAttribute attribute = null;
        // The encoding property comes first and holds the name() of the hint's type, so getType
        // must return non-null.
        attribute = new MarkupAttribute(NAME, EAttributeName.encoding);
        builder.startWithSingleAtt(PROPERTY_TAG, attribute);
        builder.content(hint.getType().name());
        builder.end(PROPERTY_TAG);
		
	    // blocks of bytes attribute for FileTransferBlockRHint
	    AttributesList attributeList = new AttributesList();
	    attribute = new MarkupAttribute(NAME, "encodedBytes");
	    attributeList.add(attribute);
	    attribute = new MarkupAttribute(TYPE, "array");
	    attributeList.add(attribute);
	    builder.start(PROPERTY_TAG, attributeList);
	    // Calls whichever addArrayXmlToBuilder overload matches the type of getBytes, writing into
	    // an array property named encodedBytes.
	    addArrayXmlToBuilder(hint.getBytes());
	    builder.end(PROPERTY_TAG);

		builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(EndFileTransferRHint hint)
			throws HintEncoderException {
		// Writes an empty hint element, named by the constant's name(), to match the begin and
		// block hints.
		hintStart(EReverseHint.eEndFileTransfer.name());

		builder.end(R_HINT_TAG);
	}

	/**
	 * Names the hint through EReverseHint accept with the naming field, and takes property names
	 * from EAttributeName constants rather than string literals.
	 */
	@Override
	public void visit(MouseClickOutsideLinkedPagingScreenRHint hint)
			throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of MouseClickOutsideLinkedPagingScreenRHint
	      hintStart(EReverseHint.eMouseClickOutsideLinkedPagingScreen.accept(this.naming));

	      // fieldNumber  attribute for MouseClickOutsideLinkedPagingScreenRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.fieldNumber);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getFieldNumber()));
	      builder.end(PROPERTY_TAG);

	      // clickAction  attribute for MouseClickOutsideLinkedPagingScreenRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.clickAction);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes the click action's name(), whereas MouseClickInsideFieldRHint writes
	      // getProperty of its action.
	      builder.content(String.valueOf(hint.getClickAction().name()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}


	@Override
	public void visit(MouseClickIntoLinkedPagingScreenRHint hint)
			throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of MouseClickIntoLinkedPagingScreenRHint
	      hintStart(EReverseHint.eMouseClickIntoLinkedPagingScreen.accept(this.naming));

	      // pagingRecord  attribute for MouseClickIntoLinkedPagingScreenRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.pagingRecord);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // The value comes from getPagingRecordNumber but is filed under the pagingRecord
	      // attribute name.
	      builder.content(String.valueOf(hint.getPagingRecordNumber()));
	      builder.end(PROPERTY_TAG);

	      // clickAction  attribute for MouseClickIntoLinkedPagingScreenRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.clickAction);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getClickAction().name()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(PagingScreenSizeInfoRHint hint)
	throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of PagingScreenSizeInfoRHint
	      hintStart(EReverseHint.ePagingScreenSizeInfo.accept(this.naming));

	      // pagingStartRecord  attribute for PagingScreenSizeInfoRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.pagingStartRecord);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // The start record is written before the end record, and each takes its own property.
	      builder.content(String.valueOf(hint.getStartRecordNumber()));
	      builder.end(PROPERTY_TAG);

	      // pagingEndRecord  attribute for PagingScreenSizeInfoRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.pagingEndRecord);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getEndRecordNumber()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(GenericProtocolRHint hint) throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of GenericProtocolRHint
	      hintStart(EReverseHint.eGenericProtocol.accept(this.naming));

	      // clientVersion  attribute for GenericProtocolRHint, a comma separated list
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.clientVersion);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // getVersions must be non-null. An empty vector writes an empty clientVersion property.
	      Vector<Integer> versions = hint.getVersions();
	      StringBuffer content = new StringBuffer();
	      for(int i=0; i<versions.size(); i++) {
	    	  // A comma goes before every entry except the first, so versions 3, 4 and 7 produce
	    	  // 3,4,7 with no trailing comma.
	    	  if(i>0){
	    		  content.append(",");
	    	  }
	    	  // intValue unboxes each entry, so a null entry throws while the property and hint
	    	  // are still open.
	    	  content.append(versions.get(i).intValue());
	      }
	      builder.content(content.toString());
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(DropSourceRHint hint) throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of DropSourceRHint
	      hintStart(EReverseHint.eDropSource.accept(this.naming));

	      // widgetType  attribute for DropSourceRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.widgetType);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes the widget type, then the object ID, as two leaf properties.
	      builder.content(String.valueOf(hint.getWidgetType()));
	      builder.end(PROPERTY_TAG);

	      // GUIObjectID  attribute for DropSourceRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.GUIObjectID);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getGUIObjectId()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(DropTargetRHint hint) throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of DropTargetRHint
	      hintStart(EReverseHint.eDropTarget.accept(this.naming));

	      // widgetType  attribute for DropTargetRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.widgetType);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getWidgetType()));
	      builder.end(PROPERTY_TAG);

	      // GUIObjectID  attribute for DropTargetRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.GUIObjectID);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getGUIObjectId()));
	      builder.end(PROPERTY_TAG);

	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.dropData);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes the CSV string from getDropDataAsCSVString as the content of the dropData
	      // property, after the same two properties that DropSourceRHint writes.
	      builder.content(hint.getDropDataAsCSVString());
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(ClickTypeRHint hint) throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of ClickTypeRHint
	      hintStart(EReverseHint.eClickType.accept(this.naming));

	      // clickType  attribute for ClickTypeRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.clickType);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // String.valueOf writes the click type's string form.
	      builder.content(String.valueOf(hint.getClickType()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(PublishEventRhint hint) throws HintEncoderException {
	      // Writes no properties, only an empty hint element named through the naming lookup.
	      hintStart(EReverseHint.ePublishEvent.accept(this.naming));
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(ChartClickedRHint hint) throws HintEncoderException {

	      MarkupAttribute attribute = null;

	      //Start of ChartClickedRHint
	      hintStart(EReverseHint.eChartClicked.accept(this.naming));

	      // fieldNumber  attribute for ChartClickedRHint
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.fieldNumber);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getFieldNumber()));
	      builder.end(PROPERTY_TAG);

	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.pagingRecordNumber);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getPagingRecordNumber()));
	      builder.end(PROPERTY_TAG);

	      // 0 = neither, 1 = row only, 2 = column only, 3 = row and column
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.rowAndOrColumn);
	      // The rowAndOrColumn property is opened once and closed inside each branch. Each branch
	      // must end it before adding rowData or columnData, so that those properties become its
	      // siblings rather than its children.
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      if(!hint.hasRowData() && !hint.hasColumnData()) {
	    	  builder.content(String.valueOf(0));
	    	  builder.end(PROPERTY_TAG);
	      } else if(hint.hasRowData() && !hint.hasColumnData()) {
	    	  builder.content(String.valueOf(1));
	    	  builder.end(PROPERTY_TAG);
	    	  attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.rowData);
	    	  builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	    	  builder.content(String.valueOf(hint.getRowData()));
	    	  builder.end(PROPERTY_TAG);
	      } else if(!hint.hasRowData() && hint.hasColumnData()) {
	    	  builder.content(String.valueOf(2));
	    	  builder.end(PROPERTY_TAG);
	    	  attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.columnData);
	    	  builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	    	  builder.content(String.valueOf(hint.getColumnData()));
	    	  builder.end(PROPERTY_TAG);
	      } else {
	    	  // When both are present, the code writes 3 followed by rowData and then columnData,
	    	  // in that order.
	    	  builder.content(String.valueOf(3));
	    	  builder.end(PROPERTY_TAG);
	    	  attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.rowData);
	    	  builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	    	  builder.content(String.valueOf(hint.getRowData()));
	    	  builder.end(PROPERTY_TAG);

	    	  attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.columnData);
	    	  builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	    	  builder.content(String.valueOf(hint.getColumnData()));
	    	  builder.end(PROPERTY_TAG);
	      }

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(MouseClickWithDataRHint hint)
			throws HintEncoderException {
		 MarkupAttribute attribute = null;
	       
	      //Start of MouseClickWithDataRHint
	      hintStart(EReverseHint.eMouseClickWithData.accept(this.naming));
	      
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.fieldNumber);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getFieldNumber()));
	      builder.end(PROPERTY_TAG);

	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.pagingRecordNumber);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getPagingRecordNumber()));
	      builder.end(PROPERTY_TAG);

	      // This property is named clickType, but its content is the string form of
	      // getForceGenCheck.
	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.clickType);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getForceGenCheck()));
	      builder.end(PROPERTY_TAG);

	      // When present, the mouse click value is written after the three properties as a variant
	      // wrapper through the inner visitor. When it is null, nothing is added for it.
	      if(hint.getMouseClickValue() != null){
	    	  ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
	    	  hint.getMouseClickValue().accept(reverseHintVariantVisitor);
	      }

	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(UpdateInstigatorIDRHint hint) throws HintEncoderException {
	      hintStart(EReverseHint.eUpdateInstigatorID.accept(this.naming));

	      // The instigator ID is a variant. When it is null, the hint element stays empty.
	      if(hint.getInstigatorID() != null) {
	    	  ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
	    	  hint.getInstigatorID().accept(reverseHintVariantVisitor);
	      }

	      builder.end(R_HINT_TAG);
	}

	@Override
	public void visit(TransactionStartRHint hint) throws HintEncoderException
	{
	      MarkupAttribute attribute = null;

	      //Start of TransactionStartRHint
	      hintStart(EReverseHint.eTransactionStart.accept(this.naming));

	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.transactionID);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      // Writes the transaction ID first, then the sequence number, each as a leaf property.
	      builder.content(String.valueOf(hint.getTransactionID()));
	      builder.end(PROPERTY_TAG);

	      attribute = new MarkupAttribute(NAME, com.jalleria.dradera.xml.EAttributeName.sequenceNumber);
	      builder.startWithSingleAtt(PROPERTY_TAG, attribute);
	      builder.content(String.valueOf(hint.getSequenceNumber()));
	      builder.end(PROPERTY_TAG);

	      // Close the R_Hint tag.
	      builder.end(R_HINT_TAG);
	}

	/**
	 * Writes reverse hint variants into the enclosing processor's builder, so it must be called
	 * while the intended parent element is open. As a non-static inner class it reaches the outer
	 * builder and the private helpers propertyStart and addProperty.
	 */
	class ReverseHintVariantVisitor implements IReverseHintVariantVisitor{

		@Override
		public void visit(BstringVariant bsVar) throws HintEncoderException {
			// A byte-string variant becomes a BstringVariant wrapper holding one value property,
			// closed with PROPERTY_TAG. A null value is written as the text null.
			XmlRHintProcessor.this.propertyStart("BstringVariant");
			XmlRHintProcessor.this.addProperty("value", String.valueOf(bsVar.getValue()));
			XmlRHintProcessor.this.builder.end(PROPERTY_TAG);
			
		}

		@Override
		public void visit(WstringVariant wsVar) throws HintEncoderException {
			
			// Same shape as the byte-string case, with WstringVariant as the wrapper name.
			XmlRHintProcessor.this.propertyStart("WstringVariant");
			XmlRHintProcessor.this.addProperty("value", String.valueOf(wsVar.getValue()));
			XmlRHintProcessor.this.builder.end(PROPERTY_TAG);
			
		}
		
	}

}
