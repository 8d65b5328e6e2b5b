/*
 * Turns a recorded transaction's timestamped events into a flat JSON list of timing rows that
 * describe a tree. getTransactionTreeData picks one of five profile builders from the
 * transaction's root component type. Each builder scans the events once and clamps timestamps so
 * they never go backward. It records stage milestones, hands nested function events to
 * processFunctionEvents, fills each missing milestone from the one before it, and derives stage
 * durations. Rows are then appended in display order through buildTreeRow and addFunctionTreeRows,
 * with a level number giving the nesting. The fields startTime, endTime, transactionTime and
 * functions carry one build's results between these methods, and buildTreeRow reads
 * transactionTime, so a builder must set it before it emits rows.
 */
package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.datastructures.Event;
import com.zalbenix.performancemonitor.datastructures.FunctionData;
import com.zalbenix.performancemonitor.datastructures.Transaction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPMTransactionProfileBuilder
{
   /**
    * Icon file names sent with each row. They are compile-time constants, so buildTreeRow can use
    * them as switch labels to pick a tooltip.
    */
   public static final String SOAP_ICON = "ppm-soap_icon.gif";
   public static final String REST_ICON = "ppm-rest_icon.gif";
   public static final String GATEWAY_ICON = "ppm-gateway_icon.gif";
   public static final String VM_ICON = "ppm-vm_icon.gif";
   public static final String OC_ICON = "ppm-oc_icon.gif";
   
   /**
    * Start and end of the outermost stage, set by the builder that ran. getTransactionTreeData
    * copies them into the transaction object after that builder returns, and both stay 0 when no
    * builder matches.
    */
   protected long startTime;
   protected long endTime;
   /**
    * Denominator for every row's total and self percentages in buildTreeRow. Each builder assigns
    * it before its first row.
    */
   protected long transactionTime;
   protected static Map<String, String> eventTypeTextMap;

   /**
    * Top-level functions found by the current builder, in event order, with nested calls hung
    * under them as children.
    */
   protected ArrayList<FunctionData> functions;
   
   /**
    * Returns JSON text holding a transaction object and a rows array, or "{}" for a null
    * transaction. Any exception during building gives an empty string instead, including the
    * NullPointerException Java throws when switching on a null root type.
    */
   public String getTransactionTreeData (Transaction transaction)
   {
      // Reset so an unknown root type reports zero times rather than values left from an earlier
      // call on this instance.
      startTime = 0;
      endTime = 0;
      functions = new ArrayList<FunctionData> ();
      JSONArray rowsArray;
      String rootType;
      
      JSONObject jobj = new JSONObject ();
      
      try
      {
         if (transaction != null)
         {
            JSONObject transactionObj = new JSONObject ();
            // transactionObj is attached before it is filled. The JSONObject holds the reference,
            // so the startTime and endTime put on it later still appear in the output.
            jobj.put("transaction", transactionObj);
            transactionObj.put ("transactionID", transaction.getTransactionID ());
            transactionObj.put ("detail1", transaction.getDetail1 ());
            transactionObj.put ("detail2", transaction.getDetail2 ());
            transactionObj.put ("detail3", transaction.getDetail3 ());
            transactionObj.put ("detail4", transaction.getDetail4 ());
            rowsArray = new JSONArray (); 

            rootType = transaction.getRootComponentType ();
            
            // Only these five type codes produce rows. Any other code leaves rowsArray empty and
            // both times at 0.
            switch (rootType)
            {
            case "SOAP":
               rowsArray = buildSoapProfile (transaction);
               break;
            case "REST":
               rowsArray = buildRestProfile (transaction);
               break;
            case "GTW":
               rowsArray = buildGatewayProfile (transaction);
               break;
            case "OCS":
               rowsArray = buildOCProfile (transaction);
               break;
            case "VM":
               rowsArray = buildVMProfile (transaction);
               break;
            default:
               break;
            }
            
            jobj.put("rows", rowsArray);
            // Written after the builder runs, because the builders are what set startTime and
            // endTime.
            transactionObj.put ("startTime", startTime);
            transactionObj.put ("endTime", endTime);
         }
      } catch (Exception e)
      {
         return "";
      }
      
      return jobj.toString();
   }

   
   /**
    * Profiles a SOAP call that passes through the gateway into the VM. Milestone events split the
    * span into a request and a response stage at each layer, and function events become a subtree
    * under the VM's function row.
    */
   public JSONArray buildSoapProfile (Transaction transaction)
   {
      JSONArray rowsArray = new JSONArray ();

      long soapStartTimestamp = 0, soapToGatewayTimestamp = 0, soapFromGatewayTimestamp = 0, soapEndTimestamp = 0;
      long gatewayStartTimestamp = 0, gatewayToVMTimestamp = 0, gatewayFromVMTimestamp = 0, gatewayEndTimestamp = 0;
      long vmStartTimestamp = 0, vmStartTaskTimestamp = 0, vmParamStartTimestamp = 0, vmParamEndTimestamp = 0;
      long vmFirstFunctionStartTimestamp = 0, vmLastFunctionEndTimestamp = 0, vmEndTimestamp = 0;

      // Cleared here as well, so a direct call does not add to functions left from an earlier
      // build.
      functions = new ArrayList<FunctionData> ();

      ArrayList<Event> events = transaction.getTransactionEvents();
      long eventTimestamp, previousEventTimestamp = 0;
      
      for (int j = 0; j < events.size (); j++)
      {
         Event event = events.get (j);
         String eventType = event.getEventType ();
         eventTimestamp = event.getEventTimestamp ();
         
         // Clamps out-of-order timestamps to the latest one seen, so durations taken between
         // consecutive milestones cannot go negative. For example, times 100, 90, 120 are read as
         // 100, 100, 120, and only larger values advance previousEventTimestamp.
         if (eventTimestamp < previousEventTimestamp)
         {
            eventTimestamp = previousEventTimestamp;
         }
         else
         {
            previousEventTimestamp = eventTimestamp;
         }

         // Event types not listed here pass through without effect. When a milestone type occurs
         // more than once, each occurrence overwrites the last, so the last one wins.
         switch (eventType)
         {
            case "SOAP_START":
               soapStartTimestamp = eventTimestamp;
               break;
            case "SOAP_TO_GTW":
               soapToGatewayTimestamp = eventTimestamp;
               break;
            case "GTW_START":
               gatewayStartTimestamp = eventTimestamp;
               break;
            case "GTW_TO_VM":
               gatewayToVMTimestamp = eventTimestamp;
               break;
            case "VM_START":
               vmStartTimestamp = eventTimestamp;
               break;
            case "VM_START_TASK":
               vmStartTaskTimestamp = eventTimestamp;
               break;
            case "VM_START_TASK_PARM_DECODE":
               vmParamStartTimestamp = eventTimestamp;
               break;
            case "VM_END_TASK_PARM_DECODE":
               vmParamEndTimestamp = eventTimestamp;
               break;
            case "VM_START_FUNCTION":
               if (vmFirstFunctionStartTimestamp == 0)
               {
                  vmFirstFunctionStartTimestamp = eventTimestamp;
               }
               FunctionData fd = new FunctionData ();
               fd.setFunctionName (event.getEventTypeAdditionalInfo ());
               fd.setStartTimestamp (eventTimestamp);
               functions.add(fd);
               
               // The nested scan moves j to the last event the function consumed. Every function
               // event between a start and its end is therefore handled inside
               // processFunctionEvents and never reaches this switch. Only the first top-level
               // function sets vmFirstFunctionStartTimestamp, while vmLastFunctionEndTimestamp
               // holds the end of the last top-level function.
               j = processFunctionEvents (events, fd, j + 1, previousEventTimestamp);
               vmLastFunctionEndTimestamp = fd.getEndTimestamp ();
               break;
            // Function ends are consumed inside processFunctionEvents. One that reaches this loop
            // has no open function and is ignored.
            case "VM_END_FUNCTION":
               break;
            case "VM_END_TASK":
               break;
            case "VM_END":
               vmEndTimestamp = eventTimestamp;
               break;
            case "GTW_FROM_VM":
               gatewayFromVMTimestamp = eventTimestamp;
               break;
            case "GTW_END":
               gatewayEndTimestamp = eventTimestamp;
               break;
            case "SOAP_FROM_GTW":
               soapFromGatewayTimestamp = eventTimestamp;
               break;
            case "SOAP_END":
               soapEndTimestamp = eventTimestamp;
               endTime = soapEndTimestamp;
               break;
         }
      }
      
      // A zero timestamp means the milestone never arrived. Each missing milestone takes the value
      // of the one before it, so its stage measures 0 ms rather than a span back to the epoch. For
      // example, with no GTW_TO_VM, gatewayToVMTimestamp becomes gatewayStartTimestamp and
      // gatewayRequestTime is 0. A genuine timestamp of 0 is also treated as missing.
      if (soapToGatewayTimestamp == 0)
      {
         soapToGatewayTimestamp = soapStartTimestamp;
      }
      if (gatewayStartTimestamp == 0)
      {
         gatewayStartTimestamp = soapToGatewayTimestamp;
      }
      if (gatewayToVMTimestamp == 0)
      {
         gatewayToVMTimestamp = gatewayStartTimestamp;
      }
      if (vmStartTimestamp == 0)
      {
         vmStartTimestamp = gatewayToVMTimestamp;
      }
      if (vmStartTaskTimestamp == 0)
      {
         vmStartTaskTimestamp = vmStartTimestamp;
      }
      if (vmParamStartTimestamp == 0)
      {
         vmParamStartTimestamp = vmStartTaskTimestamp;
      }
      if (vmParamEndTimestamp == 0)
      {
         vmParamEndTimestamp = vmParamStartTimestamp;
      }
      // With no functions recorded, the function window collapses onto the end of parameter
      // decoding, so vmFunctionStartupTime and vmFunctionTime are both 0.
      if (vmFirstFunctionStartTimestamp == 0)
      {
         vmFirstFunctionStartTimestamp = vmParamEndTimestamp;
      }
      if (vmLastFunctionEndTimestamp == 0)
      {
         vmLastFunctionEndTimestamp = vmFirstFunctionStartTimestamp;
      }
      if (vmEndTimestamp == 0)
      {
         vmEndTimestamp = vmLastFunctionEndTimestamp;
      }
      if (gatewayFromVMTimestamp == 0)
      {
         gatewayFromVMTimestamp = vmEndTimestamp;
      }
      if (gatewayEndTimestamp == 0)
      {
         gatewayEndTimestamp = gatewayFromVMTimestamp;
      }
      if (soapFromGatewayTimestamp == 0)
      {
         soapFromGatewayTimestamp = gatewayEndTimestamp;
      }
      if (soapEndTimestamp == 0)
      {
         soapEndTimestamp = soapFromGatewayTimestamp;
      }

      // Times as defined by the boundaries of each section/stage/milestone
      long soapRequestTime = soapToGatewayTimestamp - soapStartTimestamp;
      long gatewayRequestTime = gatewayToVMTimestamp - gatewayStartTimestamp;
      // Runs from VM_START to the start of parameter decoding, so it takes in the VM_START_TASK
      // milestone, which no duration uses on its own.
      long vmStartupTime = vmParamStartTimestamp - vmStartTimestamp;
      long vmDecodeTime = vmParamEndTimestamp - vmParamStartTimestamp;
      long vmFunctionStartupTime = vmFirstFunctionStartTimestamp - vmParamEndTimestamp;
      long vmFunctionTime = vmLastFunctionEndTimestamp - vmFirstFunctionStartTimestamp;
      long vmEncodeTime = vmEndTimestamp - vmLastFunctionEndTimestamp;
      long gatewayResponseTime = gatewayEndTimestamp - gatewayFromVMTimestamp;
      long soapResponseTime = soapEndTimestamp - soapFromGatewayTimestamp;

      // Times as defined by the boundaries of the processing portion of each section
      // (broken down to provide more granular information at each section of the stack)
      long vmExecutionTime = vmStartupTime + vmDecodeTime + vmFunctionStartupTime + vmFunctionTime + vmEncodeTime;
      long gatewayExecutionTime = gatewayRequestTime + gatewayResponseTime;
      long soapExecutionTime = soapRequestTime + soapResponseTime;

      // The totals or total accumulative times for each section that may call down
      // into another section and wait for its results.
      long soapTotalTime = vmExecutionTime + gatewayExecutionTime + soapExecutionTime;
      long gatewayTotalTime = vmExecutionTime + gatewayExecutionTime;
      long vmTotalTime = vmExecutionTime;

      // Holds the stage sum only briefly; the line below replaces it with the end-minus-start
      // span.
      transactionTime = soapTotalTime;
      startTime = soapStartTimestamp;
      endTime = soapEndTimestamp;
      
      // The span also counts hand-off gaps that the stage sums leave out, such as soapToGateway to
      // gatewayStart and vmEnd to gatewayFromVM. Example: start 1000, toGTW 1010, gtwStart 1012,
      // toVM 1020, vmStart 1021, paramStart 1025, paramEnd 1030, firstFn 1032, lastFnEnd 1080,
      // vmEnd 1085, fromVM 1087, gtwEnd 1090, fromGTW 1092, end 1100. This gives gatewayTotalTime
      // 75, soapTotalTime 93 and transactionTime 100.
      transactionTime = endTime - startTime;
      
      // Top Section (top level totals row)
      buildTreeRow (rowsArray,"SOAP Service", transactionTime, 0, 0, SOAP_ICON, 0, true, true);
      // Rows go out as a flat pre-order list. A row's level places it under the nearest earlier
      // row with a lower level. parentTime is that enclosing row's total, so percentOfParent is
      // measured against it. The container rows pass a self time of 0.
      buildTreeRow (rowsArray,"SOAP Request Decoding", soapRequestTime, soapRequestTime, transactionTime, SOAP_ICON, 1, false, false);
      buildTreeRow (rowsArray,"SOAP Execution", gatewayTotalTime, 0, transactionTime, SOAP_ICON, 1, true, true);

      // SOAP Section
      buildTreeRow (rowsArray,"Gateway Request Encoding", gatewayRequestTime, gatewayRequestTime, gatewayTotalTime, GATEWAY_ICON, 2, false, false);
      buildTreeRow (rowsArray,"Task Execution", vmTotalTime, 0, gatewayTotalTime, GATEWAY_ICON, 2, true, true);
      
      // Gateway Section
      buildTreeRow (rowsArray,"Task Parameters Decoding", vmStartupTime + vmDecodeTime, vmStartupTime + vmDecodeTime, vmTotalTime, VM_ICON, 3, false, false);
      // Covers the delay before the first function plus the span of all top-level functions. The
      // delay after parameter decoding is this row's self time.
      buildTreeRow (rowsArray,"Task Function Execution: ", vmFunctionTime + vmFunctionStartupTime, vmFunctionStartupTime, vmTotalTime, VM_ICON, 3, true, true);

      // Start of the Functions Section in the VM

      for (int j = 0; j < functions.size (); j++)
      {
         FunctionData fd = functions.get (j);
         // Top-level functions measure their share against the function window alone, not against
         // this row's total, which also includes the startup delay.
         fd.setParentTime (vmFunctionTime);
         addFunctionTreeRows (rowsArray, fd, 4);
      }
      
      // End of the Functions Section in the VM

      // VM Section
      buildTreeRow (rowsArray,"Task Response Encoding", vmEncodeTime, vmEncodeTime, vmTotalTime, VM_ICON, 3, false, false);
      buildTreeRow (rowsArray,"Gateway Response Decoding", gatewayResponseTime, gatewayResponseTime, gatewayTotalTime, GATEWAY_ICON, 2, false, false);
      buildTreeRow (rowsArray,"SOAP Response Encoding", soapResponseTime, soapResponseTime, transactionTime, SOAP_ICON, 1, false, false);
      
      return rowsArray;
   }

   /**
    * Same stage layout as buildSoapProfile, driven by REST milestone events. Here transactionTime
    * stays the stage sum instead of the end-minus-start span, so hand-off gaps between layers do
    * not count toward the 100%.
    */
   public JSONArray buildRestProfile (Transaction transaction)
   {
      JSONArray rowsArray = new JSONArray ();

      long restStartTimestamp = 0, restToGatewayTimestamp = 0, restFromGatewayTimestamp = 0, restEndTimestamp = 0;
      long gatewayStartTimestamp = 0, gatewayToVMTimestamp = 0, gatewayFromVMTimestamp = 0, gatewayEndTimestamp = 0;
      long vmStartTimestamp = 0, vmStartTaskTimestamp = 0, vmParamStartTimestamp = 0, vmParamEndTimestamp = 0;
      long vmFirstFunctionStartTimestamp = 0, vmLastFunctionEndTimestamp = 0, vmEndTimestamp = 0;

      functions = new ArrayList<FunctionData> ();

      ArrayList<Event> events = transaction.getTransactionEvents();
      long eventTimestamp, previousEventTimestamp = 0;
      
      for (int j = 0; j < events.size (); j++)
      {
         Event event = events.get (j);
         String eventType = event.getEventType ();
         eventTimestamp = event.getEventTimestamp ();
         
         // Same clamping as in buildSoapProfile: an earlier timestamp is read as the latest one
         // seen.
         if (eventTimestamp < previousEventTimestamp)
         {
            eventTimestamp = previousEventTimestamp;
         }
         else
         {
            previousEventTimestamp = eventTimestamp;
         }

         switch (eventType)
         {
            case "REST_START":
               restStartTimestamp = eventTimestamp;
               break;
            case "REST_TO_GTW":
               restToGatewayTimestamp = eventTimestamp;
               break;
            case "GTW_START":
               gatewayStartTimestamp = eventTimestamp;
               break;
            case "GTW_TO_VM":
               gatewayToVMTimestamp = eventTimestamp;
               break;
            case "VM_START":
               vmStartTimestamp = eventTimestamp;
               break;
            case "VM_START_TASK":
               vmStartTaskTimestamp = eventTimestamp;
               break;
            case "VM_START_TASK_PARM_DECODE":
               vmParamStartTimestamp = eventTimestamp;
               break;
            case "VM_END_TASK_PARM_DECODE":
               vmParamEndTimestamp = eventTimestamp;
               break;
            case "VM_START_FUNCTION":
               if (vmFirstFunctionStartTimestamp == 0)
               {
                  vmFirstFunctionStartTimestamp = eventTimestamp;
               }
               FunctionData fd = new FunctionData ();
               fd.setFunctionName (event.getEventTypeAdditionalInfo ());
               fd.setStartTimestamp (eventTimestamp);
               functions.add(fd);
               
               // previousEventTimestamp is passed by value, so clamping done in the nested scan
               // does not come back. This loop resumes clamping against the value it held at the
               // function's start event.
               j = processFunctionEvents (events, fd, j + 1, previousEventTimestamp);
               vmLastFunctionEndTimestamp = fd.getEndTimestamp ();
               break;
            case "VM_END_FUNCTION":
               break;
            case "VM_END_TASK":
               break;
            case "VM_END":
               vmEndTimestamp = eventTimestamp;
               break;
            case "GTW_FROM_VM":
               gatewayFromVMTimestamp = eventTimestamp;
               break;
            case "GTW_END":
               gatewayEndTimestamp = eventTimestamp;
               break;
            case "REST_FROM_GTW":
               restFromGatewayTimestamp = eventTimestamp;
               break;
            case "REST_END":
               restEndTimestamp = eventTimestamp;
               break;
         }
      }
      
      // Missing milestones chain onto their predecessor exactly as in buildSoapProfile.
      if (restToGatewayTimestamp == 0)
      {
         restToGatewayTimestamp = restStartTimestamp;
      }
      if (gatewayStartTimestamp == 0)
      {
         gatewayStartTimestamp = restToGatewayTimestamp;
      }
      if (gatewayToVMTimestamp == 0)
      {
         gatewayToVMTimestamp = gatewayStartTimestamp;
      }
      if (vmStartTimestamp == 0)
      {
         vmStartTimestamp = gatewayToVMTimestamp;
      }
      if (vmStartTaskTimestamp == 0)
      {
         vmStartTaskTimestamp = vmStartTimestamp;
      }
      if (vmParamStartTimestamp == 0)
      {
         vmParamStartTimestamp = vmStartTaskTimestamp;
      }
      if (vmParamEndTimestamp == 0)
      {
         vmParamEndTimestamp = vmParamStartTimestamp;
      }
      if (vmFirstFunctionStartTimestamp == 0)
      {
         vmFirstFunctionStartTimestamp = vmParamEndTimestamp;
      }
      if (vmLastFunctionEndTimestamp == 0)
      {
         vmLastFunctionEndTimestamp = vmFirstFunctionStartTimestamp;
      }
      if (vmEndTimestamp == 0)
      {
         vmEndTimestamp = vmLastFunctionEndTimestamp;
      }
      if (gatewayFromVMTimestamp == 0)
      {
         gatewayFromVMTimestamp = vmEndTimestamp;
      }
      if (gatewayEndTimestamp == 0)
      {
         gatewayEndTimestamp = gatewayFromVMTimestamp;
      }
      if (restFromGatewayTimestamp == 0)
      {
         restFromGatewayTimestamp = gatewayEndTimestamp;
      }
      if (restEndTimestamp == 0)
      {
         restEndTimestamp = restFromGatewayTimestamp;
      }

      // Times as defined by the boundaries of each section/stage/milestone
      long restRequestTime = restToGatewayTimestamp - restStartTimestamp;
      long gatewayRequestTime = gatewayToVMTimestamp - gatewayStartTimestamp;
      long vmStartupTime = vmParamStartTimestamp - vmStartTimestamp;
      long vmDecodeTime = vmParamEndTimestamp - vmParamStartTimestamp;
      long vmFunctionStartupTime = vmFirstFunctionStartTimestamp - vmParamEndTimestamp;
      long vmFunctionTime = vmLastFunctionEndTimestamp - vmFirstFunctionStartTimestamp;
      long vmEncodeTime = vmEndTimestamp - vmLastFunctionEndTimestamp;
      long gatewayResponseTime = gatewayEndTimestamp - gatewayFromVMTimestamp;
      long restResponseTime = restEndTimestamp - restFromGatewayTimestamp;

      // Times as defined by the boundaries of the processing portion of each section
      // (broken down to provide more granular information at each section of the stack)
      long vmExecutionTime = vmStartupTime + vmDecodeTime + vmFunctionStartupTime + vmFunctionTime + vmEncodeTime;
      long gatewayExecutionTime = gatewayRequestTime + gatewayResponseTime;
      long restExecutionTime = restRequestTime + restResponseTime;

      // The totals or total accumulative times for each section that may call down
      // into another section and wait for its results.
      long restTotalTime = vmExecutionTime + gatewayExecutionTime + restExecutionTime;
      long gatewayTotalTime = vmExecutionTime + gatewayExecutionTime;
      long vmTotalTime = vmExecutionTime;

      // With the SOAP example's timestamps this would be 93 rather than 100. The REST Service row
      // still shows 100.0%, since its total equals transactionTime.
      transactionTime = restTotalTime;
      startTime = restStartTimestamp;
      endTime = restEndTimestamp;

      // Top Section (top level totals row)
      buildTreeRow (rowsArray,"REST Service", transactionTime, 0, 0, REST_ICON, 0, true, true);
      buildTreeRow (rowsArray,"REST Request Decoding", restRequestTime, restRequestTime, transactionTime, REST_ICON, 1, false, false);
      buildTreeRow (rowsArray,"REST Execution", gatewayTotalTime, 0, transactionTime, REST_ICON, 1, true, true);

      // REST Section
      buildTreeRow (rowsArray,"Gateway Request Encoding", gatewayRequestTime, gatewayRequestTime, gatewayTotalTime, GATEWAY_ICON, 2, false, false);
      buildTreeRow (rowsArray,"Task Execution", vmTotalTime, 0, gatewayTotalTime, GATEWAY_ICON, 2, true, true);
      
      // Gateway Section
      buildTreeRow (rowsArray,"Task Parameters Decoding", vmStartupTime + vmDecodeTime, vmStartupTime + vmDecodeTime, vmTotalTime, VM_ICON, 3, false, false);
      buildTreeRow (rowsArray,"Task Function Execution: ", vmFunctionTime + vmFunctionStartupTime, vmFunctionStartupTime, vmTotalTime, VM_ICON, 3, true, true);

      // Start of the Functions Section in the VM

      for (int j = 0; j < functions.size (); j++)
      {
         FunctionData fd = functions.get (j);
         fd.setParentTime (vmFunctionTime);
         addFunctionTreeRows (rowsArray, fd, 4);
      }
      
      // End of the Functions Section in the VM

      // VM Section
      buildTreeRow (rowsArray,"Task Response Encoding", vmEncodeTime, vmEncodeTime, vmTotalTime, VM_ICON, 3, false, false);
      buildTreeRow (rowsArray,"Gateway Response Decoding", gatewayResponseTime, gatewayResponseTime, gatewayTotalTime, GATEWAY_ICON, 2, false, false);
      buildTreeRow (rowsArray,"REST Response Encoding", restResponseTime, restResponseTime, transactionTime, REST_ICON, 1, false, false);
      
      return rowsArray;
   }

   /**
    * Profiles a transaction whose outermost layer is the gateway. It uses the same VM stages as
    * the SOAP and REST builders but has no outer service layer, so the gateway rows move up one
    * level and the functions sit at level 3.
    */
   public JSONArray buildGatewayProfile (Transaction transaction)
   {
      JSONArray rowsArray = new JSONArray ();

      long gatewayStartTimestamp = 0, gatewayToVMTimestamp = 0, gatewayFromVMTimestamp = 0, gatewayEndTimestamp = 0;
      long vmStartTimestamp = 0, vmStartTaskTimestamp = 0, vmParamStartTimestamp = 0, vmParamEndTimestamp = 0;
      long vmFirstFunctionStartTimestamp = 0, vmLastFunctionEndTimestamp = 0, vmEndTimestamp = 0;

      functions = new ArrayList<FunctionData> ();

      ArrayList<Event> events = transaction.getTransactionEvents();
      long eventTimestamp, previousEventTimestamp = 0;
      
      for (int j = 0; j < events.size (); j++)
      {
         Event event = events.get (j);
         String eventType = event.getEventType ();
         eventTimestamp = event.getEventTimestamp ();
         
         if (eventTimestamp < previousEventTimestamp)
         {
            eventTimestamp = previousEventTimestamp;
         }
         else
         {
            previousEventTimestamp = eventTimestamp;
         }

         switch (eventType)
         {
            case "GTW_START":
               gatewayStartTimestamp = eventTimestamp;
               break;
            case "GTW_TO_VM":
               gatewayToVMTimestamp = eventTimestamp;
               break;
            case "VM_START":
               vmStartTimestamp = eventTimestamp;
               break;
            case "VM_START_TASK":
               vmStartTaskTimestamp = eventTimestamp;
               break;
            case "VM_START_TASK_PARM_DECODE":
               vmParamStartTimestamp = eventTimestamp;
               break;
            case "VM_END_TASK_PARM_DECODE":
               vmParamEndTimestamp = eventTimestamp;
               break;
            case "VM_START_FUNCTION":
               if (vmFirstFunctionStartTimestamp == 0)
               {
                  vmFirstFunctionStartTimestamp = eventTimestamp;
               }
               FunctionData fd = new FunctionData ();
               fd.setFunctionName (event.getEventTypeAdditionalInfo ());
               fd.setStartTimestamp (eventTimestamp);
               functions.add(fd);
               
               j = processFunctionEvents (events, fd, j + 1, previousEventTimestamp);
               vmLastFunctionEndTimestamp = fd.getEndTimestamp ();
               break;
            case "VM_END_FUNCTION":
               break;
            case "VM_END_TASK":
               break;
            case "VM_END":
               vmEndTimestamp = eventTimestamp;
               break;
            case "GTW_FROM_VM":
               gatewayFromVMTimestamp = eventTimestamp;
               break;
            case "GTW_END":
               gatewayEndTimestamp = eventTimestamp;
               break;
         }
      }
      
      // The fallback chain begins at the gateway start, since no earlier layer exists here.
      if (gatewayToVMTimestamp == 0)
      {
         gatewayToVMTimestamp = gatewayStartTimestamp;
      }
      if (vmStartTimestamp == 0)
      {
         vmStartTimestamp = gatewayToVMTimestamp;
      }
      if (vmStartTaskTimestamp == 0)
      {
         vmStartTaskTimestamp = vmStartTimestamp;
      }
      if (vmParamStartTimestamp == 0)
      {
         vmParamStartTimestamp = vmStartTaskTimestamp;
      }
      if (vmParamEndTimestamp == 0)
      {
         vmParamEndTimestamp = vmParamStartTimestamp;
      }
      if (vmFirstFunctionStartTimestamp == 0)
      {
         vmFirstFunctionStartTimestamp = vmParamEndTimestamp;
      }
      if (vmLastFunctionEndTimestamp == 0)
      {
         vmLastFunctionEndTimestamp = vmFirstFunctionStartTimestamp;
      }
      if (vmEndTimestamp == 0)
      {
         vmEndTimestamp = vmLastFunctionEndTimestamp;
      }
      if (gatewayFromVMTimestamp == 0)
      {
         gatewayFromVMTimestamp = vmEndTimestamp;
      }
      if (gatewayEndTimestamp == 0)
      {
         gatewayEndTimestamp = gatewayFromVMTimestamp;
      }

      // Times as defined by the boundaries of each section/stage/milestone
      long gatewayRequestTime = gatewayToVMTimestamp - gatewayStartTimestamp;
      long vmStartupTime = vmParamStartTimestamp - vmStartTimestamp;
      long vmDecodeTime = vmParamEndTimestamp - vmParamStartTimestamp;
      long vmFunctionStartupTime = vmFirstFunctionStartTimestamp - vmParamEndTimestamp;
      long vmFunctionTime = vmLastFunctionEndTimestamp - vmFirstFunctionStartTimestamp;
      long vmEncodeTime = vmEndTimestamp - vmLastFunctionEndTimestamp;
      long gatewayResponseTime = gatewayEndTimestamp - gatewayFromVMTimestamp;

      // Times as defined by the boundaries of the processing portion of each section
      // (broken down to provide more granular information at each section of the stack)
      long vmExecutionTime = vmStartupTime + vmDecodeTime + vmFunctionStartupTime + vmFunctionTime + vmEncodeTime;
      long gatewayExecutionTime = gatewayRequestTime + gatewayResponseTime;

      // The totals or total accumulative times for each section that may call down
      // into another section and wait for its results.
      long gatewayTotalTime = vmExecutionTime + gatewayExecutionTime;
      long vmTotalTime = vmExecutionTime;

      transactionTime = gatewayTotalTime;
      startTime = gatewayStartTimestamp;
      endTime = gatewayEndTimestamp;

      // As in buildSoapProfile, the final value is the gateway's end-minus-start span. This
      // includes the gaps around the VM that gatewayTotalTime leaves out.
      transactionTime = endTime - startTime;
      
      // Top Section (top level totals row)
      buildTreeRow (rowsArray,"Gateway", transactionTime, 0, 0, GATEWAY_ICON, 0, true, true);
      buildTreeRow (rowsArray,"Gateway Request Encoding", gatewayRequestTime, gatewayRequestTime, transactionTime, GATEWAY_ICON, 1, false, false);
      // Unlike the SOAP and REST layouts, VM startup is this row's self time and parameter
      // decoding shows only the decode time. The function row totals just vmFunctionTime, with
      // vmFunctionStartupTime as its self time.
      buildTreeRow (rowsArray,"Task Execution", vmTotalTime, vmStartupTime, transactionTime, GATEWAY_ICON, 1, true, true);

      // Gateway Section
      buildTreeRow (rowsArray,"Task Parameters Decoding", vmDecodeTime, vmDecodeTime, vmTotalTime, VM_ICON, 2, false, false);
      buildTreeRow (rowsArray,"Task Function Execution: ", vmFunctionTime, vmFunctionStartupTime, vmTotalTime, VM_ICON, 2, true, true);

      // Start of the Functions Section in the VM

      for (int j = 0; j < functions.size (); j++)
      {
         FunctionData fd = functions.get (j);
         fd.setParentTime (vmFunctionTime);
         addFunctionTreeRows (rowsArray, fd, 3);
      }
      
      // End of the Functions Section in the VM

      // VM Section
      buildTreeRow (rowsArray,"Task Response Encoding", vmEncodeTime, vmEncodeTime, vmTotalTime, VM_ICON, 2, false, false);
      buildTreeRow (rowsArray,"Gateway Response Decoding", gatewayResponseTime, gatewayResponseTime, transactionTime, GATEWAY_ICON, 1, false, false);
      
      return rowsArray;
   }

   /**
    * Profiles a transaction that starts in the VM. Only VM_START, function events and VM_END are
    * read, giving a request delay before the first function, the functions themselves, and a
    * response part.
    */
   public JSONArray buildVMProfile (Transaction transaction)
   {
      JSONArray rowsArray = new JSONArray ();

      long vmStartTimestamp = 0;
      long vmFirstFunctionStartTimestamp = 0, vmLastFunctionEndTimestamp = 0, vmEndTimestamp = 0;

      functions = new ArrayList<FunctionData> ();

      ArrayList<Event> events = transaction.getTransactionEvents();
      long eventTimestamp, previousEventTimestamp = 0;
      // Marks the first function seen, even one whose clamped timestamp is 0, where the other
      // builders test the timestamp for zero.
      boolean hadFirstFunction = false;
      
      for (int j = 0; j < events.size (); j++)
      {
         Event event = events.get (j);
         String eventType = event.getEventType ();
         eventTimestamp = event.getEventTimestamp ();
         
         if (eventTimestamp < previousEventTimestamp)
         {
            eventTimestamp = previousEventTimestamp;
         }
         else
         {
            previousEventTimestamp = eventTimestamp;
         }

         switch (eventType)
         {
            case "VM_START":
               vmStartTimestamp = eventTimestamp;
               break;
            case "VM_START_FUNCTION":
               if (!hadFirstFunction)
               {
                  hadFirstFunction = true;
                  vmFirstFunctionStartTimestamp = eventTimestamp;
               }
               FunctionData fd = new FunctionData ();
               fd.setFunctionName (event.getEventTypeAdditionalInfo ());
               fd.setStartTimestamp (eventTimestamp);
               functions.add(fd);
               
               j = processFunctionEvents (events, fd, j + 1, previousEventTimestamp);
               
               vmLastFunctionEndTimestamp = fd.getEndTimestamp ();
               break;
            case "VM_END_FUNCTION":
               break;
            case "VM_END":
               vmEndTimestamp = eventTimestamp;
               break;
         }
      }
      
      if (vmFirstFunctionStartTimestamp == 0)
      {
         vmFirstFunctionStartTimestamp = vmStartTimestamp;
      }
      if (vmLastFunctionEndTimestamp == 0)
      {
         vmLastFunctionEndTimestamp = vmFirstFunctionStartTimestamp;
      }
      // The VM_END value is replaced by the last function's end. vmResponseTime below therefore
      // always comes to 0, and endTime is that function end.
      vmEndTimestamp = vmLastFunctionEndTimestamp;
      
      // Times as defined by the boundaries of each section/stage/milestone
      long vmRequestTime = vmFirstFunctionStartTimestamp - vmStartTimestamp;
      long vmResponseTime = vmEndTimestamp - vmLastFunctionEndTimestamp;

      // The totals or total accumulative times for each section that may call down
      // into another section and wait for its results.
      long vmTotalTime = vmLastFunctionEndTimestamp - vmFirstFunctionStartTimestamp + vmRequestTime + vmResponseTime;
      
      // vmTotalTime reduces to the last function end minus the VM start. For example, VM_START
      // 500, first function 510 and last end 590 give vmRequestTime 10, vmResponseTime 0 and a
      // total of 90.
      transactionTime = vmTotalTime;
      startTime = vmStartTimestamp;
      endTime = vmEndTimestamp;

      // Top Section (top level totals row)
      buildTreeRow (rowsArray,"Virtual Machine Execution", transactionTime, 0, 0, VM_ICON, 0, true, true);
      // The request and response rows both carry the full total, with their delay as self time, so
      // both show a total percentage of 100.0%.
      buildTreeRow (rowsArray,"Virtual Machine Request", vmTotalTime, vmRequestTime, transactionTime, VM_ICON, 1, false, false);

      // Start of the Functions Section in the VM

      for (int j = 0; j < functions.size (); j++)
      {
         FunctionData fd = functions.get (j);
         // Top-level functions here are sized against the whole transaction and sit at level 1,
         // beside the request and response rows.
         fd.setParentTime (transactionTime); 
         addFunctionTreeRows (rowsArray, fd, 1);
      }
      
      // End of the Functions Section in the VM

      // VM Section
      buildTreeRow (rowsArray,"Virtual Machine Response", vmTotalTime, vmResponseTime, transactionTime, VM_ICON, 1, false, false);
      
      return rowsArray;
   }

   /**
    * Profiles an Open Client transaction through the OCB and OCS layers into the VM. Each layer's
    * request row is nested one level inside the one above, and the response rows follow on the way
    * back out.
    */
   public JSONArray buildOCProfile (Transaction transaction)
   {
      JSONArray rowsArray = new JSONArray ();

      long ocbStartTimestamp = 0, ocbToOCSTimestamp = 0, ocbFromOCSTimestamp = 0, ocbEndTimestamp = 0;
      long ocsStartTimestamp = 0, ocsToVMTimestamp = 0, ocsFromVMTimestamp = 0, ocsEndTimestamp = 0;
      long vmStartTimestamp = 0, vmFirstFunctionStartTimestamp = 0, vmLastFunctionEndTimestamp = 0, vmEndTimestamp = 0;

      functions = new ArrayList<FunctionData> ();

      ArrayList<Event> events = transaction.getTransactionEvents();
      long eventTimestamp, previousEventTimestamp = 0;
      boolean hadFirstFunction = false;
      
      for (int j = 0; j < events.size (); j++)
      {
         Event event = events.get (j);
         String eventType = event.getEventType ();
         eventTimestamp = event.getEventTimestamp ();
         
         if (eventTimestamp < previousEventTimestamp)
         {
            eventTimestamp = previousEventTimestamp;
         }
         else
         {
            previousEventTimestamp = eventTimestamp;
         }

         switch (eventType)
         {
            case "OCB_START":
               ocbStartTimestamp = eventTimestamp;
               break;
            case "OCB_TO_OCS":
               ocbToOCSTimestamp = eventTimestamp;
               break;
            case "OCS_START":
               ocsStartTimestamp = eventTimestamp;
               break;
            case "OCS_TO_VM":
               ocsToVMTimestamp = eventTimestamp;
               break;
            case "VM_START":
               vmStartTimestamp = eventTimestamp;
               break;
            case "VM_START_FUNCTION":
               if (!hadFirstFunction)
               {
                  hadFirstFunction = true;
                  vmFirstFunctionStartTimestamp = eventTimestamp;
               }
               FunctionData fd = new FunctionData ();
               fd.setFunctionName (event.getEventTypeAdditionalInfo ());
               fd.setStartTimestamp (eventTimestamp);
               functions.add(fd);

               j = processFunctionEvents (events, fd, j + 1, previousEventTimestamp);
               
               vmLastFunctionEndTimestamp = fd.getEndTimestamp ();
               break;
            case "VM_END_FUNCTION":
               break;
            case "VM_END":
               vmEndTimestamp = eventTimestamp;
               break;
            case "OCS_FROM_VM":
               // The return-leg milestones keep their first occurrence; for example, OCS_END at
               // 700 and then 720 leaves 700. Forward-leg events such as OCS_START still take the
               // last occurrence.
               ocsFromVMTimestamp = ocsFromVMTimestamp == 0 ? eventTimestamp : ocsFromVMTimestamp;
               break;
            case "OCS_END":
               ocsEndTimestamp = ocsEndTimestamp == 0 ? eventTimestamp : ocsEndTimestamp;
               break;
            case "OCB_FROM_OCS":
               ocbFromOCSTimestamp = ocbFromOCSTimestamp == 0 ? eventTimestamp : ocbFromOCSTimestamp;
               break;
            case "OCB_END":
               ocbEndTimestamp = ocbEndTimestamp == 0 ? eventTimestamp : ocbEndTimestamp;
               break;
         }
      }
      
      if (ocbToOCSTimestamp == 0)
      {
         ocbToOCSTimestamp = ocbStartTimestamp;
      }
      if (ocsStartTimestamp == 0)
      {
         ocsStartTimestamp = ocbToOCSTimestamp;
      }
      if (ocsToVMTimestamp == 0)
      {
         ocsToVMTimestamp = ocsStartTimestamp;
      }
      if (vmStartTimestamp == 0)
      {
         vmStartTimestamp = ocsToVMTimestamp;
      }
      if (vmFirstFunctionStartTimestamp == 0)
      {
         vmFirstFunctionStartTimestamp = vmStartTimestamp;
      }
      if (vmLastFunctionEndTimestamp == 0)
      {
         vmLastFunctionEndTimestamp = vmFirstFunctionStartTimestamp;
      }
      // As in buildVMProfile, vmEndTimestamp is replaced by the last function end, so
      // vmResponseTime is 0. The OCS_FROM_VM fallback then chains from that end.
      vmEndTimestamp = vmLastFunctionEndTimestamp;
      if (ocsFromVMTimestamp == 0)
      {
         ocsFromVMTimestamp = vmEndTimestamp;
      }
      if (ocsEndTimestamp == 0)
      {
         ocsEndTimestamp = ocsFromVMTimestamp;
      }
      if (ocbFromOCSTimestamp == 0)
      {
         ocbFromOCSTimestamp = ocsEndTimestamp;
      }
      if (ocbEndTimestamp == 0)
      {
         ocbEndTimestamp = ocbFromOCSTimestamp;
      }
      
      // Times as defined by the boundaries of each section/stage/milestone
      long ocbRequestTime = ocbToOCSTimestamp - ocbStartTimestamp;
      long ocsRequestTime = ocsToVMTimestamp - ocsStartTimestamp;
      long vmRequestTime = vmFirstFunctionStartTimestamp - vmStartTimestamp;
      long vmResponseTime = vmEndTimestamp - vmLastFunctionEndTimestamp;
      long ocsResponseTime = ocsEndTimestamp - ocsFromVMTimestamp;
      long ocbResponseTime = ocbEndTimestamp - ocbFromOCSTimestamp;

      // Times as defined by the boundaries of the processing portion of each section
      // (broken down to provide more granular information at each section of the stack)
      long vmExecutionTime = vmLastFunctionEndTimestamp - vmFirstFunctionStartTimestamp + vmRequestTime + vmResponseTime;
      // vmExecutionTime works out to the last function end minus the VM start. Hand-off gaps
      // between layers are left out of every total, and transactionTime below is the ocbTotalTime
      // sum.
      long ocsExecutionTime = ocsRequestTime + ocsResponseTime;
      long ocbExecutionTime = ocbRequestTime + ocbResponseTime;

      // The totals or total accumulative times for each section that may call down
      // into another section and wait for its results.
      long ocbTotalTime = vmExecutionTime + ocsExecutionTime + ocbExecutionTime;
      long ocsTotalTime = vmExecutionTime + ocsExecutionTime;
      long vmTotalTime = vmExecutionTime;

      transactionTime = ocbTotalTime;
      startTime = ocbStartTimestamp;
      endTime = ocbEndTimestamp;
      
      buildTreeRow (rowsArray,"Open Client", transactionTime, 0, 0, OC_ICON, 0, true, true);
      // Request rows are folders, one level deeper per layer. Each has its request time as self
      // time and the enclosing layer's total as parent.
      buildTreeRow (rowsArray,"Open Client Browser Request", ocbTotalTime, ocbRequestTime, transactionTime, OC_ICON, 1, true, true);
      buildTreeRow (rowsArray,"Open Client Server Request", ocsTotalTime, ocsRequestTime, ocbTotalTime, OC_ICON, 2, true, true);
      buildTreeRow (rowsArray,"Virtual Machine Request", vmTotalTime, vmRequestTime, ocsTotalTime, VM_ICON, 3, false, false);

      for (int j = 0; j < functions.size (); j++)
      {
         FunctionData fd = functions.get (j);
         // Functions are placed at level 3, as siblings of the VM request row, and measured
         // against ocsTotalTime.
         fd.setParentTime (ocsTotalTime); 
         addFunctionTreeRows (rowsArray, fd, 3);
      }
      
      buildTreeRow (rowsArray,"Virtual Machine Response", vmResponseTime, vmResponseTime, ocsTotalTime, VM_ICON, 3, false, false);
      buildTreeRow (rowsArray,"Open Client Server Response", ocsResponseTime, ocsResponseTime, ocbTotalTime, OC_ICON, 2, false, false);
      buildTreeRow (rowsArray,"Open Client Browser Response", ocbResponseTime, ocbResponseTime, transactionTime, OC_ICON, 1, false, false);
      
      return rowsArray;
   }
   
   /**
    * Reads the events of one open function fd, starting at index, the event after its start.
    * Nested starts become children through recursion. An end event closes fd, and so does any
    * event type not listed. Returns the index of the last event consumed, so the caller's
    * increment moves past it.
    */
   public int processFunctionEvents (ArrayList<Event> events, FunctionData fd, int index, long previousEventTimestamp)
   {
      long eventTimestamp;
      
      while (index < events.size ())
      {
         Event event = events.get (index);
         String eventType = event.getEventType ();
         eventTimestamp = event.getEventTimestamp ();

         // previousEventTimestamp is this call's own copy. It is clamped and advanced as in the
         // builders and handed down to children, but their updates do not come back here.
         if (eventTimestamp < previousEventTimestamp)
         {
            eventTimestamp = previousEventTimestamp;
         }
         else
         {
            previousEventTimestamp = eventTimestamp;
         }

         switch (eventType)
         {
            case "VM_START_FUNCTION":
               FunctionData childFd = new FunctionData ();
               childFd.setFunctionName (event.getEventTypeAdditionalInfo ());
               childFd.setStartTimestamp (eventTimestamp);
               fd.getChildren ().add (childFd);
               
               // The child returns the index of its last consumed event, and the increment below
               // steps past it. Trace: A starts at 0, B starts at 1, ends at 2 and 3, VM_END at 4.
               // B closes at 2, A's scan resumes at 3 and closes there, and the builder loop
               // continues at 4.
               index = processFunctionEvents (events, childFd, index + 1, previousEventTimestamp);
               break;
            // Message markers inside a function are skipped without effect.
            case "VM_START_UMSG":
               break;
            case "VM_END_UMSG":
               break;
            // A closing event pairs with the innermost open function by position; its function
            // name is not compared. The file and SSO figures are taken from this closing event.
            case "VM_END_FUNCTION":
               fd.setEndTimestamp (eventTimestamp);
               fd.setFileAccessCount (event.getFileOccurrences ());
               fd.setFileAccessTime (event.getFileTime ());
               fd.setSsoAccessCount (event.getSsoOccurrences ());
               fd.setSsoAccessTime (event.getSsoTime ());
               // Children get their parent time only now, once fd's end is known, because their
               // percentOfParent is measured against fd's total.
               for (int j = 0; j < fd.getChildren ().size (); j++)
               {
                  FunctionData child = fd.getChildren ().get (j);
                  child.setParentTime (fd.getTotalTime ());
               }
               // Returns the closing event's own index, so that event counts as consumed.
               return index;
            default:
               // Any other event means the current function has completed
               fd.setEndTimestamp (eventTimestamp);
               for (int j = 0; j < fd.getChildren ().size (); j++)
               {
                  FunctionData child = fd.getChildren ().get (j);
                  child.setParentTime (fd.getTotalTime ());
               }
               // Returning index - 1 leaves this event unconsumed. The caller's increment brings
               // it back, so it can close the enclosing function too or reach the builder's
               // switch. A VM_END while A and a nested B are open ends B and then A at the same
               // timestamp, and the builder then records VM_END.
               return index - 1;
         }
         
         index++;
      }
      
      // Reached only when the events run out with fd still open. fd gets no end timestamp from
      // this method, and the caller's loop stops after its increment.
      return index;
   }

   /**
    * Appends one row for fd and then, depth first, the rows of all its descendants one level
    * deeper, so each subtree directly follows its function's row in the flat array.
    */
   public void addFunctionTreeRows (JSONArray rowsArray, FunctionData fd, int level)
   {
      // Builds a label suffix such as ", 3 Files in 12ms, 1 SSOs in 4ms" from the counts and times
      // FunctionData holds.
      String fileAccess = ", " + fd.getFileAccessCount () + " Files in " + fd.getFileAccessTime () + "ms";
      String ssoAccess = ", " + fd.getSsoAccessCount () + " SSOs in " + fd.getSsoAccessTime () + "ms";
      // Only functions with children are folders, and those are shown expanded.
      boolean isFolder = fd.getChildren ().size () > 0;
      boolean expanded = isFolder;
      
      buildTreeRow (rowsArray,fd.getFunctionName () + fileAccess + ssoAccess, fd.getTotalTime (), fd.getSelfTime (), fd.getParentTime (), VM_ICON, level, expanded, isFolder);
      
      for (int j = 0; j < fd.getChildren ().size (); j++)
      {
         FunctionData child = fd.getChildren ().get (j);
         addFunctionTreeRows (rowsArray, child, level + 1);
      }
   }
   
   /**
    * Appends one display row. It holds the total and self times as percentages of the whole
    * transaction, the total's share of parentTime, the raw millisecond values, and the icon, level
    * and folder flags.
    */
   public void buildTreeRow (JSONArray rowsArray, String text, long totalTime, long selfTime, long parentTime,
                               String icon, int level, boolean expanded, boolean isFolder)
   {
      // The pattern pads to at least two integer digits with one decimal place, so 5 prints as
      // "05.0" and 100 as "100.0".
      DecimalFormat df = new DecimalFormat ("00.0");
      double totalPercentage = 0, selfPercentage = 0, percentOfParent = 0, ratio;
      String iconTooltip = "";
      
      // Dividing 100 by transactionTime/part equals part/transactionTime times 100. For example,
      // transactionTime 100 and totalTime 75 give a ratio of 1.333 and 75.0%. A time of zero or
      // less leaves its percentage at 0, which also avoids dividing by zero.
      if (transactionTime > 0)
      {
         if (totalTime > 0)
         {
            ratio = (double)transactionTime / totalTime;
            totalPercentage = 100.0 / ratio;
         }
         if (selfTime > 0)
         {
            ratio = (double)transactionTime / selfTime;
            selfPercentage = 100.0 / ratio;
         }
         
      }

      // Gives totalTime as a share of parentTime. The top rows pass a parentTime of 0 and so show
      // "00.0%".
      if (parentTime > 0 && totalTime > 0)
      {
         ratio = (double)parentTime / totalTime;
         percentOfParent = 100.0 / ratio;
      }
      
      // Icons not matched here keep an empty tooltip.
      switch (icon)
      {
         case REST_ICON:
            iconTooltip = "REST Server";
            break;
         case SOAP_ICON:
            iconTooltip = "SOAP Server";
            break;
         case GATEWAY_ICON:
            iconTooltip = "Gateway";
            break;
         case VM_ICON:
            iconTooltip = "Virtual Machine";
            break;
         case OC_ICON:
            iconTooltip = "Open Client";
            break;
      }
      
      JSONObject row = new JSONObject ();
      
      // data1 to data5 are total %, self %, total ms, self ms and % of parent, and linkedIndex is
      // always 0.
      try
      {
         row.put ("data1", df.format (totalPercentage) + "%");
         row.put ("data2", df.format (selfPercentage) + "%");
         row.put ("data3", totalTime + "ms");
         row.put ("data4", selfTime + "ms");
         row.put ("data5", df.format (percentOfParent) + "%");
         row.put ("expanded", expanded);
         row.put ("icon", icon);
         row.put ("iconTooltip", iconTooltip);
         row.put ("isFolder", isFolder);
         row.put ("level", level);
         row.put ("linkedIndex", 0);
         row.put ("text", text);
      } catch (JSONException e)
      {
      }
      
      // The row is appended even if a put failed, in which case it holds only the keys set before
      // the failure.
      rowsArray.put (row);
   }
}
