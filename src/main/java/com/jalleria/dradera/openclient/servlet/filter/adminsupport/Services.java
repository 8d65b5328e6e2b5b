/*
 * List of Service entries built on NonNullArrayList, returned by ServicesLoader.load.
 */
package com.jalleria.dradera.openclient.servlet.filter.adminsupport;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

public class Services extends NonNullArrayList<Service>
{
  public Services() {}
}
