/*
 * Supplies the WaitingForInputHint for the eWaitingForInput hint type. The wire path and build
 * both return the same static instance, and createHint reads nothing from the extractor.
 */
package com.jalleria.dradera.openclient.hints;

public class WaitingForInputHintFactory extends HintWithoutDataFactory
{
   WaitingForInputHintFactory()
   {
      super(EHint.eWaitingForInput);
   }

   static final WaitingForInputHint HINT = new WaitingForInputHint();

   @Override
   protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException
   {
      return HINT;
   }

   @Override
   public IHint build(Object... args) throws HintFactoryException
   {
       IHint hint = null;
       // Only a null or empty argument list, or a null first argument, is accepted; for example
       // build(5) throws a HintFactoryException.
       if(args == null || args.length == 0 || args[0] == null)
       {
           hint = HINT;
       }
       else
       {
           throw new HintFactoryException("Failed to build " + this.getHint()
                   + " Hint");
       }
       return hint;
   }
}
