/*
 * Lazily fills a user's identity from the servlet session. Each getter except getOperatorDetails
 * first calls loadPrincipal, which reads the session's user principal once. It takes the
 * principal's name as the id and hands that id to the subclass's setFromOperator to fill the
 * remaining fields. Until that succeeds, the getters return whatever the fields hold, null at
 * first.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.navigation.dto.OperatorDetailsDTO;
import com.jalleria.utils.Log4jSupport;

import java.security.Principal;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractIdentityManagerImpl
    extends AbstractManagerImpl
    implements IdentityManager
{
    protected static final Logger logger=LogManager.getLogger(
        AbstractIdentityManagerImpl.class.getCanonicalName());

    protected static String className="AbstractIdentityManagerImpl";
    
    public Principal principal;

    protected String id;
    protected String profileId;
    protected String name;
    protected String langCode;
    protected Map<String,String> mappedTaskAccess;

    public AbstractIdentityManagerImpl() {
    }

    public String getId() {
        loadPrincipal();
        return id;
    }

    public String getProfileId() {
        loadPrincipal();
        return profileId;
    }

    public String getName() {
        loadPrincipal();
        return name;
    }

    public String getLangCode() {
        loadPrincipal();
        return langCode;
    }

   public Map<String,String> getMappedTaskAccess() {
        loadPrincipal();
        return mappedTaskAccess;
    }

    public OperatorDetailsDTO getOperatorDetails() {
        return new OperatorDetailsDTO();
    }
    

    /**
     * Runs only while principal is null. A failure, such as a null session or principal or
     * setFromOperator throwing, is logged and the next getter call retries. When setFromOperator
     * fails, id may already hold the principal's name.
     */
    protected void loadPrincipal() {
        if(principal == null) {
            try {
                principal = getSession().getUserPrincipal();
                Log4jSupport.log(logger, "debug","", className, "", "session", "Principal is "+principal);
                id = principal.getName();
                setFromOperator(id);
            } catch(Exception e) {
                Log4jSupport.log(logger, "error","", className, "", "session", "Unable to set user detail: "+e.toString());
                principal = null;
            }
        }
    }

    /**
     * Expected to set profileId, name, langCode and mappedTaskAccess from operatorId, since
     * nothing else here assigns them; any exception it throws is caught by loadPrincipal.
     */
    protected abstract void setFromOperator(String operatorId);

}
