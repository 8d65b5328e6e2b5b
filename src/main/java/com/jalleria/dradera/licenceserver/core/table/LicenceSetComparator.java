/*
 * Orders licence sets so that sets without an expiry come first, then sets with absolute expiry,
 * then sets with relative expiry; within the same type, the later expiry sorts first.
 */
package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceExpiryInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceSetInterface;

import java.util.Comparator;

public class LicenceSetComparator implements Comparator<LicenceSetInterface> {

	public LicenceSetComparator() {
	}

	public int compare(LicenceSetInterface arg0, LicenceSetInterface arg1) 
	{
		LicenceSetInterface ls0 = arg0;
		LicenceSetInterface ls1 = arg1;
		LicenceExpiryInterface lei0 = ls0.getLicenceExpiry();
		LicenceExpiryInterface lei1 = ls1.getLicenceExpiry();
		// A null expiry counts as never expiring, so it sorts before any set that has an expiry.
		if( lei0 == null && lei1 == null ) {
			return 0;
		} else if( lei0 == null ) {
			return -1;
		} else if( lei1 == null ) {
			return 1;
		} else {
			// NodeExpiryImpl stores the type as lower-case "absolute" or "relative", so a plain
			// equals check is enough to tell them apart.
			if( !lei0.getExpiryType().equals(lei1.getExpiryType()) )
			{
				if( lei0.getExpiryType().equals("absolute") )
				{
					return -1;
				} else {
					return 1;
				}
			}
			else
			{
				//-1 because we're sorting AGAINST expiry order.
				return -1 * ( lei0.getExpiry()).compareTo(lei1.getExpiry());
			}
		}
	}

}
