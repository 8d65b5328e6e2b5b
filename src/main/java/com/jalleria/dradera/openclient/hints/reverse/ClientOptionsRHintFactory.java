/*
 * Decodes the client options reverse hint into a ClientOptionsRHint: an iconic-menus flag, then an
 * option count, then each option as a two-byte code, a length and its text, all collected into a
 * ClientOptionList.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Reverse hint factory to build the client options data object.
 */
public class ClientOptionsRHintFactory extends RHintFactoryWithExtractor
{
    /**
     * Constructor.
     */
    public ClientOptionsRHintFactory()
    {
        super( EReverseHint.eClientOptions );
    }

    @Override
    public IRHint build( Object... args )
    {
        int i = 0;
        if( args == null || args.length == 0 )
        {
            return new ClientOptionsRHint();
        }
        // args must be a Boolean flag and then the option list; the cast to boolean unboxes, so a
        // null flag throws.
        return new ClientOptionsRHint( (boolean)args[i++], (ClientOptionList)args[i++] );
    }

    @Override
    protected IRHint createRHint( HintElementExtractor extractor ) throws HintFactoryException
    {
        ClientOptionList clientOptionList = new ClientOptionList();
        // Only the byte '1' enables iconic menus; any other byte means they are disabled.
        boolean iconicMenusEnabled = extractor.getByte() == (byte)'1';
        int numOfOptions = (int)extractor.getDecimalValue( 3 );
        for( int m = 0; m < numOfOptions; m++ )
        {
            EClientOption optionName = EClientOption.DT;
            int optionLength = 0;
            String optionData = null;

            // Java evaluates the two getByte calls left to right, so the first byte read becomes
            // charOne; an unrecognised code becomes MN.
            optionName = EClientOption.convert( extractor.getByte(), extractor.getByte() );
            optionLength = (int)extractor.getDecimalValue( 3 );
            optionData = extractor.getLString( optionLength );

            ClientOption clientOption = new ClientOption( optionName, optionData );
            clientOptionList.add( clientOption );
        }
        return new ClientOptionsRHint( iconicMenusEnabled, clientOptionList );
    }
}
