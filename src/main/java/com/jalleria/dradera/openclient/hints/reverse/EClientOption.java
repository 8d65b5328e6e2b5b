/*
 * Enumerates the client options the kernel can send, each with a numeric property and an accept
 * method that calls the one matching IClientOptionType method, so callers can branch on an option
 * without a switch. Two convert methods map incoming values back to constants: one from the
 * property number, and one from a two-byte code, which ClientOptionsRHintFactory reads from the
 * hint.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Enum defining the different options sent in kernel reverse hints. This is used to configure the client with the
 * options the user has defined on the server. This code is server specific.
 */
public enum EClientOption
{
	DT(0)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionDT();
		}
	},
	IP(1)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionIP();
		}
	},
	SS(2)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionSS();
		}
	},
	/**
	 * Property numbers skip 3, 8 and 9, so getProperty values are not contiguous.
	 */
	LG(4)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionLG();
		}
	},
	UN(5)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionUN();
		}
	},
	MN(6)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionMN();
		}
	},
	CV(7)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionCV();
		}
	},
	UA(10)
	{
		@Override
		public void accept( IClientOptionType visitor )
		{
			visitor.optionUA();
		}
	};

	private int property;

	/**
	 * Constructor.
	 */
	EClientOption( int property )
	{
		this.property = property;
	}

	public abstract void accept( IClientOptionType visitor );

	public int getProperty()
	{
		return property;
	}

	public static EClientOption convert( int value ) throws HintFactoryException
	{
		switch( value )
		{
		case 0:
			return DT;
		case 1:
			return IP;
		case 2:
			return SS;
		case 4:
			return LG;
		case 5:
			return UN;
		case 6:
			return MN;
		case 7:
			return CV;
		case 10:
			return UA;
		// Numbers that are not listed, such as 3 or a negative value, fall back to DT rather than
		// throwing.
		default:
			return DT;
		}
	}

	/**
	 * Converts the two character option code into the option type.
	 */
	public static EClientOption convert( int charOne, int charTwo ) throws HintFactoryException
	{
		// Each branch compares both bytes against the fixed pair for one constant; the order of
		// charOne and charTwo matters, since a swapped pair does not match.
		if( charOne == 68 && charTwo == 84 )
		{
			return DT;
		}
		else if( charOne == 73 && charTwo == 80 )
		{
			return IP;
		}
		else if( charOne == 83 && charTwo == 83 )
        {
	        return SS;
        }
		else if( charOne == 76 && charTwo == 71 )
        {
			return LG;
        }
		else if( charOne == 85 && charTwo == 78 )
        {
			return UN;
        }
		else if( charOne == 77 && charTwo == 78 )
        {
			return MN;
        }
		else if( charOne == 67 && charTwo == 86 )
        {
	        return CV;
        }
		else if( charOne == 85 && charTwo == 65 )
        {
			return UA;
        }
		// An unmatched pair falls back to MN, whereas convert(int) falls back to DT.
		return MN;
	}
}
