/*
 * A mutable record for one processed transaction. It holds the transaction and deployment IDs, the
 * root and last component, start, end and duration times, four free-text details, a y-axis slot, a
 * set of per-stage timestamps, three status flags and an error-code string. Each constructor fills
 * a different subset of these fields and leaves the rest at Java defaults (0, null, false), so
 * callers must know which fields their constructor set. Beyond getters and setters, the only logic
 * is value equality in equals and hashCode.
 */
package com.zalbenix.performancemonitor.datastructures;

import java.util.Objects;

public class ProcessedTransaction {
    /**
     * Set only by the six-argument constructor and its setter. It is left out of equals and
     * hashCode, so changing the count never changes whether two records compare equal.
     */
    private int occurences;
    private String transactionID;
    /**
     * Left out of equals and hashCode, so two records that differ only in deployment compare equal
     * and hash alike.
     */
    private String deploymentID;
    private String rootComponent;
    /**
     * Also left out of equals and hashCode. It is set only by the full constructor or its setter.
     */
    private long transactionInsertionTime;
    private String transactionLastComponent;
    private long startTime;
    private long endTime;
    private long transactionDurationMS;
    private String detail1;
    private String detail2;
    private String detail3;
    private String detail4;
    /**
     * Compared in equals and included in hashCode, so moving a record to another slot changes its
     * identity in hash-based collections.
     */
    private int yAxisSlot;
    /**
     * Every stage timestamp from here to OCB_END is a primitive long that reads 0 when no
     * constructor or setter has set it. Each one is compared in equals, but none of them feeds
     * hashCode.
     */
    private long OCB_START;
    private long OCB_TO_OCS;
    private long OCS_START;
    private long OCS_TO_VM;
    private long REST_START;
    private long REST_TO_GTW;
    private long SOAP_START;
    private long SOAP_TO_GTW;
    private long GTW_START;
    private long GTW_TO_VM;
    private long VM_START;
    private long VM_END;
    private long GTW_FROM_VM;
    private long GTW_END;
    private long SOAP_FROM_GTW;
    private long SOAP_END;
    private long REST_FROM_GTW;
    private long REST_END;
    private long OCS_FROM_VM;
    private long OCS_END;
    private long OCB_FROM_OCS;
    private long OCB_END;
    /**
     * These three flags default to false, and all of them take part in both equals and hashCode.
     */
    private boolean hasBeenReprocessed;
    private boolean isValid;
    private boolean isAbandoned;
    private String errorCodes;

    public String getDeploymentID() {
        return deploymentID;
    }

    //EMPTY CONSTRUCTOR
    public ProcessedTransaction(){
    }

    /**
     * Sets only the ID. Every other field keeps its default until a setter is called.
     */
    public ProcessedTransaction(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * Fills the details, root component, ID and the start, end and duration times. The deployment
     * ID, last component, stage timestamps and flags stay at 0, null or false.
     */
    public ProcessedTransaction(String detail_1, String detail_2, String detail_3, String detail_4, String component_type, String transaction_id, long start_time, long end_time, long transaction_duration_ms) {
        detail1 = detail_1;
        detail2 = detail_2;
        detail3 = detail_3;
        detail4 = detail_4;
        rootComponent = component_type;
        transactionID = transaction_id;
        startTime = start_time;
        endTime = end_time;
        transactionDurationMS = transaction_duration_ms;
    }

    /**
     * Builds a record with no ID or times, only the four details, the root component and a count.
     * Records built this way with matching details and component compare equal even when their
     * counts differ, because occurences is not compared.
     */
    public ProcessedTransaction(String detail1, String detail2, String detail3, String detail4, String componentType, int occurences) {
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
        this.detail4 = detail4;
        this.rootComponent = componentType;
        this.occurences = occurences;
    }


    /**
     * Takes the stage timestamps positionally, so the argument order must match this parameter
     * list exactly, since many adjacent parameters are longs and a swap will still compile. Fields
     * with no matching parameter (start and end time, details, last component, insertion time and
     * the flags) keep their defaults.
     */
    public ProcessedTransaction( String transaction_id,String deploymentID, String component_type,int yaxis,
                                 long ocbStart,long ocsToVm,long restStart,long restToGtw,long soapStart,long soapToGtw,
                                 long gtwStart,long gtwToVm,
                                 long vmStart,long vmEnd,long gtwFromVm,
                                 long gtwEnd,long  soapFromGtw,long soapEnd,long restFromGtw,
                                 long restEnd,long ocsFromVm,long ocsEnd,long transaction_duration_ms)
    {
        transactionID = transaction_id;
        this.deploymentID = deploymentID;
        rootComponent = component_type;
        yAxisSlot = yaxis;
        OCB_START=ocbStart;
        OCS_TO_VM=ocsToVm;
        REST_START=restStart;
        REST_TO_GTW=restToGtw;
        SOAP_START=soapStart;
        SOAP_TO_GTW=soapToGtw;
        GTW_START=gtwStart;
        GTW_TO_VM=gtwToVm;
        VM_START=vmStart;
        VM_END=vmEnd;
        GTW_FROM_VM=gtwFromVm;
        GTW_END=gtwEnd;
        SOAP_FROM_GTW=soapFromGtw;
        SOAP_END=soapEnd;
        REST_FROM_GTW=restFromGtw;
        REST_END=restEnd;
        OCS_FROM_VM=ocsFromVm;
        OCB_END=ocsEnd;
        transactionDurationMS = transaction_duration_ms;
    }


    /**
     * The only constructor that sets every field except occurences. Its argument order matches the
     * field declarations from transactionID down to errorCodes.
     */
    public ProcessedTransaction(String transactionID, String deploymentID, String rootComponent, long transactionInsertionTime, String transactionLastComponent, long startTime, long endTime, long transactionDurationMS, String detail1, String detail2, String detail3, String detail4, int yAxisSlot, long oCB_START, long oCB_TO_OCS, long oCS_START, long oCS_TO_VM, long rEST_START, long rEST_TO_GTW, long sOAP_START, long sOAP_TO_GTW, long gTW_START, long gTW_TO_VM, long vM_START, long vM_END, long gTW_FROM_VM, long gTW_END, long sOAP_FROM_GTW, long sOAP_END, long rEST_FROM_GTW, long rEST_END, long oCS_FROM_VM, long oCS_END, long oCB_FROM_OCS, long oCB_END, boolean hasBeenReprocessed, boolean isValid, boolean isAbandoned, String errorCodes) {
        this.transactionID = transactionID;
        this.deploymentID = deploymentID;
        this.rootComponent = rootComponent;
        this.transactionInsertionTime = transactionInsertionTime;
        this.transactionLastComponent = transactionLastComponent;
        this.startTime = startTime;
        this.endTime = endTime;
        this.transactionDurationMS = transactionDurationMS;
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
        this.detail4 = detail4;
        this.yAxisSlot = yAxisSlot;
        OCB_START = oCB_START;
        OCB_TO_OCS = oCB_TO_OCS;
        OCS_START = oCS_START;
        OCS_TO_VM = oCS_TO_VM;
        REST_START = rEST_START;
        REST_TO_GTW = rEST_TO_GTW;
        SOAP_START = sOAP_START;
        SOAP_TO_GTW = sOAP_TO_GTW;
        GTW_START = gTW_START;
        GTW_TO_VM = gTW_TO_VM;
        VM_START = vM_START;
        VM_END = vM_END;
        GTW_FROM_VM = gTW_FROM_VM;
        GTW_END = gTW_END;
        SOAP_FROM_GTW = sOAP_FROM_GTW;
        SOAP_END = sOAP_END;
        REST_FROM_GTW = rEST_FROM_GTW;
        REST_END = rEST_END;
        OCS_FROM_VM = oCS_FROM_VM;
        OCS_END = oCS_END;
        OCB_FROM_OCS = oCB_FROM_OCS;
        OCB_END = oCB_END;
        this.hasBeenReprocessed = hasBeenReprocessed;
        this.isValid = isValid;
        this.isAbandoned = isAbandoned;
        this.errorCodes = errorCodes;
    }

    /**
     * Sets only the start time, leaving the ID and everything else null or 0.
     */
    public ProcessedTransaction(long start_time) {
        startTime = start_time;
    }

    public int getOccurences() {
        return occurences;
    }

    public void setOccurences(int occurences) {
        this.occurences = occurences;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getRootComponent() {
        return rootComponent;
    }

    public void setRootComponent(String rootComponent) {
        this.rootComponent = rootComponent;
    }

    public long getTransactionInsertionTime() {
        return transactionInsertionTime;
    }

    public void setTransactionInsertionTime(long transactionInsertionTime) {
        this.transactionInsertionTime = transactionInsertionTime;
    }

    public String getTransactionLastComponent() {
        return transactionLastComponent;
    }

    public void setTransactionLastComponent(String transactionLastComponent) {
        this.transactionLastComponent = transactionLastComponent;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTransactionDurationMS() {
        return transactionDurationMS;
    }

    public void setTransactionDurationMS(long transactionDurationMS) {
        this.transactionDurationMS = transactionDurationMS;
    }

    public String getDetail1() {
        return detail1;
    }

    public void setDetail1(String detail1) {
        this.detail1 = detail1;
    }

    public String getDetail2() {
        return detail2;
    }

    public void setDetail2(String detail2) {
        this.detail2 = detail2;
    }

    public String getDetail3() {
        return detail3;
    }

    public void setDetail3(String detail3) {
        this.detail3 = detail3;
    }

    public String getDetail4() {
        return detail4;
    }

    public void setDetail4(String detail4) {
        this.detail4 = detail4;
    }

    public int getyAxisSlot() {
        return yAxisSlot;
    }

    public void setyAxisSlot(int yAxisSlot) {
        this.yAxisSlot = yAxisSlot;
    }

    public long getOCB_START() {
        return OCB_START;
    }

    public void setOCB_START(long oCB_START) {
        OCB_START = oCB_START;
    }

    public long getOCB_TO_OCS() {
        return OCB_TO_OCS;
    }

    public void setOCB_TO_OCS(long oCB_TO_OCS) {
        OCB_TO_OCS = oCB_TO_OCS;
    }

    public long getOCS_START() {
        return OCS_START;
    }

    public void setOCS_START(long oCS_START) {
        OCS_START = oCS_START;
    }

    public long getOCS_TO_VM() {
        return OCS_TO_VM;
    }

    public void setOCS_TO_VM(long oCS_TO_VM) {
        OCS_TO_VM = oCS_TO_VM;
    }

    public long getREST_START() {
        return REST_START;
    }

    public void setREST_START(long rEST_START) {
        REST_START = rEST_START;
    }

    public long getREST_TO_GTW() {
        return REST_TO_GTW;
    }

    public void setREST_TO_GTW(long rEST_TO_GTW) {
        REST_TO_GTW = rEST_TO_GTW;
    }

    public long getSOAP_START() {
        return SOAP_START;
    }

    public void setSOAP_START(long sOAP_START) {
        SOAP_START = sOAP_START;
    }

    public long getSOAP_TO_GTW() {
        return SOAP_TO_GTW;
    }

    public void setSOAP_TO_GTW(long sOAP_TO_GTW) {
        SOAP_TO_GTW = sOAP_TO_GTW;
    }

    public long getGTW_START() {
        return GTW_START;
    }

    public void setGTW_START(long gTW_START) {
        GTW_START = gTW_START;
    }

    public long getGTW_TO_VM() {
        return GTW_TO_VM;
    }

    public void setGTW_TO_VM(long gTW_TO_VM) {
        GTW_TO_VM = gTW_TO_VM;
    }

    public long getVM_START() {
        return VM_START;
    }

    public void setVM_START(long vM_START) {
        VM_START = vM_START;
    }

    public long getVM_END() {
        return VM_END;
    }

    public void setVM_END(long vM_END) {
        VM_END = vM_END;
    }

    public long getGTW_FROM_VM() {
        return GTW_FROM_VM;
    }

    public void setGTW_FROM_VM(long gTW_FROM_VM) {
        GTW_FROM_VM = gTW_FROM_VM;
    }

    public long getGTW_END() {
        return GTW_END;
    }

    public void setGTW_END(long gTW_END) {
        GTW_END = gTW_END;
    }

    public long getSOAP_FROM_GTW() {
        return SOAP_FROM_GTW;
    }

    public void setSOAP_FROM_GTW(long sOAP_FROM_GTW) {
        SOAP_FROM_GTW = sOAP_FROM_GTW;
    }

    public long getSOAP_END() {
        return SOAP_END;
    }

    public void setSOAP_END(long sOAP_END) {
        SOAP_END = sOAP_END;
    }

    public long getREST_FROM_GTW() {
        return REST_FROM_GTW;
    }

    public void setREST_FROM_GTW(long rEST_FROM_GTW) {
        REST_FROM_GTW = rEST_FROM_GTW;
    }

    public long getREST_END() {
        return REST_END;
    }

    public void setREST_END(long rEST_END) {
        REST_END = rEST_END;
    }

    public long getOCS_FROM_VM() {
        return OCS_FROM_VM;
    }

    public void setOCS_FROM_VM(long oCS_FROM_VM) {
        OCS_FROM_VM = oCS_FROM_VM;
    }

    public long getOCS_END() {
        return OCS_END;
    }

    public void setOCS_END(long oCS_END) {
        OCS_END = oCS_END;
    }

    public long getOCB_FROM_OCS() {
        return OCB_FROM_OCS;
    }

    public void setOCB_FROM_OCS(long oCB_FROM_OCS) {
        OCB_FROM_OCS = oCB_FROM_OCS;
    }

    public long getOCB_END() {
        return OCB_END;
    }

    public void setOCB_END(long oCB_END) {
        OCB_END = oCB_END;
    }

    /**
     * Boolean accessors use the getIs and getHas prefixes rather than is. Under JavaBeans naming
     * this exposes properties named isValid, isAbandoned and hasBeenReprocessed.
     */
    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(String errorCodes) {
        this.errorCodes = errorCodes;
    }

    public boolean getIsAbandoned() {
        return isAbandoned;
    }

    public void setIsAbandoned(boolean isAbandoned) {
        this.isAbandoned = isAbandoned;
    }

    public boolean getHasBeenReprocessed() {
        return hasBeenReprocessed;
    }

    public void setHasBeenReprocessed(boolean hasBeenReprocessed) {
        this.hasBeenReprocessed = hasBeenReprocessed;
    }

    public void setDeploymentID(String deploymentID) {
        this.deploymentID = deploymentID;
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity short-circuit, which also makes equals reflexive without comparing about forty
        // fields.
        if (o == this)
            return true;
        // instanceof returns false for null, so a null argument yields false here. It also accepts
        // subclasses of this type.
        if (!(o instanceof ProcessedTransaction))
            return false;
        ProcessedTransaction processedTransaction = (ProcessedTransaction) o;

        // Object fields go through Objects.equals, so two nulls count as equal and a null never
        // throws. Primitive fields use ==. For example, two records with null
        // transactionLastComponent and identical other compared fields are equal.
        return
                Objects.equals(processedTransaction.transactionID, this.transactionID) &&
                Objects.equals(processedTransaction.rootComponent, this.rootComponent) &&
                Objects.equals(processedTransaction.transactionLastComponent, this.transactionLastComponent) &&
                processedTransaction.startTime== this.startTime &&
                processedTransaction.endTime== this.endTime  &&
                processedTransaction.transactionDurationMS== this.transactionDurationMS &&
                Objects.equals(processedTransaction.detail1, this.detail1) &&
                Objects.equals(processedTransaction.detail2, this.detail2) &&
                Objects.equals(processedTransaction.detail3, this.detail3) &&
                Objects.equals(processedTransaction.detail4, this.detail4) &&
                 processedTransaction.yAxisSlot== this.yAxisSlot&&
                 processedTransaction.OCB_START== this.OCB_START &&
                 processedTransaction.OCB_TO_OCS== this.OCB_TO_OCS &&
                 processedTransaction.OCS_START== this.OCS_START &&
                 processedTransaction.OCS_TO_VM== this.OCS_TO_VM&&
                 processedTransaction.REST_START== this.REST_START &&
                 processedTransaction.REST_TO_GTW== this.REST_TO_GTW &&
                 processedTransaction.SOAP_START== this.SOAP_START &&
                 processedTransaction.SOAP_TO_GTW== this.SOAP_TO_GTW &&
                 processedTransaction.GTW_START== this.GTW_START &&
                 processedTransaction.GTW_TO_VM== this.GTW_TO_VM &&
                 processedTransaction.VM_START== this.VM_START &&
                 processedTransaction.VM_END== this.VM_END&&
                 processedTransaction.GTW_FROM_VM== this.GTW_FROM_VM&&
                 processedTransaction.GTW_END== this.GTW_END &&
                 processedTransaction.SOAP_FROM_GTW== this.SOAP_FROM_GTW &&
                 processedTransaction.SOAP_END== this.SOAP_END &&
                 processedTransaction.REST_FROM_GTW== this.REST_FROM_GTW &&
                 processedTransaction.REST_END== this.REST_END &&
                 processedTransaction.OCS_FROM_VM== this.OCS_FROM_VM &&
                 processedTransaction.OCS_END== this.OCS_END&&
                 processedTransaction.OCB_FROM_OCS== this.OCB_FROM_OCS &&
                 processedTransaction.OCB_END== this.OCB_END&&
                 processedTransaction.hasBeenReprocessed== this.hasBeenReprocessed &&
                 processedTransaction.isValid== this.isValid &&
                 processedTransaction.isAbandoned== this.isAbandoned &&
                Objects.equals(processedTransaction.errorCodes,this.errorCodes);
    }

    /**
     * Uses only fields that equals compares, so equal records share a hash code.
     */
    @Override
    public int hashCode()
    {
        // Combines the identity strings, the start, end and duration times, the details, the slot,
        // the flags and the error codes. The stage timestamps are left out, so two records that
        // differ only in a timestamp share a hash but are not equal.
        return Objects.hash(transactionID, rootComponent, transactionLastComponent, startTime, endTime,
                transactionDurationMS, detail1, detail2, detail3, detail4, yAxisSlot,
                hasBeenReprocessed, isValid, isAbandoned, errorCodes);
    }

}
