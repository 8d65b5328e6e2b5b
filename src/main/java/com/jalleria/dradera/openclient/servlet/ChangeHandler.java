package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.GetSettingsCommand;
import com.jalleria.dradera.openclient.events.response.ICommand;
import com.jalleria.dradera.openclient.events.response.Poll;
import com.jalleria.dradera.openclient.events.response.Response;
import com.jalleria.dradera.openclient.events.response.ScreenReport;
import com.jalleria.dradera.openclient.events.response.SessionClosed;
import com.jalleria.dradera.openclient.events.response.SetFocus;
import com.jalleria.dradera.openclient.events.response.SetStatusCommand;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Each handler takes over the session's activity log, builds one response from it, and gives the
 * log back only when settings are still needed.
 */
public class ChangeHandler implements IEventProcessor, IReportLogger {

    private ModelActivityLog activityLog;
    private ProWebSession pws;
    private Commands commands;
    private NonNullArrayList<ReportSource> reports = new NonNullArrayList<ReportSource>();

    public ChangeHandler(ProWebSession pws) {
        // The session's log is detached at once so that later activity goes into a new log and is
        // not sent twice; a new empty log is used if there was none.
        this.activityLog = pws.getActiviyLog();
        if (this.activityLog == null) {
            this.activityLog = new ModelActivityLog();
        }
        pws.setActivityLog(null);
        this.pws = pws;
    }

    /**
     * The method gets the combined response (ScreenReports and SetProperties)
     * containing the required commands to bring the client up-to-date with the
     * abstract model.
     *
     * @return Response
     */
    public String getResponse() {
        // Each call takes the session's next serial number, so calling this twice consumes two
        // numbers.
        return new Response(this.pws.getNextSerialNumber(),getCommands()).toString();
    }

    /**
     * Gets a response that carries no commands.
     *
     * @return Response
     */
    public String getTransactionResponse()
    {
	   Commands commands = new Commands();
	   // The command set is always empty here, but a serial number is still consumed.
	   ICommand[] commandSet = commands.toArray(new ICommand[commands.size()]);
	   return new Response(this.pws.getNextSerialNumber(),commandSet).toString();
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.IEventProcessor#start(com.jalleria.dradera.openclient.abstractmodel.IAbstractModel)
     */
    @Override
    public void start(IAbstractModel model) {
        this.activityLog.attachTo(model);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.IEventProcessor#end(com.jalleria.dradera.openclient.abstractmodel.IAbstractModel)
     */
    @Override
    public void end(IAbstractModel model) {
        this.activityLog.detachFrom(model);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.servlet.IReportLogger#addReport(java.lang.String, java.lang.String)
     */
    @Override
    public void addReport(String url, String type)
    {
        reports.add(new ReportSource(url, type));
    }

    /**
     * Get list of commands to interpret the change in the screen state.
     *
     * @return ICommand[]
     */
    protected ICommand[] getCommands()
    {
	// A new command list is built on every call and cleared afterwards, so the field holds
	// commands only while this method runs.
	this.commands = new Commands();
        if (this.pws.needSettings())
        {
            // settings are not known yet, so keep the change log for later and request settings
            this.commands.add(new GetSettingsCommand(this.pws.getIdForSettings()));
            // While settings are unknown, the collected changes are handed back to the session to
            // be sent on a later response, and nothing but the settings request goes out now.
            this.pws.setActivityLog(this.activityLog);
        }
        else
        {
            if (this.reports.size() > 0)
            {
                for (int i=0; i < this.reports.size(); i++)
                {
                    ReportSource rs = this.reports.get(i);
                    this.commands.add(new ScreenReport(rs.url, rs.type, pws.getResourceMapper()));
                }
            }

            ChangeCommandBuilder builder = new ChangeCommandBuilder(pws.getResourceMapper(), pws);
            // Report commands are added before the change commands, and status, embedded-object,
            // poll or focus, and PPM commands come after them; the client receives them in this
            // order.
            builder.addCommands(this.activityLog, this.commands);

            IClientStatus status = this.pws.getAbstractModel().getClientStatus();
            if (status != null)
            {
                this.commands.add(new SetStatusCommand(status));
            }

            Commands embeddedObjectCommands = this.pws.getEmbeddedObjectCommands();
            if (embeddedObjectCommands.size() > 0)
            {
                for (int i=0; i < embeddedObjectCommands.size(); i++)
                {
                    this.commands.add(embeddedObjectCommands.get(i));
                }
                // Embedded object commands are cleared after copying, so each one is sent once.
                embeddedObjectCommands.clear();
            }

            IScreenEntityContainer cont = this.pws.getAbstractModel().getCurrentContainer();         
            IPollController pollController = this.pws.getCurrentPollController();
            // When polling, focus is not set this round; a Poll command is sent instead.
            if (pollController.isPolling())
            {
                // request next render/activity event sequence
                this.commands.add(new Poll(pollController.getDelay()));
            }
            else if (cont != null)
            {
                // not polling, so set the focus on the current container
                this.commands.add(new SetFocus(cont.getFocusEntityID()));
            }

            // Check for any PPM log state change and add command if necessary.
            this.pws.getPPMManager().checkPPMLoggingState(this.commands);

            if (builder.isTransactionEnd()) {
                // Signal the end of the transaction to PPM.
                this.pws.getPPMManager().processPPMEvent("OCS_END");
            }
        }

        // SessionClosed is added on both branches, including while settings are still needed, so
        // the client is always told.
        if (this.pws.isClosed())
        {
            // the session has been closed on the server so send a warning message
            // to the client to terminate the session
            this.commands.add(new SessionClosed());
        }

        ICommand[] toSend = this.commands.toArray(new ICommand[commands.size()]);
        // The reports list is not cleared, so reports added earlier are sent again on every later
        // call on this handler.
        this.commands = null;

        return toSend;
    }

    /**
     * Report Source
     *
     */
    class ReportSource {
        String url;
        String type;

        ReportSource(String url, String type) {
            this.url = url;
            this.type = type;
        }
    }
}
