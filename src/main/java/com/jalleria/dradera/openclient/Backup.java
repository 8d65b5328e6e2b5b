/*
 * Copies a file under the web application root to a timestamped sibling in the same directory and
 * returns the path of the copy.
 */
package com.jalleria.dradera.openclient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Backup { 
	public String backUp(String configFile) throws UnsupportedEncodingException, IOException { 
		String path = getClass().getClassLoader().getResource("").getPath();
		String fullPath = URLDecoder.decode(path, "UTF-8");     
		// The part of the decoded class path before /WEB-INF/classes/ is taken as the application
		// root, and configFile is appended directly, so it must carry its own leading separator.
		String[] pathArr = fullPath.split("/WEB-INF/classes/");    
		fullPath = pathArr[0] + configFile;
		File xmlFile = new File(fullPath);  
		
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");  
        Date now=new Date(); 
        // The backup name is the formatted time immediately followed by the original file name;
        // with REPLACE_EXISTING, two backups made within the same second overwrite each other.
        String bkName  = df.format(now) + xmlFile.getName() ; 
        String dir = xmlFile.getParent();
        File bkFile = new File(dir+"/"+bkName);
		Files.copy(xmlFile.toPath(), bkFile.toPath(), StandardCopyOption.REPLACE_EXISTING);  
		return bkFile.getPath();
	}
}
