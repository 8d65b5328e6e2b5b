/*
 * Length units. accept calls the IMeasurementVisitor method named after the unit, so callers
 * branch on the unit by implementing the visitor instead of switching on the constant.
 */
package com.jalleria.dradera.openclient.enumerations;

public enum EMeasurementUnit
{
   EM {
      @Override
      public void accept(IMeasurementVisitor visitor)
      {
         visitor.em();
      }
   },
   PX {
      @Override
      public void accept(IMeasurementVisitor visitor)
      {
         visitor.px();
      }
   },
   PT {
      @Override
      public void accept(IMeasurementVisitor visitor)
      {
         visitor.pt();
      }
   },
   PERCENT {
      @Override
      public void accept(IMeasurementVisitor visitor)
      {
         visitor.percent();
      }
   };
   public abstract void accept(IMeasurementVisitor visitor);
}
