/*
 * Creates PublishEventRhint objects holding a list of wide-string parameters: build turns an event
 * name and a PublishDataArray into parameters, and createRHint reads a counted list of strings
 * from the extractor.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.events.PublishDataArray;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

/**
 * PublishEventRHintFactory - Creates a PublishEventRHint instance
 *
 */
public class PublishEventRHintFactory extends RHintFactoryWithExtractor
{
	@Override
	public IRHint build(Object... args)
	{
	    ReverseHintVariantList parameters = new ReverseHintVariantList();		
        parameters.add(new WstringVariant((String)args[0])); // event name
	    PublishDataArray data = (PublishDataArray)args[1];
		// An empty data array adds no second parameter, so the hint then carries only the event
		// name.
		if (data.size() > 0)
		{
	        // PublishDataBuilder flattens the array, with nested arrays becoming nested Object
	        // arrays, and the result is stored under the "data" key.
	        JSONBuilder json = new JSONBuilder();
	        json.useDoubleQuote();
	        PublishDataBuilder db = new PublishDataBuilder();
	        json.put("data", db.getData(data));
	        parameters.add(new WstringVariant(json.toString())); // defined parameter
		}		
		return new PublishEventRhint(parameters);
	}

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
    {
        // Get the number of parameters.
        int numParameters = (int)extractor.getDecimalValue(3);
        ReverseHintVariantList parameters = new ReverseHintVariantList();       
        // For each parameter, the value from getDecimalValue(3) is discarded and the value from
        // getDecimalValue(5) sets how much getLString reads; a count of 0 gives an empty list.
        for (int i = 0; i < numParameters; i++)
        {
            // Discard the length of each parameter.
            extractor.getDecimalValue(3);
            
            // Get parameter content.
            int wStrLength = (int)extractor.getDecimalValue(5);
            parameters.add(new WstringVariant(extractor.getLString(wStrLength)));
        }    
        return new PublishEventRhint(parameters);
    }

    /**
     * Constructor.
     */
    public PublishEventRHintFactory()
    {
        super(EReverseHint.ePublishEvent);
    }
}
