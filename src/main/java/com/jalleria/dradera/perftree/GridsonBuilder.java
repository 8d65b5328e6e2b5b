/*
 * Turns a trace file into the grid JSON, an object whose aaData array holds one row per event
 * node. buildFrom scans the file with ProfileScanner into a TableBuilder and totals every node's
 * self time. It then sorts the nodes with EventNodeSelfTimeDescendingSorter and, for each one,
 * emits type, label, self time, percentage of the total, invocation count, self time divided by
 * count, minimum and maximum.
 */
package com.jalleria.dradera.perftree;

import com.jalleria.dradera.prof.EventNodeSelfTimeDescendingSorter;
import com.jalleria.dradera.prof.ITableNode;
import com.jalleria.dradera.prof.ProfileScanner;
import com.jalleria.dradera.prof.TableBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

/**
 * Builds a JSON representation of the grid from a trace file.
 * The format consists of a top level object whose "aaData" array holds one array per row, containing the data in the following order:
 * 
 * <ol>
 * <li>type
 * <li>label
 * <li>self time
 * <li>self time percent
 * <li>invocation count
 * <li>average
 * <li>min
 * <li>max
 * </ol>
 */
public class GridsonBuilder {
    static final String TYPE = "type";
    static final String LABEL = "label";
    static final String SELF = "self";
    static final String PERCENT = "percent";
    static final String COUNT = "invocations";
    static final String AVERAGE = "average";
    static final String MIN = "min";
    static final String MAX = "max";
    
    public String buildFrom(String filePath) throws IOException {
        String json = "";
        
        // A null path returns an empty string.
        if (filePath != null) {
            
            try (FileReader fr = new FileReader(new File(filePath))) {
                ProfileScanner scanner = new ProfileScanner();
                TableBuilder builder = new TableBuilder();
                scanner.scan(new BufferedReader(fr), builder);

                List<ITableNode> nodes = builder.getEventNodes();
                
                // get total time of all nodes
                long totalTime = 0;
                // The total is computed before sorting and is the denominator for every row's
                // percentage.
                for (int i=0; i < nodes.size(); i++) {
                    totalTime += nodes.get(i).getSelfTime();
                }

                // Up to two decimals with trailing zeros dropped: a self time of 1 out of 3 gives
                // "33.33", and 5 out of 40 gives "12.5".
                DecimalFormat df = new DecimalFormat("#.##");
                Collections.sort(nodes, new EventNodeSelfTimeDescendingSorter());
                
                JSONBuilder holder = new JSONBuilder();
                JSONArrayBuilder[] rows = new JSONArrayBuilder[nodes.size()];
                
                for (int i=0; i < nodes.size(); i++) {
                    ITableNode n = nodes.get(i);
                    
                    JSONArrayBuilder row = new JSONArrayBuilder();
                    rows[i] = row;
                    row.add(n.getType().toString());
                    row.add(n.getLabel());
                    row.add(n.getSelfTime());
                    // df.format returns a String, so this column carries the formatted text rather
                    // than a number.
                    row.add(df.format(((double)n.getSelfTime() / totalTime) * 100));
                    row.add(n.getEntryCount());
                    row.add(n.getSelfTime() / n.getEntryCount());
                    row.add(n.getMinSelfTime());
                    row.add(n.getMaxSelfTime());
                }

                // rows is an object array, so JSONBuilder renders it through arrayAppend as a
                // bracketed list of rows; with no nodes it becomes an empty array.
                holder.put("aaData" , rows);
                json = holder.toString();
            }
        }
        
        return json;
    }

}
