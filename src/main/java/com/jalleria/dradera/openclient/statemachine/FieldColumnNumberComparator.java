/*
 * Orders fields by ascending column number by subtracting one column number from the other.
 */
package com.jalleria.dradera.openclient.statemachine;

import java.util.Comparator;

public class FieldColumnNumberComparator implements Comparator<IField>
{

	@Override
	public int compare(IField arg0, IField arg1)
	{
		return arg0.getColumnNumber() - arg1.getColumnNumber();
	}
}
