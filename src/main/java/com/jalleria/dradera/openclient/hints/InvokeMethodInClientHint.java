package com.jalleria.dradera.openclient.hints;

/**
 * Kernel request asking the client to invoke a method. It carries a property name and an ordered
 * list of input values. The fields stay unset until the factory fills them.
 */
public class InvokeMethodInClientHint implements IHint {
	
	public static final String NAME = "InvokeMethodInClientHint";
	public static final String REQUEST_ID = "requestID";
	public static final String OBJECT_ID = "objectID";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	
 	private int requestID;
 	private int objectID;
 	private int pagingRecordNumber;
 	IVisitablePropertyNameType iVisitablePropertyNameType;
 	InvokeMethodInputParamSet inputParamSet;
 	
 	/**
 	 * Package-private, so instances come from the factory.
 	 */
 	InvokeMethodInClientHint(){
 		
 	}

 	/**
	 * @return the requestID
	 */
	public int getRequestID() {
		return requestID;
	}

	/**
	 * @param requestID the requestID to set
	 */
	public void setRequestID(int requestID) {
		this.requestID = requestID;
	}

	/**
	 * @return the objectID
	 */
	public int getObjectID() {
		return objectID;
	}

	/**
	 * @param objectID the objectID to set
	 */
	public void setObjectID(int objectID) {
		this.objectID = objectID;
	}

	/**
	 * @return the pagingRecordNumber
	 */
	public int getPagingRecordNumber() {
		return pagingRecordNumber;
	}

	/**
	 * @param pagingRecordNumber the pagingRecordNumber to set
	 */
	public void setPagingRecordNumber(int pagingRecordNumber) {
		this.pagingRecordNumber = pagingRecordNumber;
	}

	/**
	 * @return the property name type
	 */
	public IVisitablePropertyNameType getIVisitablePropertyNameType() {
		return iVisitablePropertyNameType;
	}

	/**
	 * @param iVisitablePropertyNameType the property name type to set
	 */
	public void setIVisitablePropertyNameType(IVisitablePropertyNameType iVisitablePropertyNameType) {
		this.iVisitablePropertyNameType = iVisitablePropertyNameType;
	}

	/**
	 * @return the inputParamSet
	 */
	public InvokeMethodInputParamSet getInputParamSet() {
		return inputParamSet;
	}

	/**
	 * @param inputParamSet the inputParamSet to set
	 */
	public void setInputParamSet(InvokeMethodInputParamSet inputParamSet) {
		this.inputParamSet = inputParamSet;
	}

	@Override
	public void accept(IHintVisitor hintVisitor) {
		hintVisitor.visit(this);
	}

}
