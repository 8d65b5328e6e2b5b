/*
 * Builds DrawGraphicsHint objects, either by reading a fixed field sequence from a hint element
 * extractor into the hint's definition, or as an empty hint from build arguments. Each extractor
 * call consumes the next bytes, so the reads must follow stream order.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.GraphicDefinition;

public class DrawGraphicsHintFactory extends HintWithDataFactory {
	
	DrawGraphicsHintFactory(){
		super(EHint.eDrawGraphics);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {				
		
		// Stream order: four bytes for start and end line and column, positioning byte, attribute
		// word, border byte, title string, tag word, text-style double word.
		int startLineNumber = extractor.getByte();
		int startColumnNumber = extractor.getByte();
		int endLineNumber = extractor.getByte();
		int endColumnNumber = extractor.getByte();
		ECellPositioning cellPositioning;
		
		// Safe guard against invalid values
		try {
			// The byte is read before convert runs, so an out-of-range positioning index still
			// consumes its byte and becomes LEFT instead of failing the hint; the border byte
			// below is handled the same way.
			cellPositioning = ECellPositioning.convert(extractor.getByte());
		}
		catch (Exception e) {
			// Default to LEFT
			cellPositioning = ECellPositioning.LEFT;
		}
		
		int displayAttributesFlags = extractor.getWord();
		
		EBorderStyle borderStyle;
		// Safe guard against invalid values
		try {
			borderStyle = EBorderStyle.convert(extractor.getByte());
		}
		catch (Exception e) {
			// default to DEFAULT_STYLE
			borderStyle = EBorderStyle.DEFAULT_STYLE;
		}		
		
		String titleString = extractor.getBString();
		int tagId = extractor.getWord();
		long textStyle = extractor.getDoubleWord();
				
		DrawGraphicsHint hint = new DrawGraphicsHint();
		GraphicDefinition defn = (GraphicDefinition)hint.getDefinition();
		
        // Extended property data comes after every fixed field and continues from where they
        // stopped.
        defn.getProperties().getExtendedPropertyData().load(extractor);
        
        defn.setStartLineNumber(startLineNumber);
        defn.setStartColumnNumber(startColumnNumber);
        
        defn.setEndLineNumber(endLineNumber);
        defn.setEndColumnNumber(endColumnNumber);
        
        defn.setCellPositioning(cellPositioning);
        defn.setDisplayAttributes(new DisplayAttributes(displayAttributesFlags));
        defn.setBorderStyle(borderStyle);
        defn.setTitleString(titleString);
        defn.setTagId(tagId);
        defn.setTextStyle(textStyle);
		
        return hint;
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {

		if(args == null || args.length == 0) {
			return new DrawGraphicsHint();
		}
		else {		
			IHint hint = null;
			
			// Reached only with a non-empty array; a null first argument still yields an empty
			// hint, and any other value is rejected.
			if(args == null || args.length == 0 || args[0] == null ) {
				hint = new DrawGraphicsHint();
													
			}
			else {
				throw new HintFactoryException("Failed to build " + getHint() + " Hint");
			}
			
			return hint;
		}
	}
}
