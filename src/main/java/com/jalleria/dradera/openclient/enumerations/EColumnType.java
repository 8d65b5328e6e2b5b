/*
 * Column data types. accept forwards each type to an IColumnTypeVisitor callback, and
 * convertToString turns each type into a lowercase name.
 */
package com.jalleria.dradera.openclient.enumerations;

public enum EColumnType
{
  STRING {
    @Override
    public void accept(IColumnTypeVisitor visitor)
	{
    	visitor.stringColumn();
	}
  },
  NUMBER {
    @Override
    public void accept(IColumnTypeVisitor visitor)
	{
    	visitor.numberColumn();
	}
  },
  /**
   * Reaches the visitor as stringColumn, exactly like STRING, so visitors cannot tell the two
   * apart.
   */
  STRING2K {
    @Override
    public void accept(IColumnTypeVisitor visitor)
	{
    	visitor.stringColumn();
	}
  }, 
  DATE {
    @Override
    public void accept(IColumnTypeVisitor visitor)
	{
    	visitor.dateColumn();
	}
  },
  /**
   * Calls no visitor method at all.
   */
  NONE {
    @Override
    public void accept(IColumnTypeVisitor visitor)
	{
      
	}
  };
  
  public abstract void accept(IColumnTypeVisitor visitor);
  
  /**
   * A null or unmatched argument yields the empty string.
   */
  public static String convertToString(EColumnType type) 
  {
		if(type == EColumnType.STRING) {
			return "string";
		}
		if(type == EColumnType.NUMBER) {
			return "number";
		}
		if(type == EColumnType.STRING2K) {
			return "string2k";	
		}
		if(type == EColumnType.DATE) {
			return "date";	
		}
		if(type == EColumnType.NONE) {
			return "none";	
		}
		return "";
	} 
}
