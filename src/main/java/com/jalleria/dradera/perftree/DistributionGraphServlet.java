/*
 * Returns the distribution graph JSON for one method of a stored trace. handleGet maps the
 * requested name to its .p4a analysis zip and has FileZip extract the .p4p into the trace
 * directory. buildFrom then scans that trace with ProfileScanner, feeding a GraphBuilder for the
 * method named by the nodeKey parameter. The extracted trace is deleted after the response is
 * written.
 */
package com.jalleria.dradera.perftree;

import com.jalleria.dradera.prof.GraphBuilder;
import com.jalleria.dradera.prof.ProfileScanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Provides the distribution graph for the requested method.
 */
public class DistributionGraphServlet extends BaseServlet {

    @Override
    protected void handleGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

        String directoryName = getResourcePath(req);
       
        String element = req.getParameter("nodeKey");
        // Drops the leading slash so the name can be appended after the trace directory and
        // separator.
        directoryName = directoryName.substring(1);
        File traceDir = getTraceDir();
        String tracePath = traceDir.getPath();
    	
        if(directoryName.endsWith(".p4p")){
        	// Keeps the dot: "runs/a.p4p" becomes "runs/a.p4a".
        	directoryName = directoryName.substring(0, directoryName.length() - 3) + "p4a";
        }
        
        String filePath = tracePath + File.separatorChar + directoryName;

        FileZip fileZip = new FileZip();
        fileZip.unzipFile(filePath, tracePath, directoryName.replace(".p4a", ".p4p"));
        
        File traceFile = new File(tracePath,directoryName.replace(".p4a", ".p4p"));
        
        // The extracted trace must exist at this point, since buildFrom opens it by path.
        String json = buildFrom(traceFile.getPath(), element);

        resp.setContentType("application/json");
        writeStringContents(resp, json);
        
        traceFile.delete();
    }
    
    
    public String buildFrom(String filePath, String function) throws IOException {
        String json = "";
        
        // A null path yields an empty string.
        if (filePath != null) {
            
            try (FileReader fr = new FileReader(new File(filePath))) {
                ProfileScanner scanner = new ProfileScanner();
                GraphBuilder builder = new GraphBuilder(function);
                scanner.scan(new BufferedReader(fr), builder);

                json = builder.getJson();
            }
        }
        
        return json;
    }

    

}
