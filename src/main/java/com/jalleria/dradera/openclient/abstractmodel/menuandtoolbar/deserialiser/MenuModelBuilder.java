package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.hints.IXmlObjectVisitable;
import com.jalleria.dradera.openclient.hints.IXmlObjectVisitor;

/**
 * Acts as a pseudo container class for a model where that information is 
 * constructed step by step as the deserialiser states are visited.
 * <p>
 * Each time an item start state is visited a new action control or control bar
 * item descriptor is created, added to the item list and made the current item
 * that receives the following tokens.
 * </p>
 *
 */
public class MenuModelBuilder implements IStateVisitor, IMenuModelBuilder, IXmlObjectVisitable
{
  /**
   * Each item start creates a new descriptor that becomes the target of the following tokens.
   */
  public static final String NAME = "MenuModelBuilder";
  private MTItem currentMTItem;
  private MTItems mtItemList; 
  private String codePage = "UTF-8";
  
  
  public MenuModelBuilder(IConnectionConfig config)
  {
    mtItemList = new MTItems();
    // A null config, or a null or empty code page, leaves UTF-8 in use.
    if (config != null)
    {
      codePage = config.getCodePage();
      codePage = (codePage != null && codePage.length() > 0) ? codePage : "UTF-8";
    }
  } 
  
  @Override
  public void visit(MTItemStartState startState)
  {
    // Reads the flag set by the start state just before this visit.
    if(startState.areCreatingActionControl())
    {
      currentMTItem = new ActionControlItemDescriptor();
    }
    else
    {
      currentMTItem = new ControlBarItemDescriptor();
    }
    mtItemList.add(currentMTItem);
  }

  @Override
  public ITokenVisitor getCurrentMTItem()
  {
    // Null until the first item start state has been visited.
    return currentMTItem;
  }

  @Override
  public String getCodePage()
  {
    return codePage;
  }
  
  public MTItems getMtItemList()
  {
    return mtItemList;
  }

  @Override
  public void accept(IXmlObjectVisitor visitor)
  {
    visitor.visit(this);
  }
  
}
