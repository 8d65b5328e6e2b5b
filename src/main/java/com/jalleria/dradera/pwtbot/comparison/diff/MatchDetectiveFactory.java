package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * For a particular difference, return the appropriate matcher that can
 * check whether a subsequent difference has the same location and detail
 */
public class MatchDetectiveFactory implements IDifferenceVisitor {
   /**
    * Return a detective that can compare subsequent differences and tell whether they match
    * @param diff difference to build a matcher for
    * @return IPossibleMatch detective for comparison
    */
   public IPossibleMatch getDetective(IDifference diff) {
      // The cast holds because every visit method here returns a detective; a difference kind
      // without a visit method would not get one.
      return (IPossibleMatch)diff.accept(this);
   }

   /**
    * One detective per difference kind, each holding the difference it was built for so later
    * differences can be compared against it.
    */
   @Override
   public Object visit(IStringDifference difference) {
      return new StringDetective(difference);
   }

   @Override
   public Object visit(IIntegerDifference difference) {
      return new IntegerDetective(difference);
   }

   @Override
   public Object visit(IIntegerPairDifference difference) {
      return new IntegerPairDetective(difference);
   }

   @Override
   public Object visit(IStringCollectionDifference difference) {
      return new StringCollectionDetective(difference);
   }

   @Override
   public Object visit(IUnlocatedDifference difference) {
      return new UnlocatedDetective(difference);
   }

   @Override
   public Object visit(IUnlocatedStringCollectionDifference difference) {
      return new UnlocatedStringCollectionDetective(difference);
   }

    /**
     * Menu and toolbar differences are matched by item identity, since they carry no window
     * location.
     */
    @Override
    public Object visit(IMTDifference difference) {
        return new MTDetective(difference);
    }

   @Override
   public Object visit(IHeadingDifference difference) {
      return new HeadingDetective(difference);
   }

}
