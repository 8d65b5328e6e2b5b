/*
 * Listens to a profile's enter/leave stream and builds a ten-bucket histogram of self-time samples
 * for the one node label given to the constructor. enter and leave keep a stack of open factory
 * nodes, pausing the parent while a child runs; each time the target closes, the growth of its
 * self time since the previous close becomes a sample. getJson sorts the samples into ten
 * equal-width buckets.
 */
package com.jalleria.dradera.prof;

import com.jalleria.dradera.perftree.JSONArrayBuilder;
import com.jalleria.dradera.perftree.JSONBuilder;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Stack;

public class GraphBuilder implements IProfileEventListener {
	static final String RANGE = "range";
	static final String VALUE = "value";
	
	EventNodeFactory nodeFactory = new EventNodeFactory();
	Stack<String> functionNameStack = new Stack<String>();
	Stack<IEventNode> eventNodeStack = new Stack<IEventNode>();
	String functionName = "";
	/**
	 * If the target's getSelfTime reads 120 then 170 on successive closes, the samples are 120 and
	 * 50.
	 */
	long storedSelfTime = 0;
	Stack<Long> timeStamps = new Stack<Long>();

	public GraphBuilder(String function) {
		functionName = function;
	}

	public String getJson() {
		JSONArrayBuilder jsonNodes = new JSONArrayBuilder();
		Collections.sort(timeStamps);
		
		// Needs at least one sample: an empty stack makes firstElement throw.
		long min = timeStamps.firstElement();
		long max = timeStamps.peek();
		long range = 0;
		// Min 0, max 48 gives ceil(50 / 10) = 5; buckets end at 5, 10, ..., 50, labelled 4us, 9us,
		// ..., 49us, and the +2 pushes the last bound past max.
		range = (long)Math.ceil(((float)(max + 2 - min) / 10.0));//based on max + 2 giving x axis limit		
		range = (range > 0) ? range : 1;		
		
		// Widths are floored per unit band when both ends share it: 100 for milliseconds, 100000
		// for seconds.
		if(min > 999 && max > 999 && min < 1000000 && max < 1000000 ){
			if (range < 99) range = 100;
		}
		
		if(min > 999999 && max > 999999 ){
			if (range < 99999) range = 100000;
			
		}
		
		int i = 0;
		int j = 0;
		long value = 0;
		int count = 0;
		
		//check if time stamps start from 0
		
		if(min == 0) 
			value = range;						
		else
			value = min + range;		
		

		while ( i < 10 ) {
			JSONBuilder graph = new JSONBuilder();
			count = 0;
			// j carries over between buckets; this works because the samples are sorted, so each
			// lands in the first bucket whose bound exceeds it.
			while (  j < timeStamps.size() && timeStamps.get(j) < value ) {
				count++;
				j++;
			}
			graph.put(RANGE, label(value-1));//minus 1 so label shows upper bound for range category
			graph.put(VALUE, count);
			graph.put("Range", label(range-1));
			value = value + range;			
			jsonNodes.add(graph);
			i++;
		}
		
		
		return jsonNodes.toString();
	}

	private String label(long value) {
		String label = "";
		DecimalFormat df = new DecimalFormat("#.##");
		if (value < 999) {
			label = value + "us";
		} else if (value < 999999) {
			label = df.format((float) value / 1000.0) + "ms";
		} else {
			label = df.format((float) value / 1000000.0) + "s";
		}

		return label;
	}

	@Override
	public void start(StartEvent ev) {
	}

	@Override
	public void enter(IEnterLeaveEvent ev) {
		// Labels of kinds other than the six cycle-like ones become the current function name;
		// nested nodes are keyed under it, or under FunctionLoad when none is open.
		if(!(ev instanceof LogicEvent) && 
		   !(ev instanceof CycleEvent) &&
		   !(ev instanceof FunctionLoadEvent) &&
		   !(ev instanceof ScreenEvent) &&
		   !(ev instanceof ReportEvent) && 
		   !(ev instanceof UpdateEvent) )
			functionNameStack.push(ev.getLabel());
		// Pausing the parent keeps the child's time out of the parent's net time.
		if (eventNodeStack.size() > 0)
			eventNodeStack.peek().departAt(ev.getTimestamp());
		IEventNode n = nodeFactory.getNodeFor(ev, functionNameStack.size() > 0 ? functionNameStack.peek() : "FunctionLoad");
		n.startAt(ev.getTimestamp());
		eventNodeStack.push(n);
	}

	@Override
	public void leave(IEnterLeaveEvent ev) {

		IEventNode n = null;
		TableEventNode node = null;
		
		if(eventNodeStack.size() != 0) {
		
			n = eventNodeStack.pop();
			node = (TableEventNode)n;
			n.leaveAt(ev.getTimestamp());
		
		}
		
		if (node != null && node.getLabel().equals(functionName))
		{
			
			timeStamps.push(node.getSelfTime() - storedSelfTime);
			storedSelfTime = node.getSelfTime();
			
		}
		
		if (eventNodeStack.size() > 0)
			eventNodeStack.peek().returnAt(ev.getTimestamp());
		if(!(ev instanceof LogicEvent) &&
		   !(ev instanceof CycleEvent) && 
		   !(ev instanceof FunctionLoadEvent) &&
		   !(ev instanceof ScreenEvent) && 
		   !(ev instanceof ReportEvent) && 
		   !(ev instanceof UpdateEvent) &&
		   functionNameStack.size() != 0)
			functionNameStack.pop();
	}

	@Override
	public void end(long time) {
		// Closes still-open nodes innermost first at the end time, recording samples for the
		// target as leave does.
		while (eventNodeStack.size() > 0) {
			IEventNode n = eventNodeStack.pop();
			TableEventNode node = (TableEventNode)n;
			n.leaveAt(time);
			
			if (node.getLabel().equals(functionName))
			{
				timeStamps.push(node.getSelfTime() - storedSelfTime);
				storedSelfTime = node.getSelfTime();
			}
			
		}

	}

}
