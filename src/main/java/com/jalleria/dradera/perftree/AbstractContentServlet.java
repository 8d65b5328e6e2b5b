/*
 * Serves JSON generated from a trace file under the configured trace directory, and keeps the
 * results in a zipped analysis file. handleGet resolves the requested .p4p or .p4a file. It then
 * either generates content through the subclass's generateContent and getGeneratedFileExtension,
 * or extracts the previously generated file from the analysis zip. Once both the .treeson and
 * .gridson siblings exist, the trace and both files are zipped into the .p4a and the loose copies
 * are deleted, so later requests take the unzip path.
 */
package com.jalleria.dradera.perftree;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base for servlets that generate content from a trace file and keep the generated files in a zipped analysis file.
 */
public abstract class AbstractContentServlet extends BaseServlet {
    static final String TRACE_EXTENSION = ".p4p";
    static final String ZIP_EXTENSION = ".zip";
    static final String ANALYSIS_EXTENSION = ".p4a";

    @Override
    protected void handleGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        File traceDir = getTraceDir();
        if (traceDir == null) {
            throw new ServletException("Trace directory has not been configured");
        }

        String path = getResourcePath(req);
        
        File traceFile = new File(traceDir, path);
        // Only existing files ending in .p4p or .p4a are served; anything else is reported as not
        // found.
        if (!traceFile.exists() || ( !traceFile.getName().endsWith(TRACE_EXTENSION) && !traceFile.getName().endsWith(ANALYSIS_EXTENSION) )) {
            throw new FileNotFoundException(traceFile.getCanonicalPath());
        }

        // For "run.p4p" and the extension ".gridson" this gives "run.gridson" beside the trace; a
        // request for "run.p4a" maps to the same names, and zipFile is then the requested file
        // itself.
        File generatedFile = getGeneratedFileFile(traceFile, getGeneratedFileExtension());
        
        File treeFile = getGeneratedFileFile(traceFile, ".treeson");
        File gridFile = getGeneratedFileFile(traceFile, ".gridson");
        
        File zipFile = getGeneratedFileFile(traceFile, ".p4a");
        
        String json;
        FileZip fileZip = new FileZip();
        // If AnalysisZip not exists
        if(!zipFile.exists()){
        	json = writeGeneratedFile(traceFile, generatedFile);
            
        	// Zipping waits until the tree and grid outputs both exist, so the first of the two
        	// requests leaves its file loose and the second bundles all three.
        	if(treeFile.exists() && gridFile.exists()){
        		// Create zip file and add all generated files
        		List<String> files = new ArrayList<String>();
        		files.add(traceFile.getPath());
        		files.add(treeFile.getPath());
        		files.add(gridFile.getPath());
        		fileZip.zipFiles(files, zipFile.getPath());
        		
        		// Delete the files after zip...
        		traceFile.delete();
        		treeFile.delete();
        		gridFile.delete();
        	}      	
        }else{
        	// Unzip the Analysis File and read to nessacery file.
        	fileZip.unzipFile(zipFile.getPath(), generatedFile.getParent(), generatedFile.getName());
        	json = readGeneratedFile(generatedFile);
        	generatedFile.delete();
        }
        
        resp.setContentType("application/json");

        writeStringContents(resp, json);
    }

    protected abstract String getGeneratedFileExtension();

    protected abstract String generateContent(String traceFilePath) throws IOException;

    /**
     * Swaps a .p4p or .p4a ending for the given extension using String.replace; names with neither
     * ending are returned unchanged.
     */
    File getGeneratedFileFile(File traceFile, String extension) {
        String name = traceFile.getName();
        if (traceFile.getName().endsWith(TRACE_EXTENSION)) {
        	 name = name.replace(TRACE_EXTENSION, extension);
        } else if (traceFile.getName().endsWith(ANALYSIS_EXTENSION)) {
       	 	name = name.replace(ANALYSIS_EXTENSION, extension);
        }

        return new File(traceFile.getParentFile(), name);
    }

    String writeGeneratedFile(File traceFile, File treesonFile) throws IOException {
        String json = generateContent(traceFile.getCanonicalPath());
        
        try (FileWriter fw = new FileWriter(treesonFile)) {
            fw.write(json);
        }
        return json;
    }

    String readGeneratedFile(File generatedFile) throws IOException {
        StringBuilder sb = new StringBuilder();
        try(FileReader fr = new FileReader(generatedFile)){
    		char[] chars = new char[10000];
    		int charsRead;
    		// read returns -1 at the end of the stream, which ends the loop; each pass appends
    		// only the chars actually read into the 10000-char buffer.
    		while((charsRead = fr.read(chars)) > 0){
    			sb.append(chars, 0 , charsRead);
    		}
    	}
    	
    	return sb.toString();
    }
}
