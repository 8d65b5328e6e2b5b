/*
 * Collects report output as UTF-8 bytes in memory until the buffer reaches bufferThreshold bytes,
 * then sends further output to the stream source instead. Characters come in through write, which
 * can add Windows line endings, and raw bytes through setByteData. writeTo replays the memory
 * buffer first, then whatever the stream source holds, and cleans up that source afterwards.
 */
package com.jalleria.dradera.openclient.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MemoryReportSink  implements IReportSink
{
    
    static final char NEW_LINE = '\n';
    static final char CARRAIGE_RETURN = '\r';
    static final String UTF8 = "utf-8";

    private String reference;
    private String outputType;

    private boolean doWindowsTermination = false;
    private char lastChar;

    private ByteArrayOutputStream byteData = new ByteArrayOutputStream();

    
    OutputStreamWriter osw;
    boolean hasByteData;
    
    int bufferThreshold ;
    IFileStreamSource streamSource;

    public MemoryReportSink(String reference, String outputType, boolean isScreen, int bufferThreshold, IFileStreamSource streamSource)
    {
        this.outputType = outputType;
        this.bufferThreshold = bufferThreshold;
        this.streamSource = streamSource;
        
        // For screen output with a non-empty type, the URL-encoded type becomes the extension;
        // otherwise .txt is used. For example, r1 with screen type pdf gives r1.pdf, while a type
        // that already contains a dot is appended with no dot added.
        StringBuilder sb = new StringBuilder();

        sb.append(reference );

        if(isScreen && outputType != null && ! outputType.isEmpty())
        {
            if(outputType.indexOf('.') == -1)
                sb.append('.');
            try
            {
                sb.append(URLEncoder.encode(outputType, UTF8));
            }
            catch (UnsupportedEncodingException e)
            {}
        }
        else
        {
            sb.append(".txt");
        }
        
        this.reference = sb.toString();
        
        try
        {
            osw = new OutputStreamWriter(byteData, UTF8);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    
    public void cleanUp() throws IOException
    {
        streamSource.cleanUp();
    }
    
    @Override
    public String getReference()
    {
        return reference;
    }
    
    @Override
    public String getOutputType()
    {
        return outputType;
    }
    
    @Override
    public void write(char c) throws IOException
    {
        if(doWindowsTermination)
        {
            // Adds a carriage return before a line feed unless the previous character was one, so
            // \n becomes \r\n and an existing \r\n is left alone; lastChar is only tracked in this
            // mode.
            if(c == NEW_LINE && lastChar != CARRAIGE_RETURN)
                writeChar(CARRAIGE_RETURN);
            
            writeChar(c);
            lastChar = c;
        }
        else
            writeChar(c);
    }

    
    @Override
    public void setByteData(byte[] bytes) throws IOException
    {
        hasByteData = true;
        
        // Bytes stay in memory until the buffer holds bufferThreshold bytes; after that, each call
        // writes straight to the stream source.
        if(byteData.size() >= bufferThreshold)
            streamSource.getOutputStream().write(bytes, 0, bytes.length);
        else
            byteData.write(bytes,0,bytes.length);
    }

    @Override
    public boolean hasByteData()
    {
        return hasByteData;
    }
    
    @Override
    public void finished() {}

    public void doWindowsTermination(boolean doTermination)
    {
        doWindowsTermination = doTermination;
    }

    public void writeTo(OutputStream os) throws IOException
    {
        byteData.writeTo(os);
        
        if(streamSource.isInUse())
        {
            InputStream is = streamSource.getInputStream();
            
            try
            {
                byte[] buff = new byte[10000];
                int bytesRead;
                // Copies the spilled output in 10000-byte chunks; the finally block cleans up the
                // stream source even if a read or write fails.
                while((bytesRead = is.read(buff)) > 0)
                    os.write(buff,0, bytesRead);
            }
            finally
            {
                streamSource.cleanUp();
            }
        }
        
    }

    
    void writeChar(char c) throws IOException
    {
        // Once the memory buffer is full and the stream source is not yet in use, the writer is
        // switched to the source's stream.
        if(byteData.size() >= bufferThreshold && ! streamSource.isInUse())
            osw = new OutputStreamWriter(streamSource.getOutputStream(), UTF8);
        
        osw.append(c);
        // Flushing after every character keeps byteData.size() current, and the threshold check
        // depends on that.
        osw.flush();
        
    }

    
}
