package com.jalleria.dradera.perftree;

import java.io.IOException;

/**
 * Produces the contents of a Grid as a .gridson file from the contents of a trace file (.p4p).  The .gridson file consists of the grid content
 * in JSON format:
 * 
 * <pre>
 * {"aaData":[["D","f1",1,11,1,1,1,1],["D","f2",5,22,1,5,5,5],["D","f3",8,33,2,4,5,3]]}
 * </pre>
 * 
 * Each inner array is a single row in the Grid.
 */
public class GridContentServlet extends AbstractContentServlet {

    @Override
    protected String getGeneratedFileExtension() {
        // Also names the file that AbstractContentServlet writes and zips into the .p4a alongside
        // the ".treeson" output.
        return ".gridson";
    }

    @Override
    protected String generateContent(String traceFilePath) throws IOException {
        // A new builder is created for each request.
        return new GridsonBuilder().buildFrom(traceFilePath);
    }
}
