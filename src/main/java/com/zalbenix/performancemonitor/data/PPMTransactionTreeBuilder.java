package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.datastructures.Event;
import com.zalbenix.performancemonitor.datastructures.Transaction;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON used to render a transaction as a tree of event rows, where start events open a
 * nested block and the matching end event closes it.
 */
public class PPMTransactionTreeBuilder {
	
	/**
	 * Lazily built on first call to getEventTypeTextMap; the null check is unsynchronized, so two
	 * threads calling it at once can each build a map.
	 */
	private static Map<String, String> eventTypeTextMap = null;
	
	/**
	 * Maps an event type code to its display text. Codes not in the map yield null from get, and
	 * that null is then used as the row text.
	 */
	public static Map<String, String> getEventTypeTextMap()
	{
		if (eventTypeTextMap == null)
		{
			eventTypeTextMap = new HashMap<String, String>();
			
			eventTypeTextMap.put("REST_START", "REST server start");
			eventTypeTextMap.put("REST_END", "REST server end");
			eventTypeTextMap.put("REST_TO_GTW", "REST server to Gateway");
			eventTypeTextMap.put("REST_FROM_GTW", "REST server from Gateway");
			
			eventTypeTextMap.put("SOAP_START", "SOAP server start");
			eventTypeTextMap.put("SOAP_END", "SOAP server end");
			eventTypeTextMap.put("SOAP_TO_GTW", "SOAP server to Gateway");
			eventTypeTextMap.put("SOAP_FROM_GTW", "SOAP server from Gateway");
			
			eventTypeTextMap.put("GTW_START", "Gateway start");
			eventTypeTextMap.put("GTW_END", "Gateway end");
			eventTypeTextMap.put("GTW_TO_VM", "Gateway to VM");
			eventTypeTextMap.put("GTW_FROM_VM", "Gateway from VM");
			
			eventTypeTextMap.put("VM_START", "VM start");
			eventTypeTextMap.put("VM_END", "VM end");
			eventTypeTextMap.put("VM_START_TASK", "VM task start");
			eventTypeTextMap.put("VM_END_TASK", "VM task end");
			eventTypeTextMap.put("VM_START_TASK_PARM_DECODE", "VM start task param decode");
			eventTypeTextMap.put("VM_END_TASK_PARM_DECODE", "VM end task param decode");
			eventTypeTextMap.put("VM_START_FILE_ACCESS", "VM start file access");
			eventTypeTextMap.put("VM_END_FILE_ACCESS", "VM end file access");
			eventTypeTextMap.put("VM_START_FUNCTION", "VM function start");
			eventTypeTextMap.put("VM_END_FUNCTION", "VM function end");
			
			eventTypeTextMap.put("VM_START_SSO", "VM SSO start");
			eventTypeTextMap.put("VM_END_SSO", "VM SSO end");
			eventTypeTextMap.put("VM_START_UMSG", "VM UMSG start");
			eventTypeTextMap.put("VM_END_UMSG", "VM UMSG end");
			
			eventTypeTextMap.put("OCB_START", "Open Client browser start");
			eventTypeTextMap.put("OCB_END", "Open Client browser end");
			eventTypeTextMap.put("OCB_TO_OCS", "Open Client browser to server");
			eventTypeTextMap.put("OCB_FROM_OCS", "Open Client browser from server");
			eventTypeTextMap.put("OCS_START", "Open Client server start");
			eventTypeTextMap.put("OCS_END", "Open Client server end");
			eventTypeTextMap.put("OCS_TO_VM", "Open Client server to VM");
			eventTypeTextMap.put("OCS_FROM_VM", "Open Client server from VM");
		}
		return eventTypeTextMap;
	}


/*
Generates the transaction tree data as name-value pairs in JSON...

 {
 	transaction: {
 		transactionID: string,
 		detail1: string,
 		detail2: string,
 		detail3: string,
 		detail4: string,
 		startTime: long,
 		endTime: long
 	},
 	rows: [
 		{
 			data1: string,
 			data2: string,
			data3: string,
			data4: string,
 			expanded: boolean,
 			icon: string,
 			iconTooltip: string,
 			isFolder: boolean,
 			level: int,
 			linkedIndex: int,
 			text: string
 		}, ...
 	]
 }
 */
	public String getTransactionTreeData(Transaction transaction)
	{
		// Stays empty when transaction is null, so the caller receives "{}" rather than an error.
		JSONObject jobj = new JSONObject();
				
		try 
		{
			if (transaction != null)
			{
				// Build and save the transaction data...
				JSONObject transactionObj = new JSONObject();
				jobj.put("transaction", transactionObj);

				transactionObj.put("transactionID", transaction.getTransactionID());
				transactionObj.put("detail1", transaction.getDetail1());
				transactionObj.put("detail2", transaction.getDetail2());
				transactionObj.put("detail3", transaction.getDetail3());
				transactionObj.put("detail4", transaction.getDetail4()); 
				
				// Calculate the transaction start and end times from the transaction event list...
				long startTime = 0;
				long endTime = 0;
				// Start and end times come from the first and last events in list order, so the
				// list is assumed to be sorted by timestamp.
				int rowCount = transaction.getTransactionEvents().size();
				if (rowCount > 0)
				{
					Event firstEvent = transaction.getTransactionEvents().get(0);
					startTime = firstEvent.getEventTimestamp();
					
					Event lastEvent = transaction.getTransactionEvents().get(rowCount-1);
					endTime = lastEvent.getEventTimestamp();
				}
				
				transactionObj.put("startTime", startTime);
				transactionObj.put("endTime", endTime);
				
				// Get the rows from the transaction and build rows JSONArray...
				JSONArray rowsArray = getTransactionTreeRows(transaction);
				jobj.put("rows", rowsArray);
			}
		} 
		catch (Exception e) 
		{
			// Any failure while building, including a null event list or event type, is reported
			// only as an empty string, not as an exception.
			return "";
		}
		return jobj.toString();
	}
		
	/**
	 * Returns one row per event in list order. Start events push their block onto a stack and end
	 * events pop the most recent one, so blocks are paired by nesting order, not by event type.
	 */
	public JSONArray getTransactionTreeRows(Transaction transaction) throws JSONException
	{
		JSONArray rowsArray = new JSONArray();
		
		int count = transaction.getTransactionEvents().size();
		if (count == 0)
    		return rowsArray; // no child events...
    	
    	Event firstEvent = transaction.getTransactionEvents().get(0);
    	long startTimestamp = firstEvent.getEventTimestamp();
    	Event lastEvent = transaction.getTransactionEvents().get(count-1);
    	long endTimestamp = lastEvent.getEventTimestamp();
    	// Zero when all events share a timestamp, and then every percentage below divides by zero;
    	// 0/0 gives NaN, which fails the >= 0 checks and is shown as "undef".
    	long totalTime = endTimestamp - startTimestamp;
    	
    	int treeLevel = 0; // used to keep track of the level being processed in the tree

    	// The following are local variables used to hold event data...
    	
		String componentType, eventType, text; 
		long timestamp;
		boolean isStartEvent, isEndEvent;
		
		String icon, iconTooltip;

    	long previousEventTimestamp = startTimestamp;
    	
		// Stack of open blocks; element 0 is the block start timestamp and element 1 is the row
		// index of the start event.
		Vector<Long[]> blockStart = new Vector<Long[]>();
		Long[] blockStartData;
    	int linkedIndex;
    	long blockStartTimestamp;
    			
		for (int j=0; j<count; j++)
		{
			// Get and analyse the event...
			
			Event event = transaction.getTransactionEvents().get(j);

			componentType = event.getComponentType();
			eventType = event.getEventType();
			timestamp = event.getEventTimestamp();
		
			// Need to work out if this event is a start or an end event and derive the event details...

			isStartEvent = false;
			// Only these types open a block. Other paired types such as VM_START_TASK,
			// VM_START_SSO or *_TO_GTW change neither the tree level nor the stack.
			if (eventType.equals("REST_START") || eventType.equals("SOAP_START") || eventType.equals("GTW_START") ||
				eventType.equals("VM_START") || eventType.equals("VM_START_FUNCTION") || eventType.equals("OCB_START") || 
				eventType.equals("OCS_START"))
				isStartEvent = true;
										
			isEndEvent = false;
			if (eventType.equals("REST_END") || eventType.equals("SOAP_END") || eventType.equals("GTW_END") ||
				eventType.equals("VM_END") || eventType.equals("VM_END_FUNCTION") || eventType.equals("OCB_END") || 
				eventType.equals("OCS_END"))
				isEndEvent = true;

			// Work out the image to use for the type of event (based on the component type)
			
			icon = "ppm-undefined_icon.gif"; // default for unknown type...
			iconTooltip = "unidentified component type";
			// A null component type makes the string switch throw, which getTransactionTreeData
			// turns into an empty result.
			switch (componentType)
			{
				case "REST":
					icon = "ppm-rest_icon.gif";
					iconTooltip = "REST Server event";
					break;
				case "SOAP":
					icon = "ppm-soap_icon.gif";
					iconTooltip = "SOAP Server event";
					break;
				case "GTW":
					icon = "ppm-gateway_icon.gif";
					iconTooltip = "Gateway event";
					break;
				case "VM": // VM event
					icon = "ppm-vm_icon.gif";
					iconTooltip = "Virtual Machine event";
					break;
				case "OCB":
				case "OCS":
					icon = "ppm-oc_icon.gif";
					iconTooltip = "Open Client event";
					break;
				default:
					break;
			}
			
			// Additional info is appended below, so on an unmapped function event the text begins
			// with "null".
			text = getEventTypeTextMap().get(eventType);
			
			// Adjust the text for VM_START_FUNCTION and VM_END_FUNCTION events...
			if (eventType.equals("VM_START_FUNCTION"))
			{
				text = text + " (" + event.getEventTypeAdditionalInfo() + ")";
			}
			else if (eventType.equals("VM_END_FUNCTION"))
			{
				text = text + " (" + event.getEventTypeAdditionalInfo() + ", " + event.getFileOccurrences() + " Files in " + event.getFileTime() + "ms, " + event.getSsoOccurrences() + " SSOs in " + event.getSsoTime() + "ms)";								
			}

			long currentTimestamp = timestamp;
			
			//DATA FIELD: self elapsed time is calculated based on the current event and the one that preceded it...
			long selfTime = (j==0) ? 0 : currentTimestamp - previousEventTimestamp;
			
			// DATA FIELD: Calculate the percentage elapsed time...
    		double accumulatedTime = currentTimestamp - startTimestamp;
			// Example: start 100, end 300, current 150 gives 100 × 50/200 = 25.0%.
			double percentElapsedTime = 100.0 * (accumulatedTime / totalTime);

			// DATA FIELD: Work out the block time and the percentage block time...
			double blockTime = 0;
			double percentBlockTime = 0;
			linkedIndex = -1;
			
			// A block is timed from the event before its start event, not from the start event
			// itself, so the gap leading into the start is counted in the block.
			blockStartTimestamp = previousEventTimestamp; // used to keep track of the block start time
			// This must be updated after blockStartTimestamp captures the old value and before the
			// next iteration reads it.
			previousEventTimestamp = currentTimestamp; // save the current timestamp as the previous
			
			if (isEndEvent)
			{
				// An end event with no open block gets block time 0, linkedIndex -1 and no level
				// change.
				if (blockStart.size() > 0)
				{
					blockStartData = blockStart.remove(blockStart.size()-1);
					
					long blockEndTimestamp = currentTimestamp;
					// Example: block start stored as 120 and end at 200 gives a block time of 80
					// ms.
					blockTime = blockEndTimestamp - blockStartData[0];
					linkedIndex = Math.round(blockStartData[1]);
					
					percentBlockTime = 100.0 * (blockTime / totalTime);
					
					// Decremented before the row is written, so an end row sits at the same level
					// as its start row. Unmatched start events leave the level raised for every
					// row after them.
					treeLevel--; // decrement the level because we are finishing the block associated with the block start
				}
			}

		   	// Construct the results as text...
			
	    	DecimalFormat df = new DecimalFormat("00.0");
	    	
	    	// Initialise the data fields for the row...

	    	String selfTimeString = "undef";
	    	String percentElapsedTimeString = "undef";
	    	String blockTimeString = "undef";
	    	String percentBlockTimeString = "undef";

	    	// A negative value means the events were out of timestamp order, and it is shown as
	    	// "undef".
	    	if (selfTime >= 0)
				selfTimeString = selfTime + "ms";

			if (percentElapsedTime >= 0)
				percentElapsedTimeString = df.format(percentElapsedTime) + "%";
			if (blockTime >= 0)
				blockTimeString = isEndEvent ? Math.round(blockTime) + "ms" : "-";
			if (percentBlockTime >= 0)
				percentBlockTimeString = isEndEvent ? df.format(percentBlockTime) + "%" : "-";
									    			
		   	// Write the row data to the array...
		   	
		   	JSONObject row = new JSONObject();
		   	
		    row.put("data1", selfTimeString);
		    row.put("data2", percentElapsedTimeString);
		    row.put("data3", blockTimeString);
		    row.put("data4", percentBlockTimeString);		   	
		    row.put("expanded", false); // rows are shown closed
		    row.put("icon", icon); // the name of the icon to associate with the event
		    row.put("iconTooltip", iconTooltip);
		    row.put("isFolder", isStartEvent); // indicator if this data row is a folder
		    row.put("level", treeLevel); // the level of the row in the tree
		    // On end rows this holds the row index of the matching start row; on all other rows it
		    // is -1.
		    row.put("linkedIndex", linkedIndex);
		    row.put("text", text); // the text that is used to display the row
			
		    rowsArray.put(row);
		    
		    // If start event, add the blockStartData to the stack and increment the treeLevel...
		    
		    if (isStartEvent)
		    {
		    	// Pushed after the row is written, so the start row keeps the parent level and
		    	// only the rows after it are indented.
		    	blockStartData = new Long[2];
		    	blockStartData[0] = blockStartTimestamp;
		    	blockStartData[1] = Long.valueOf(j);
		   		blockStart.add(blockStartData);
		   		
				treeLevel++;
		    }
		}
		return rowsArray;
	}
}
