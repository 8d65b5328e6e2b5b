package com.jalleria.dradera.openclient.statemachine;

import java.util.HashMap;

/**
 * List of radio group definitions.
 */
public class RadioGroupDefinitions
      extends HashMap<Integer, IRadioGroupDefinition>
{

  private static final long serialVersionUID = 1L;


  /**
   * Add a radio group definition to this list.
   *
   * @param rgd The radio group definition to be added.
   * @return True if the operation succeeded.
   */
  public boolean add(final IRadioGroupDefinition rgd)
  {
    boolean added = false;
    if(rgd != null)
    {
      // Keyed by field number, so a second definition for the same field replaces the first.
      put(Integer.valueOf(rgd.getFieldNumber()), rgd);
      added = true;
    }
    // False only for a null definition.
    return added;
  }

  /**
   * Remove a radio group definition from this list.
   *
   * @param rgd The radio group definition to be removed.
   * @return True if the operation succeeded.
   */
  public boolean remove(final IRadioGroupDefinition rgd)
  {
    boolean removed = false;
    if(rgd != null)
    {
      // Removes whatever is stored under that field number, even a different definition; true is
      // returned for any non-null argument, whether or not an entry existed.
      remove(Integer.valueOf(rgd.getFieldNumber()));
      removed = true;
    }
    return removed;
  }
}
