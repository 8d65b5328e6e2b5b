/*
 * Fetches site and hypervisor identifiers through native methods in the "p4serp" library. The
 * library is loaded on the first call to either getter, and a static flag shared by all instances
 * stops later loads. A failure to load is wrapped in the getter's own checked exception, and a
 * null native result is replaced before returning.
 */
package com.jalleria.dradera.siteid;

public class Generate {

	private native String getSiteID();

	private native String getHyperVisorID();
	
	private static boolean loadedLib = false;
	
	public String getSiteId() throws SiteIDGenerationException {
		if(!loadedLib){
			//try loading the library here
			try{
				System.loadLibrary("p4serp");
			} catch(Throwable t){
				throw new SiteIDGenerationException(t);
			}
			loadedLib = true;
			
		}
		
		String siteId = this.getSiteID();
	
		// A null from native code is returned as readable placeholder text rather than null.
		if (siteId == null) {
			siteId = "NULL site ID Generated.";
		}
		return siteId;
	}
	
	public String getHyperVisorId() throws HyperVisorIDGenerationException {
		if(!loadedLib){
			//try loading the library here
			try{
				System.loadLibrary("p4serp");
			} catch(Throwable t){
				throw new HyperVisorIDGenerationException(t);
			}
			loadedLib = true;
			
		}
		String hyperVisorId = "";
		
		// A native method the loaded library cannot link raises UnsatisfiedLinkError, which is
		// rethrown here as the checked exception; a null result becomes an empty string.
		try {
			hyperVisorId = this.getHyperVisorID();
		} catch (UnsatisfiedLinkError e) {
			throw new HyperVisorIDGenerationException(e);
		}

		if (hyperVisorId == null) {
			hyperVisorId = "";
		}
		return hyperVisorId;
	}

	/**
	 * Prints the site ID, or the stack trace if the library cannot be loaded.
	 */
	public static void main(String[] args) {
		Generate g = new Generate();
		
		try {
			System.out.println("Site id is: " + g.getSiteId());
		} catch (SiteIDGenerationException e) {
			e.printStackTrace();
		}
	}
}
