package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.hints.CharacterKeys;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;

/**
 * State machine item with a response.
 */
public abstract class ResponseStateMachineItem 
              extends FieldFormatStateMachineItem 
           implements IResponseStateMachineItem
{
                      

  /**
   * Default constructor for a response state machine item.
   */
  public ResponseStateMachineItem()
  {
    super();
  }

  /**
   * Constructor for a response state machine item with a screen entity.
   * 
   * @param screenEntity A screen entity.
   */
  public ResponseStateMachineItem(final IVisitableScreenEntity screenEntity)
  {
    super(screenEntity);
  }

  /**
   * The key code to send to the server.
   */
  protected int responseKey = -1;

  /**
   * The number of the linked field.
   */
  protected int linkedFieldNumber;

  /** {@inheritDoc} */
  public String getResponseString()
  {
    return getProperties().getReplyString();
  }

  /** {@inheritDoc} */
  public void setResponseString(final String responseString)
  {
    getProperties().
      setValue(EClientKernelProperties.ePropReplyString, responseString);
    
  }

  /** {@inheritDoc} */
  public int getResponseKey()
  {
    return responseKey;
  }

  /** {@inheritDoc} */
  public void setResponseKey(final int responsekey)
  {
    this.responseKey = responsekey;
  }

  /**
   * Gets the filename of the bitmap for this response.
   * 
   * @return filename
   */
  public String getBitmapFileName()
  {
    return getProperties().getGraphic();
  }

  /**
   * Sets the bitmap file name against this Response widget.
   * 
   * @param bitmapFileName The File name
   */
  public void setBitmapFileName(final String bitmapFileName)
  {
    getProperties().setValue(EClientKernelProperties.ePropGraphic, bitmapFileName);
  }

  /** {@inheritDoc} */
  public int getLinkedFieldNumber()
  {
    return this.linkedFieldNumber;
  }
  
  /** {@inheritDoc} */
  public void setLinkedFieldNumber(final int linkedFieldNumber)
  {
    this.linkedFieldNumber = linkedFieldNumber;
  }

  /** {@inheritDoc} */
  @Override
  public String getLabel()
  {
    return getProperties().getCaption();
  }
  
  /** {@inheritDoc} */
  @Override
  public void setLabel(final String label)
  {
    getProperties().setValue(EClientKernelProperties.ePropCaption, label);
  }
  
  /** {@inheritDoc} */
  public String getRightClickMenuName()
  {
    return getProperties().getRightClickMenuName();
  }
  
  /** {@inheritDoc} */
  public void setRightClickMenuName(final String name)
  {
    getProperties().setValue(EClientKernelProperties.ePropRightClickMenuName, name);
  }

  /**
   * Gets the CSS ClassName of this Response. 
   * 
   * @return CSS Class Name.  
   */
  public String getCSSClassName()
  {
    return getProperties().getCSSClassName();
  }
  
  /**
   * Sets the CSS ClassName of this Response. 
   * 
   * @param name CSS Class Name.
   */
  public void setCSSClassName(final String name)
  {
    getProperties().setValue(EClientKernelProperties.ePropCSSClassName, name);
  }

  /** {@inheritDoc} */
  public String getAcceleratorStringResponse(final int key)
  {
    // Returns null unless the screen entity is enabled and visible and a non-empty reply string
    // exists.
    String retVal = null;
    
    final IVisitableScreenEntity vse = getScreenEntity();
    
    if (vse instanceof IEnablableScreenEntity)
    {
      final IEnablableScreenEntity ese = (IEnablableScreenEntity)vse;
      
      if (ese.isEnabled() && ese.isVisible())
      {
        final String responseString = getResponseString();
        if (responseString != null && responseString.length()>0)
        {
          // The reply is ended with a carriage return, as if Enter were pressed after it.
          retVal = responseString + "\r";
        }
      }
    }
    
    return retVal;
  }

  /** {@inheritDoc} */
  public int getAcceleratorKeyResponse(final int key)
  {
    // -1 when the entity is missing, disabled or hidden.
    int retVal = -1;
    
    final IVisitableScreenEntity vse = getScreenEntity();
    
    if (vse instanceof IEnablableScreenEntity)
    {
      final IEnablableScreenEntity ese = (IEnablableScreenEntity)vse;
      
      if (ese.isEnabled() && ese.isVisible())
      {
        retVal = getResponseKey();
      }
    }
    
    return retVal;
  }

  /**
   * @param key ASCII code of pressed key.
   * 
   * @return Whether this Response has a this <code>key</code> accelerator or not.
   */
  private boolean hasAccelerator(final int key)
  {
    boolean retVal = false;
    
    final int accKey = getAcceleratorKey();
    retVal = key == accKey;
    
    if (!retVal)
    {
      // ASCII letters match regardless of case: 'a' (97) matches an accelerator 'A' (65), since
      // the cases differ by 32.
      if ((key >= 65) && (key <= 90))
        retVal = key + 32 == accKey;
      if ((key >= 97) && (key <= 122))
        retVal = key - 32 == accKey; 
    }
    
    return retVal;
  }
  
  /**
   * @return The accelerator key code of this field hint.
   */
  private int getAcceleratorKey()
  {
    // The accelerator comes from the label, so changing the label changes the key.
    return AcceleratorTable.getAcceleratorKeyNumberFromString(getLabel());
  }

  /** {@inheritDoc} */
  public String getAcceleratorResponse(final int key, final CharacterKeys charKeys)
  {
    String retVal = null;
    
    // Check if pressed key is this control accelerator
    if (hasAccelerator(key))
    {
      // A reply string takes priority; the response key is used only when there is no string.
      retVal = getAcceleratorStringResponse(key);
    
      if (retVal == null)
      {
        final int akr = getAcceleratorKeyResponse(key);
        // charKeys must not be null once a key response exists.
        if ( akr != -1 )
          retVal = charKeys.get(akr);
      }
    }
    
    return retVal;
  }
}
