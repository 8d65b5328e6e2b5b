package com.jalleria.dradera.licenceserver.clientapi.states;

/**
 * State used when the API hasn't successfully licenced or has expired or having reached the end of a grace period.
 *
 */

public class UnlicencedAfterLicenceAttemptState extends UnlicencedState
{
    /**
     * The state name
     */
    public static final String STATE_NAME = "UnlicencedAfterLicenceAttempt";

    /**
     * The reason set when a request is accepted but times out before completion
     */
    public static final String TIMEDOUT_REASON = "Licence request timed out";

    /**
     * Instantiates this state.
     *
     * @param server the server for communications
     * @param stateCtrl the state controlling the state machine.
     */
    public UnlicencedAfterLicenceAttemptState(ServerClientInterface server, StateController stateCtrl)
    {
        super(server, stateCtrl);
    }

    /**
     * Indicates whether the API is renewable, as recorded in the licence store.
     *
     * @return server.getLicenceStore().isRenewable() if the licence store is not null, false otherwise
     */
    public boolean isRenewable()
    {
        // Guards against a missing licence store. getReason() below has no such guard.
        if(server.getLicenceStore() != null)
        {
            return server.getLicenceStore().isRenewable();
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns the name of this state, the value above
     *
     * @return UnlicencedAfterLicenceAttempt
     */
    public String getName()
    {
        return STATE_NAME;
    }
    
    /**
     * Retrieves the reason, which will be set prior to entering this state.
     * If no reason available it will not expand on why it is unlicenced.
     *
     * @return the reason
     * 
     * @see com.jalleria.dradera.licenceserver.clientapi.states.UnlicencedState#getReason()
     */
    public String getReason()
    {
        // A null reason is taken to mean the request timed out, so TIMEDOUT_REASON is returned
        // rather than null.
        if(server.getLicenceStore().getReason() != null)
        {
            return server.getLicenceStore().getReason();
        }
        else
        {
       	 return TIMEDOUT_REASON;
        }
    }
}
