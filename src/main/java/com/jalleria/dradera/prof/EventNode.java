/*
 * Base timing node for re-entrant calls: each startAt pushes a Times record and counts an entry,
 * departAt/returnAt on the top record exclude time spent in nested nodes, and leaveAt pops it and
 * hands the net elapsed time to the subclass's leftAt.
 */
package com.jalleria.dradera.prof;

import java.util.Stack;

public abstract class EventNode implements IEventNode {
	String label;
	EventNodeType type;
	int entryCount;
	Stack<Times> timingStack = new Stack<Times>();

	public EventNode(String label, EventNodeType type) {
		this.label = label;
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public EventNodeType getType() {
		return type;
	}

	public int getEntryCount() {
		return entryCount;
	}

	public void startAt(long startTime) {
		entryCount++;
		timingStack.push(new Times(startTime));
	}

	public void leaveAt(long time) {
		Times t = timingStack.pop();
		leftAt(t.calc(time));
	}

	abstract void leftAt(long elapsed);

	public void departAt(long time) {
		timingStack.peek().departAt(time);
	}

	public void returnAt(long time) {
		timingStack.peek().returnAt(time);
	}

	class Times {
		long startTime;
		long departedStartTime;
		long departedTime;

		Times(long startTime) {
			this.startTime = startTime;
		}

		/**
		 * Start 100, depart 150, return 170, end 200 gives 200 - 100 - 20 = 80.
		 */
		long calc(long endTime) {
			return endTime - startTime - departedTime;
		}

		void departAt(long time) {
			this.departedStartTime = time;
		}

		void returnAt(long time) {
			this.departedTime = this.departedTime + time - departedStartTime;
		}

	}

}
