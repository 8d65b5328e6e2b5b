package com.jalleria.dradera.ws;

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

    /**
     * Backs up the configuration file and returns the path of the
     * backed up file
     * @param configFile path of the file to backup, relative to the web application root
     * @return path of the backed up file
     * @throws IOException
     */
    public String backUp(String configFile) throws UnsupportedEncodingException, IOException{

        // Resolves the classpath root, which inside a deployed web application lies under
        // WEB-INF/classes.
        String path = this.getClass().getClassLoader().getResource("").getPath();

        // URL paths encode characters such as spaces, e.g. %20, which must be decoded before use
        // as a file path.
        String fullPath = URLDecoder.decode(path, "UTF-8");

        // Everything before /WEB-INF/classes/ is the web application root, to which configFile is
        // appended.
        String[] pathArr = fullPath.split("/WEB-INF/classes/");

        fullPath = pathArr[0]+configFile;

        File xmlFile = new File(fullPath);

        // YYYY is the week-based year, which can differ from the calendar year around New Year;
        // hyphens stand in for colons in the time part.
        DateFormat df = new SimpleDateFormat("YYYY-MM-dd HH-mm-ss");

        Date now = new Date();

        // The timestamp prefix keeps each backup distinct, e.g. 2020-01-05 10-30-00config.xml,
        // unless two are made within the same second.
        String bkName = df.format(now)+xmlFile.getName();

        String dir = xmlFile.getParent();

        File bkFile = new File(dir+"/"+bkName);

        Files.copy(xmlFile.toPath(), bkFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

        return bkFile.getPath();

    }
}
