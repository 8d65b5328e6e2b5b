package com.jalleria.utils.dom;

/**
 *
 * Title:        NodeHelperException
 * Description:  NodeHelperException
 * 
 */

public class NodeHelperException extends Exception
{

  /**
   * Constructs a NodeHelperException with the specified detail message.
   *
   * @param   s   the detail message.
   */
  public NodeHelperException(String s)
  {
    super(s);
  }

  /**
   * Constructs a NodeHelperException with no detail message.
   */
  public NodeHelperException()
  {
    super();
  }
  
}
