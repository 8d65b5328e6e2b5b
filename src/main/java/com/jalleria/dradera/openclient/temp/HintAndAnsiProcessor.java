/*
 * Turns decoded host hints into listener notifications on top of the HintProcessor state machine.
 * The constructor picks the code page for the encode/decode source, and getDeserialiser lazily
 * builds one ProHintDeserialiser around it. That deserialiser sends ANSI bytes to a receiver bound
 * to the state machine's screen map and reports back to this object as its hint actioner. Each
 * visit method that passes a hint to super.visit does so before telling the listener list for that
 * kind of event, so listeners see the state left by the base handling. Listeners are kept in
 * per-event lists and can be added or removed at any time.
 */
package com.jalleria.dradera.openclient.temp;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.hints.ClientCommandHint;
import com.jalleria.dradera.openclient.hints.CloseDownHint;
import com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.ErrorMessageHint;
import com.jalleria.dradera.openclient.hints.FailureToMoveToFieldHint;
import com.jalleria.dradera.openclient.hints.FileReadHint;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.HintFactoryProducer;
import com.jalleria.dradera.openclient.hints.IHadBusy;
import com.jalleria.dradera.openclient.hints.IHadStatus;
import com.jalleria.dradera.openclient.hints.IHint;
import com.jalleria.dradera.openclient.hints.IModeVisitor;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.KernelStillBusyHint;
import com.jalleria.dradera.openclient.hints.MultiStateQueryHint;
import com.jalleria.dradera.openclient.hints.ReportEndsHint;
import com.jalleria.dradera.openclient.hints.RequestColumnSortInfoHint;
import com.jalleria.dradera.openclient.hints.SetPropertyHint;
import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.TransactionCompleteHint;
import com.jalleria.dradera.openclient.hints.UserErrorMessageHint;
import com.jalleria.dradera.openclient.hints.UserMessageHint;
import com.jalleria.dradera.openclient.hints.WaitingForInputHint;
import com.jalleria.dradera.openclient.hints.deserialiser.AnsiByteReceiver;
import com.jalleria.dradera.openclient.hints.deserialiser.IHintActioner;
import com.jalleria.dradera.openclient.hints.deserialiser.ProHintDeserialiser;
import com.jalleria.dradera.openclient.statemachine.HintProcessor;
import com.jalleria.dradera.openclient.statemachine.StateMachine;
import com.jalleria.dradera.openclient.util.NonNullArrayList;
import com.jalleria.dradera.openclient.util.streamdecode.DecoderFactory;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * Implementing IHintActioner lets getDeserialiser pass this object to the deserialiser, so hint
 * factory failures come back through exception().
 */
public class HintAndAnsiProcessor extends HintProcessor implements IHintActioner{
    
    /**
     * One listener list per kind of event; waitingListeners also receives the set-property
     * callback for embedded objects.
     */
    private NonNullArrayList<IHadWaiting> waitingListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadMessage> hadMessageListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadStatus> hadStatusListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadBusy> hadBusyListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadCloseDown> closeDownListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadStartLS> hadLSListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadEndLS> hadEndLSListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadModalMessage> hadModalMessageListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadRequestColumnSortInfo> hadRequestColumnSortInfoListeners = new NonNullArrayList<>();
    private NonNullArrayList<IHadTransactionComplete> hadTransactionCompleteListeners = new NonNullArrayList<>();
  
    /**
     * Stays null until the first getDeserialiser call, then is reused for the life of the
     * processor.
     */
    private ProHintDeserialiser deserialiser;
    /**
     * Built once in the constructor and shared by the byte receiver and the deserialiser, so both
     * decode with the same code page.
     */
    private IEncodeDecodeSource encDecSource;
    
    public HintAndAnsiProcessor(IAbstractModel model, IConnectionConfig config) {
        // Each processor owns a fresh StateMachine, whose screen map is later handed to the
        // AnsiByteReceiver.
        super(new StateMachine(), model, config);
        String codePage = config.getCodePage();
        // A null or empty code page falls back to UTF-8; any non-empty name is passed to the
        // DecoderFactory unchanged.
        codePage = ((codePage != null && codePage.length() > 0) ? codePage : "UTF-8");
        encDecSource = new DecoderFactory().getSourceFor(codePage);
    }
    
    /**
     * Returns the same source instance that the deserialiser built by getDeserialiser uses.
     */
    public IEncodeDecodeSource getEncodeDecodeSource() {
        return encDecSource; 
    }
    
  

    public void addHadWaitingListener(IHadWaiting listener) {
        waitingListeners.add(listener);    
    }
    public void removeHadWaitingListener(IHadWaiting listener) {
        waitingListeners.remove(listener);
    }
    /**
     * Passes this processor so a listener can query it while handling the event.
     */
    private void informHadWaitingListeners() {
        for(IHadWaiting listener : waitingListeners) {
            listener.hadWaiting(this);
        }
    }
    
 
    public void addHadStatusListener(IHadStatus listener) {
        hadStatusListeners.add(listener);    
    }
    public void removeHadStatusListener(IHadStatus listener) {
        hadStatusListeners.remove(listener);
    }
    /**
     * Status listeners get no arguments, unlike the message and modal listeners.
     */
    private void informHadStatusListeners() {
        for(IHadStatus listener : hadStatusListeners ) {
            listener.hadStatusMessage();
        }
    }
    
    public void addHadBusyListener(IHadBusy listener) {
        hadBusyListeners.add(listener);    
    }
    public void removeHadBusyListener(IHadBusy listener) {
        hadBusyListeners.remove(listener);
    }
    
    public void addHadLSListener(IHadStartLS listener) {
        hadLSListeners.add(listener);    
    }
    public void removeHadLSListener(IHadStartLS listener) {
        hadLSListeners.remove(listener);
    }
    
    public void addHadEndLSListener(IHadEndLS listener) {
        hadEndLSListeners.add(listener);    
    }
    public void removeHadEndLSListener(IHadEndLS listener) {
        hadEndLSListeners.remove(listener);
    }
    
    public void addHadRequestColumnSortInfoListener(IHadRequestColumnSortInfo listener) {
        hadRequestColumnSortInfoListeners.add(listener);    
    }
    public void removeHadRequestColumnSortInfoListener(IHadRequestColumnSortInfo listener) {
        hadRequestColumnSortInfoListeners.remove(listener);
    }
    
    public void addHadModalMessageListener(IHadModalMessage listener) {
        hadModalMessageListeners.add(listener);    
    }
    public void removeHadModalMessageListener(IHadModalMessage listener) {
        hadModalMessageListeners.remove(listener);
    }
    /**
     * Modal listeners receive the hint itself, so they can read the message to show from it.
     */
    private void informHadModalMessageListeners(IHint hint) {
        for(IHadModalMessage listener : hadModalMessageListeners) {
            listener.hadModalMessage(hint);
        }
    }

    public void addHadTransactionCompleteListener(IHadTransactionComplete listener) {
        hadTransactionCompleteListeners.add(listener);    
    }
    public void removeHadTransactionCompleteListener(IHadTransactionComplete listener) {
        hadTransactionCompleteListeners.remove(listener);
    }
    
    private void informTransactionCompleteListeners() {
        for(IHadTransactionComplete listener : hadTransactionCompleteListeners) {
            listener.hadTransactionComplete(this);
        }
    }
    /**
     * Reuses the waiting listener list, so every IHadWaiting listener also gets
     * hadSetPropertyForEmbeddedObject.
     */
    private void informSetPropertyListeners() {
        for(IHadWaiting listener : waitingListeners) {
            listener.hadSetPropertyForEmbeddedObject(this);
        }
    }
    
        
    public void addHadMessageListener(IHadMessage listener) {
        hadMessageListeners.add(listener);    
    }
    public void removeHadMessageListener(IHadMessage listener) {
        hadMessageListeners.remove(listener);
    }
    private void informHadMessageListeners() {
        for(IHadMessage listener : hadMessageListeners) {
            listener.hadMessage(this);
        }
    }
    
    public void addHadCloseDownListener(IHadCloseDown listener) {
        closeDownListeners.add(listener);
    }
    public void removeHadCloseDownListener(IHadCloseDown listener) {
        closeDownListeners.remove(listener);
    }
    
    /**
     * Called when a WaitingForInput markup tag is found.
     * @param hint The WaitingForInputHint object.
     */
    @Override
    public void visit(WaitingForInputHint hint) {
        super.visit(hint);
        // Waiting listeners are told only after the base handler has processed the hint.
        informHadWaitingListeners();
    }
    /**
     * Handles the UserMessageHint.
     */
    @Override
    public void visit(UserMessageHint hint) {
        super.visit(hint);
        // A delay of exactly 255 takes the message and modal path with the hint; any other value,
        // for example 0, only tells the status listeners.
        if (hint.getMessageDelay() == 255) {
            informHadMessageListeners();
            informHadModalMessageListeners(hint);
        } else
            informHadStatusListeners();  
    }
    /**
     * Handles ErrorMessageHint.
     */
    @Override
    public void visit(ErrorMessageHint hint) {
        super.visit(hint);
        // Error messages always go to both message and modal listeners, whatever their delay.
        informHadMessageListeners();
        informHadModalMessageListeners(hint);
    }
    /**
     * Handles FailureToMoveToFieldHint.
     */
    @Override
    public void visit(FailureToMoveToFieldHint hint) {
        super.visit(hint);
    }
    /**
     * Handles InvokeMethodInClientHint.
     */
    @Override
    public void visit(InvokeMethodInClientHint hint) {
        super.visit(hint);
        // Message listeners get the hint through hadInvokeMethodInClientHint rather than
        // hadMessage.
        for(IHadMessage listener : hadMessageListeners) {
            listener.hadInvokeMethodInClientHint(hint);
        }
    }
    /**
     * Handles SetPropertyHint.
     */
    @Override
    public void visit(SetPropertyHint hint) {
        super.visit(hint);
        // Listeners are told only when the hint targets an embedded object; other set-property
        // hints get base handling alone.
        if (hint.isEmbeddedObjectGetProperty()) {
            informSetPropertyListeners();
        }
    }
    /**
     * Handles UserErrorMessageHint.
     */
    @Override
    public void visit(UserErrorMessageHint hint) {
        super.visit(hint);
        informHadMessageListeners();
        informHadModalMessageListeners(hint);
    }
    /**
     * Handles the MultiStateQueryHint.
     */
    @Override
    public void visit(MultiStateQueryHint hint) {
        super.visit(hint);
        // Message listeners are told, but modal listeners are not, unlike error messages.
        informHadMessageListeners();
    }
    /**
     *  Handles the FileReadHint.
     */
    @Override
    public void visit(FileReadHint hint) {
        super.visit(hint);
        // Only a file read that carries a done message notifies message listeners.
        if (hint.hasDoneMessage()) {
            informHadMessageListeners();
        }
    }
    /**
     * Handles the StartLogicalScreenHint.
     */
    @Override
    public void visit(StartLogicalScreenHint hint) {
        super.visit(hint);
        // Each start-of-screen listener receives the hint itself after base handling.
        for (int i=0; i<hadLSListeners.size(); i++) {
            hadLSListeners.get(i).hadStartLS(hint);
        }
     }
 
    @Override
    public void visit(EndOfLogicalScreenHint hint) {
        super.visit(hint);
        for (int i=0; i<hadEndLSListeners.size(); i++) {
            hadEndLSListeners.get(i).hadEndLS(hint);
        }
    }
    
    @Override
    public void visit(RequestColumnSortInfoHint hint) {
        super.visit(hint);
        for (int i=0; i<hadRequestColumnSortInfoListeners.size(); i++) {
            hadRequestColumnSortInfoListeners.get(i).hadRequestColumnSortInfo(hint);
        }
    }

    /**
     * Handles CloseDownHint.
     */
    @Override
    public void visit(CloseDownHint hint) {
        super.visit(hint);
        // Each close-down listener receives this processor after the base handler has seen the
        // hint.
        for(IHadCloseDown listener : closeDownListeners ) {
            listener.hadShutDown(this);
        }
    }
    /**
     *  Handles the ReportEndsHint.
     */
    @Override
    public void visit(ReportEndsHint reportEndsHint) {
      
    }
    /**
     * Handles the KernelStillBusyHint.
     */
    @Override
    public void visit(KernelStillBusyHint stillBusy) {
        // Busy listeners are told directly; super.visit is not called for this hint.
        for (int i=0; i<hadBusyListeners.size(); i++) {
            hadBusyListeners.get(i).hadKernelStillBusy();
        }    
    }
    /**
     * Handles the TransactionCompleteHint
     */
    @Override
    public void visit(TransactionCompleteHint hint) {
        super.visit(hint);
        for(IHadTransactionComplete listener : hadTransactionCompleteListeners) {
            listener.hadTransactionComplete(this);
        }
    }
    
    /**
     * Empty override, so a client command gets neither base handling nor listener calls here.
     */
    @Override
    public void visit(ClientCommandHint command) {
    }
    
    /**
     * Builds the deserialiser only on the first call; later calls return the cached one and ignore
     * their sessionInfo argument.
     */
    public ProHintDeserialiser getDeserialiser(ISessionInfo sessionInfo) {
        if (deserialiser == null) {
            // The receiver writes decoded bytes into the state machine's screen map, and this
            // processor acts as the hint actioner.
            deserialiser = ProHintDeserialiser.buildDeserialiser(new AnsiByteReceiver(getStateMachine().getScreenMap()
              , encDecSource)
              , this, getModel(), HintFactoryProducer.getInstance(), encDecSource, sessionInfo);
        }
        return deserialiser;
    }
    
    @Override
    public void exception(HintFactoryException e) {
       // Wraps the checked factory exception in an unchecked one and throws it, rather than
       // recording it as the XML processor does.
       throw new RuntimeException(e);
    }
    
    
    class ModeVisitor implements IModeVisitor{
        public void noMode() {
            
        }
        public void addMode() {
        
        }
        public void changeMode() {
        
        }
        public void deleteMode() {
            
        }
        public void lookupMode() {
          
        }
        public void insertMode() {
          
        }
    }
    
   
    
}
