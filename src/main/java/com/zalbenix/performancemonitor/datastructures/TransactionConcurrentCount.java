/*
 * Holds one time bucket's concurrent-transaction figures for a deployment: the bucket's identity
 * and timing, a total count, ten per-channel counts and a reprocessed flag. Every field is private
 * with a plain getter and setter, and nothing is derived or checked, so values stay exactly as a
 * constructor or setter last set them. Three constructors fill different subsets of fields and
 * leave the rest at Java defaults (null, 0 or false).
 */
package com.zalbenix.performancemonitor.datastructures;

public class TransactionConcurrentCount {

	/**
	 * Bucket identity and timing. Only the full constructor or the setters fill bucket_id, start,
	 * end and size, so objects built by the other constructors keep null and zeros here.
	 */
	private String bucket_id;
	private String deploymentID;
	private long bucket_start_time;
	private long bucket_end_time;
	private long bucket_mid_point_time;
	private int bucket_size;

	/**
	 * The total is stored as given and is never computed from or checked against the per-channel
	 * counts below, so any agreement between them is up to the caller.
	 */
	private int total_transactions_count;
	private int oc_transactions_count;
	private int gateway_transactions_count;
	private int rest_transactions_count;
	private int soap_transactions_count;
	private int mfc_transactions_count;
	private int green_screen_transactions_count;
	private int vm_transactions_count;
	private int vm_services_transactions_count;
	private int vm_interactive_transactions_count;

	/**
	 * Defaults to false and is set only by the full constructor or setHasBeenReprocessed.
	 */
	private boolean hasBeenReprocessed;
	
	/**
	 * Leaves every field at its default, for callers that fill the object through setters.
	 */
	public TransactionConcurrentCount() {
	}

	/**
	 * Fills the midpoint, the deployment and all ten counts, leaving bucket_id null, start, end
	 * and size zero and the reprocessed flag false. The midpoint arrives as a boxed Long and is
	 * unboxed on assignment, so passing null throws NullPointerException.
	 */
	public TransactionConcurrentCount(Long bucketMidPoint, String deploymentID, int totalTransactionCount, int ocTransactionCount,
			int gatewayTransactionCount, int restTransactionCount,
			int soapTransactionCount, int mfcTransactionCount,
			int greenScreenTransactionCount, int vmTransactionCount,
			int vmServicesTransactionCount,
			int vmInteractiveTransactionCount) {
		this.bucket_mid_point_time = bucketMidPoint;
		this.deploymentID = deploymentID;
		this.total_transactions_count = totalTransactionCount;
		this.oc_transactions_count = ocTransactionCount;
		this.gateway_transactions_count = gatewayTransactionCount;
		this.rest_transactions_count = restTransactionCount;
		this.soap_transactions_count = soapTransactionCount;
		this.mfc_transactions_count = mfcTransactionCount;
		this.green_screen_transactions_count = greenScreenTransactionCount;
		this.vm_transactions_count = vmTransactionCount;
		this.vm_services_transactions_count = vmServicesTransactionCount;
		this.vm_interactive_transactions_count = vmInteractiveTransactionCount;
	}
	
	/**
	 * Sets every field from its matching argument; the super() call only runs Object's
	 * constructor.
	 */
	public TransactionConcurrentCount(String bucket_id, String deploymentID, long bucket_start_time, long bucket_end_time,
			long bucket_mid_point_time, int bucket_size, int total_transactions_count, int oc_transactions_count,
			int gateway_transactions_count, int rest_transactions_count, int soap_transactions_count,
			int mfc_transactions_count, int green_screen_transactions_count, int vm_transactions_count,
			int vm_services_transactions_count, int vm_interactive_transactions_count,
			boolean hasBeenReprocessed) {
		super();
		this.bucket_id = bucket_id;
		this.deploymentID = deploymentID;
		this.bucket_start_time = bucket_start_time;
		this.bucket_end_time = bucket_end_time;
		this.bucket_mid_point_time = bucket_mid_point_time;
		this.bucket_size = bucket_size;
		this.total_transactions_count = total_transactions_count;
		this.oc_transactions_count = oc_transactions_count;
		this.gateway_transactions_count = gateway_transactions_count;
		this.rest_transactions_count = rest_transactions_count;
		this.soap_transactions_count = soap_transactions_count;
		this.mfc_transactions_count = mfc_transactions_count;
		this.green_screen_transactions_count = green_screen_transactions_count;
		this.vm_transactions_count = vm_transactions_count;
		this.vm_services_transactions_count = vm_services_transactions_count;
		this.vm_interactive_transactions_count = vm_interactive_transactions_count;
		this.hasBeenReprocessed = hasBeenReprocessed;
	}
	
	/**
	 * Accessor names follow the underscore field names, for example getBucket_size for
	 * bucket_size, rather than camel case.
	 */
	public int getBucket_size() {
		return bucket_size;
	}

	public void setBucket_size(int bucket_size) {
		this.bucket_size = bucket_size;
	}

	public String getBucket_id() {
		return bucket_id;
	}

	public void setBucket_id(String bucket_id) {
		this.bucket_id = bucket_id;
	}

	public long getBucket_start_time() {
		return bucket_start_time;
	}

	public void setBucket_start_time(long bucket_start_time) {
		this.bucket_start_time = bucket_start_time;
	}

	/**
	 * No check keeps start before end or the midpoint between them; each setter stores its value
	 * alone.
	 */
	public long getBucket_end_time() {
		return bucket_end_time;
	}

	public void setBucket_end_time(long bucket_end_time) {
		this.bucket_end_time = bucket_end_time;
	}

	public long getBucket_mid_point_time() {
		return bucket_mid_point_time;
	}

	public void setBucket_mid_point_time(long bucket_mid_point_time) {
		this.bucket_mid_point_time = bucket_mid_point_time;
	}

	/**
	 * Returns the stored total unchanged; it is not recalculated when a per-channel count changes
	 * through its setter.
	 */
	public int getTotal_transactions_count() {
		return total_transactions_count;
	}

	public void setTotal_transactions_count(int total_transactions_count) {
		this.total_transactions_count = total_transactions_count;
	}

	public int getOc_transactions_count() {
		return oc_transactions_count;
	}

	public void setOc_transactions_count(int oc_transactions_count) {
		this.oc_transactions_count = oc_transactions_count;
	}

	public int getGateway_transactions_count() {
		return gateway_transactions_count;
	}

	public void setGateway_transactions_count(int gateway_transactions_count) {
		this.gateway_transactions_count = gateway_transactions_count;
	}

	public int getRest_transactions_count() {
		return rest_transactions_count;
	}

	public void setRest_transactions_count(int rest_transactions_count) {
		this.rest_transactions_count = rest_transactions_count;
	}

	public int getSoap_transactions_count() {
		return soap_transactions_count;
	}

	public void setSoap_transactions_count(int soap_transactions_count) {
		this.soap_transactions_count = soap_transactions_count;
	}

	public int getMfc_transactions_count() {
		return mfc_transactions_count;
	}

	public void setMfc_transactions_count(int mfc_transactions_count) {
		this.mfc_transactions_count = mfc_transactions_count;
	}

	public int getGreen_screen_transactions_count() {
		return green_screen_transactions_count;
	}

	public void setGreen_screen_transactions_count(int green_screen_transactions_count) {
		this.green_screen_transactions_count = green_screen_transactions_count;
	}

	public int getVm_transactions_count() {
		return vm_transactions_count;
	}

	public void setVm_transactions_count(int vm_transactions_count) {
		this.vm_transactions_count = vm_transactions_count;
	}

	public int getVm_services_transactions_count() {
		return vm_services_transactions_count;
	}

	public void setVm_services_transactions_count(int vm_services_transactions_count) {
		this.vm_services_transactions_count = vm_services_transactions_count;
	}

	public int getVm_interactive_transactions_count() {
		return vm_interactive_transactions_count;
	}

	public void setVm_interactive_transactions_count(int vm_interactive_transactions_count) {
		this.vm_interactive_transactions_count = vm_interactive_transactions_count;
	}

	/**
	 * Reports the flag as stored, so an object built by either of the first two constructors
	 * returns false.
	 */
	public boolean getHasBeenReprocessed() {
		return hasBeenReprocessed;
	}

	public void setHasBeenReprocessed(boolean hasBeenReprocessed) {
		this.hasBeenReprocessed = hasBeenReprocessed;
	}

	/**
	 * deploymentID is the one camel-case field, and its accessors match it, unlike the
	 * underscore-named accessors above.
	 */
	public String getDeploymentID() {
		return deploymentID;
	}

	public void setDeploymentID(String deploymentID) {
		this.deploymentID = deploymentID;
	}

}
