/*
 * Reads a comma-separated profile trace line by line and turns each record into calls on an
 * IProfileEventListener. The first field picks the record kind: E enters, L leaves, J unwinds to
 * an earlier entry, S starts the run and X ends it. Any other kind is ignored. Enter and leave
 * records carry a timestamp, a type letter and an optional label, and buildEvent maps the type
 * letter to one of the event classes. A stack of the type and label of each open entry lets a jump
 * send the leaves that the trace itself does not contain.
 */
package com.jalleria.dradera.prof;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Stack;

public class ProfileScanner
	{
	public void scan(BufferedReader reader, IProfileEventListener listener)
		throws IOException
		{
		String line;
		// Mirrors the entries that are open in the listener: one is pushed on each E, one is
		// popped on each L, and several are unwound on J.
		Stack<TypeLabelData> elementsStack = new Stack<TypeLabelData>();
		while ((line = reader.readLine()) != null)
			{
			String[] elements = line.split(",");
			char type = elements[0].charAt(0);
			if ('E' == type)
				{
				listener.enter(buildEvent(elements));
				elementsStack.push(new TypeLabelData(elements));
				}
			else if ('L' == type)
				{
				listener.leave(buildEvent(elements));
				// A leave with nothing open still reaches the listener; only the pop is skipped,
				// and the pop does not check that the top matches the leave.
				if (elementsStack.size() != 0)
					elementsStack.pop();
				}
			else if ('J' == type) // jump: leave every entered element above the matching one
				{
				TypeLabelData jump = new TypeLabelData(elements);
				// Pops and leaves entries until the top matches the jump's type and label, and the
				// matching entry itself stays open. Example: with F/a, L/b, D/c open, a jump to
				// F/a leaves D/c and then L/b. If nothing matches, the whole stack is emptied.
				while (! elementsStack.empty() && ! elementsStack.peek().matches(jump))
					{
					TypeLabelData toLeave = elementsStack.pop();
					// Each made-up leave uses the jump's timestamp with the popped entry's type
					// and label. Field zero is never read by buildEvent, so null is harmless
					// there.
					listener.leave(buildEvent(new String []
						{
						null,
						elements[1],
						toLeave.type,
						toLeave.label
						}));
					}
				}
	
			else if ('S' == type)
				listener.start(new StartEvent(toMicros(elements[1])));
			else if ('X' == type)
				listener.end(toMicros(elements[1]));
			}
		}
	
    /**
     * Reads "seconds:micros". Example: "12:345" gives 12 * 1000000 + 345 = 12000345. The second
     * part is added as it stands and is not scaled.
     */
    long toMicros(String t)
    	{
        String[] elements = t.split(":");
        long micros = Long.parseLong(elements[0]) * 1000000;
        micros += Long.parseLong(elements[1]);
        return micros;
    	}

    /**
     * Builds the event from field 1 (timestamp), field 2 (type letter) and field 3 (label). These
     * letters are separate from the record kinds: type E means XSLEvent, not enter. An unknown
     * letter returns null.
     */
    IEnterLeaveEvent buildEvent(String[] elements)
    	{
    	IEnterLeaveEvent ev = null;
    	// A record with only three fields gets an empty label.
    	String label = "";
    	if ((elements.length == 4))
    		label = elements[3];
    	char type = elements[2].charAt(0);
    	
       	if ('L' == type)
    		{
    		ev = new LogicEvent(toMicros(elements[1]), label);
    		}
    	else if ('G' == type)
    		{
    		ev = new GlobalLogicEvent(toMicros(elements[1]), label);
    		}
    	else if ('D' == type)
    		{
    		ev = new DataEvent(toMicros(elements[1]), label);
    		}
    	else if ('S' == type)
    		{
    		ev = new ScreenEvent(toMicros(elements[1]), label);
    		}
   	    else if ('U' == type)
    		{
    		ev = new UpdateEvent(toMicros(elements[1]), label);
    		}
    	else if ('R' == type)
    		{
    		ev = new ReportEvent(toMicros(elements[1]), label);
    		}
    	else if ('F' == type)
    		{
    		ev = new FunctionEvent(toMicros(elements[1]), label);
    		}
    	else if ('Z' == type)
    		{
    		ev = new FunctionLoadEvent(toMicros(elements[1]), label);
    		}
    	else  if ('C' == type)
	    	{
	    	ev = new CycleEvent(toMicros(elements[1]), label);
	    	}
	    else if ('W' == type)
    		{
    		ev = new WaitEvent(toMicros(elements[1]), label);
    		}
    	else if ('O' == type)
    		{
    		ev = new SSOEvent(toMicros(elements[1]), label);
    		}
    	else if ('X' == type)
    		{
    		ev = new ActiveXEvent(toMicros(elements[1]), label);
    		}
    	else if ('Y' == type)
    		{
    		ev = new SystemEvent(toMicros(elements[1]), label);
    		}
    	else if ('H' == type)
    		{
    		ev = new ClientSendReceiveEvent(toMicros(elements[1]), label);
    		}
    	else if ('T' == type)
    		{
    		ev = new LexiconEvent(toMicros(elements[1]), label);
    		}
    	else if ('E' == type)
    		{
    		ev = new XSLEvent(toMicros(elements[1]), label);
    		}
    	else if ('K' == type)
    		{
    		ev = new TaskEvent(toMicros(elements[1]), label);
    		}
    	return ev;
    	}
    
	class TypeLabelData
		{
		String type;
		String label;
		
		TypeLabelData(String[] elements)
			{
			this.type = elements[2];
			if (elements.length == 4)
				this.label = elements[3];
			}
		
		/**
		 * Labels are compared null-safely, because an entry with no fourth field keeps a null
		 * label here, unlike the empty label buildEvent gives it.
		 */
		boolean matches(TypeLabelData other)
			{
			return this.type.equals(other.type)
				&& (this.label == null ? other.label == null : this.label.equals(other.label)); 
			}
		}
	}
