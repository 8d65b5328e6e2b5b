/*
 * Creates WidgetOperationsHint objects, either by reading their four values from a
 * HintElementExtractor or from arguments passed to build.
 */
package com.jalleria.dradera.openclient.hints;

public class WidgetOperationsHintFactory extends HintWithDataFactory
{
    WidgetOperationsHintFactory()
    {
        super(EHint.eWidgetOperations);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
    {
        // Java evaluates arguments left to right, so the reads run word, word, byte-as-boolean,
        // byte, matching fieldNumber, pagingRecordNumber, operation and widgetAttribute.
        WidgetOperationsHint hint = new WidgetOperationsHint(extractor.getWord(),
            extractor.getWord(), extractor.getBooleanFromByte(),
            extractor.getByte());
        return hint;
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        IHint hint = null;
        int i = 0;
        // No arguments give the all-zero hint; for example build(3, 1, true, 0) gives field 3,
        // paging record 1, operation true and attribute 0.
        if(args == null || args.length == 0)
        {
            hint = new WidgetOperationsHint();
        }
        else
        {
            try
            {
                hint = new WidgetOperationsHint(
                        ((Integer) args[i++]).intValue(),
                        ((Integer) args[i++]).intValue(),
                        ((Boolean) args[i++]).booleanValue(),
                        ((Integer) args[i++]).intValue());
            }
            catch (Exception e)
            {
                // Fewer than four arguments, a null or a wrongly typed value all end here;
                // arguments past the fourth are ignored.
                throw new HintFactoryException("Failed to build " + this.getHint()
                     + " Hint");
            }
        }
        return hint;
    }
}
