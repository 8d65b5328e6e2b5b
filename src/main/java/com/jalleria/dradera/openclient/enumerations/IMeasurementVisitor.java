/*
 * Targets of EMeasurementUnit.accept, one callback per unit.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IMeasurementVisitor
{
   public void em();
   public void px();
   public void pt();
   public void percent();
}
