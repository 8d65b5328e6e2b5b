/*
 * Decodes a chart-click reverse hint into a ChartClickedRHint, or builds one from caller values;
 * createRHint reads the extractor field by field, so the order of its calls follows the hint's
 * layout.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class ChartClickedRHintFactory extends RHintFactoryWithExtractor
{
    /**
     * Constructor.
     */
    public ChartClickedRHintFactory()
    {
        super(EReverseHint.eChartClicked);
    }

    @Override
    public IRHint build( Object... args )
    {
        int i = 0;
        if( args == null || args.length == 0 )
        {
            return new ChartClickedRHint();
        }
        // Any args given must be the field number, paging record number, row data and column data,
        // in that order; fewer than four throws on indexing.
        return new ChartClickedRHint( (Integer)args[i++], (Integer)args[i++], (String)args[i++], (String)args[i++] );
    }

    @Override
    protected IRHint createRHint( HintElementExtractor extractor ) throws HintFactoryException
    {
        int fieldNumber = (int)extractor.getDecimalValue( 3 );
        int pagingRecordNumber = (int)extractor.getDecimalValue( 10 );
        String rData = "";
        String cData = "";
        // 1 = row data only, 2 = column data only, 3 = both
        int rAndOrC = (int)extractor.getDecimalValue( 1 );
        // Flag 1 reads only row data, 2 only column data, and 3 reads row then column; any other
        // value reads neither, leaving both as empty strings rather than null.
        if( rAndOrC == 1 || rAndOrC == 3 )
        {
            int rowLen = (int)extractor.getDecimalValue( 5 );
            rData = extractor.getLString( rowLen );
        }
        if( rAndOrC == 2 || rAndOrC == 3 )
        {
            int colLen = (int)extractor.getDecimalValue( 5 );
            cData = extractor.getLString( colLen );
        }
        return new ChartClickedRHint( fieldNumber, pagingRecordNumber, rData, cData );
    }
}
