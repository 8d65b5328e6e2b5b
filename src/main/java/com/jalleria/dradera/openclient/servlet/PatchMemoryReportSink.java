package com.jalleria.dradera.openclient.servlet;

import java.io.IOException;

/**
 * This removes the nulls from the report using the Dradera Web print subsystem.
 *
 */
public class PatchMemoryReportSink extends MemoryReportSink
{

    public PatchMemoryReportSink(
    		String reference, 
    		String outputType, 
    		boolean isScreen, 
    		int bufferThreshold, 
    		IFileStreamSource streamSource) {
    	
        super(reference, outputType, isScreen, bufferThreshold, streamSource);
    }

    @Override
    public void write(char c) throws IOException {
    	// Strip null chars from the report output.
    	if (c != 0)
    	{
    		super.write(c);
    	}
    }

}
