package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.events.EventDumper;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.IEvent;
import com.jalleria.dradera.openclient.events.TimingEvent;

public class EventsComparator {

    public EventsComparator() {
    }

    /**
     *
     * Compare the expected and actual arrays of events by their XML dumps,
     * ignoring timing events.  A null array is considered equal to another
     * null array.
     *
     * @param expected - The array of expected events
     * @param actual - The array of actual events
     * @return boolean
     */
    public static boolean compare(Events expected, Events actual) {
        // Two null arrays compare equal, and so do a null array and one that produces no text,
        // since both give an empty string.
        return toXML(expected).equals(toXML(actual));
    }

    static String toXML(Events events) {
        StringBuilder sb = new StringBuilder();
        if (events != null) {
            sb.append("<events count=\"");
            // The count includes timing events even though their dumps are skipped, so two lists
            // must have the same total size to match.
            sb.append(events.size());
            sb.append("\">");
            for (int i = 0; i < events.size(); i++) {
                IEvent ev = events.get(i);
                if (!(ev instanceof TimingEvent)) {
                    sb.append(EventDumper.dump(ev));
                }
            }
            sb.append("</events>");
        }
        return sb.toString();
    }
}
