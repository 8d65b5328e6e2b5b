/*
 * Supplies four client options to the lite client: the guid passed to the constructor, the
 * request's User-Agent, the library version, and whether the calendar control is active.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.Version;
import com.jalleria.dradera.openclient.hints.reverse.ClientOption;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionList;
import com.jalleria.dradera.openclient.hints.reverse.EClientOption;
import com.jalleria.dradera.openclient.hints.reverse.IClientOptionsSource;

import javax.servlet.http.HttpServletRequest;

/**
 * Standard OC options required to be passed to the lite client
 * 
 *
 */
public class OCOptionsSource implements IClientOptionsSource
{
    
    String userAgent;
    String guid;
    boolean calendarControlActive = true;
    
    public OCOptionsSource(HttpServletRequest req, String guid)
    {
        this.guid = guid;
        userAgent = req.getHeader("User-Agent");
        
        // A request without a User-Agent header is reported as unknown.
        if(userAgent == null)
            userAgent = "unknown";
    }

    
    public OCOptionsSource(HttpServletRequest req, String guid, boolean calendarControlActive)
    {
    	this(req, guid);
		this.calendarControlActive = calendarControlActive;
	}


	@Override
    public void addOptions(ClientOptionList list)
    {
        list.add(new ClientOption(EClientOption.IP, guid));
        
        list.add(new ClientOption(EClientOption.UA, userAgent));

        list.add(new ClientOption(EClientOption.CV, Version.getVersion()));

        // Sent as Y or N; it is true by default unless the three-argument constructor sets it.
        list.add(new ClientOption(EClientOption.DT, calendarControlActive ? "Y" : "N"));
        
    }
    
    
    

}
