/*
 * Supplies one shared SystemCommandStartHint. createHint ignores the extractor and returns it.
 * build returns the same instance only for null, empty or null-first arguments, and any other
 * input throws HintFactoryException.
 */
package com.jalleria.dradera.openclient.hints;

public class SystemCommandStartHintFactory extends HintWithoutDataFactory
{
	SystemCommandStartHintFactory()
	{
		super(EHint.eSystemCommandStart);
	}
	
	//This hint has no data so a single shared instance is used
	static final SystemCommandStartHint HINT = new SystemCommandStartHint();

	
    @Override
    protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException {
        return HINT;
    }


    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        IHint hint = null;
        if (args == null || args.length == 0 || args[0] == null) {
            hint = HINT;
        } else {
            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
        }
        return hint;
    }
}
