/*
 * Builds and rewrites the ".properties" name map files that map '@'-prefixed names to other names.
 * The first parameter picks the operation. generateNameMap writes an identity map from the names
 * of an object in a JSON file. generateNameMapFromFileDefinition maps each field's FVNM to its
 * VAR_DESC. reverseMapping re-sorts an existing map in place and can add reverse lines, and
 * reverseFolder runs it over every map in a folder.
 */
package com.zalbenix.restful.utilities;

import com.zalbenix.restful.StructuredDataObject;
import com.zalbenix.restful.ssoSupport.IStructuredData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class NameMapTools {

   /**
    * Opens every written map, followed by the map name and a blank line; the leading '#' makes
    * Properties.load skip it.
    */
   public final static String HEADER = "# A DRADERA name map for a ";

   public static void main(String[] parameters) {
      String nameMapFolder = "C:/Development/Version 8.2/DRADERA Objects to Text/NameMaps";
      String fileDefsFolder = "C:/Development/Version 8.2/SDOFileDefinitions";

      parameters = new String[] { "reverseFolder", nameMapFolder };
      NameMapTools tools = new NameMapTools();
      // Each case reads fixed indexes: "generate" needs five entries, "generateFromFileDef" four
      // and "reverse" three, else an ArrayIndexOutOfBoundsException is thrown.
      switch (parameters[0]) {
      case "generate":
         tools.generateNameMap(parameters[1], parameters[2], parameters[3], parameters[4]);
         break;
      case "generateFromFileDef":
         tools.generateNameMapFromFileDefinition(parameters[1], parameters[2], parameters[3]);
         break;
      case "reverse":
         tools.reverseMapping(parameters[1], parameters[2], false);
         break;
      case "reverseFolder":
         tools.reverseFolder(parameters[1], false);
         break;
      case "reverseFolderCleaner":
         tools.reverseFolder(parameters[1], true);
         break;
      }
   }

   /**
    * Loads the JSON file into an SDO and lists the names under xPath. If the SDO reports an error,
    * it prints the error and returns before any file is created. Other exceptions are printed, and
    * "complete" is still reported.
    */
   public void generateNameMap(String nameMapPath, String jsonPath, String xPath, String name) {
      System.out.println("generateNameMap: " + name);
      try {
         IStructuredData sdo = new StructuredDataObject();

         sdo.readFromFile(jsonPath);
         String mapNames[] = sdo.getObject(xPath).names(true);

         // check for an error
         int errorCode = sdo.lastError();
         if (errorCode > 0) {
            System.out.println("SDO error: " + sdo.lastErrorMsg(1));
            return;
         }

         File nameMapFile = new File(nameMapPath + "/" + name + ".properties");
         FileWriter writer = new FileWriter(nameMapFile);

         writer.write(HEADER + name + "\r\n\r\n");
         for (int j = 0; j < mapNames.length; j++) {
            String mapName = mapNames[j];
            // Names without a leading '@' are skipped; '@id' is written as '@id = @id'.
            if (mapName.startsWith("@")) {
               writer.write(mapName + " = " + mapName + "\r\n");
            }
         }
         writer.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
      System.out.println("generateNameMap: complete");
   }

   public void generateNameMapFromFileDefinition(String nameMapPath, String jsonPath, String name) {
      System.out.println("generateNameMapFromFileDefinition: " + name);
      try {
         IStructuredData sdo = new StructuredDataObject();

         sdo.readFromFile(jsonPath);
         int j;

         HashMap<String, String> properties = new HashMap<String, String>();

         // SDO paths are 1-based, so j = 0 reads "properties/fields[1]"; a repeated FVNM keeps the
         // description of its last field.
         for (j = 0; j < sdo.getCount("properties/fields"); j++) {
            String propertyName = sdo.getString("properties/fields[" + (j + 1) + "]@FVNM");
            String propertyDescription = sdo.getString("properties/fields[" + (j + 1) + "]@VAR_DESC");
            properties.put(propertyName, propertyDescription);
         }

         // check for an error
         int errorCode = sdo.lastError();
         if (errorCode > 0) {
            System.out.println("SDO error: " + sdo.lastErrorMsg(1));
            return;
         }

         Iterator<String> keys = properties.keySet().iterator();
         String mapNames[] = new String[properties.size()];
         j = 0;
         while (keys.hasNext()) {
            mapNames[j++] = keys.next();
         }
         // Sorting the keys taken from the HashMap gives a stable alphabetical file order.
         Arrays.sort(mapNames);
         File nameMapFile = new File(nameMapPath + "/" + name + ".properties");
         FileWriter writer = new FileWriter(nameMapFile);
         writer.write(HEADER + name + "\r\n\r\n");
         for (j = 0; j < mapNames.length; j++) {
            String mapName = mapNames[j];
            if (mapName.startsWith("@")) {
               String value = properties.get(mapName);
               // Spaces are stripped from the description, so a description "Order Date" for '@X'
               // writes '@X = OrderDate'.
               writer.write(mapName + " = " + value.replace(" ", "") + "\r\n");
            }
         }
         writer.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
      System.out.println("generateNameMapFromFileDefinition: complete");
   }

   public void reverseMapping(String nameMapPath, String name, boolean isCleaner) {
      System.out.println("reverseMapping: " + name);
      try {
         Properties props = new Properties();
         String nameMapFilePath = nameMapPath + "/" + name + ".properties";
         File nameMapFile = new File(nameMapFilePath);
         // The input stream is closed before a FileWriter reopens the same file, because the
         // writer truncates it.
         FileInputStream fis = new FileInputStream(nameMapFile);
         props.load(fis);
         fis.close();

         int j;
         Vector<String> names = new Vector<String>();
         Enumeration<Object> keys = props.keys();
         String key = null;
         while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            if (key.startsWith("@")) {
               names.addElement(key);
            }
         }

         String mapNames[] = new String[names.size()];
         for (j = 0; j < names.size(); j++) {
            mapNames[j] = names.get(j);
         }
         Arrays.sort(mapNames);
         FileWriter writer = new FileWriter(nameMapFile);
         writer.write(HEADER + name + "\r\n\r\n");
         for (j = 0; j < mapNames.length; j++) {
            String mapName = mapNames[j];
            String mapValue = props.getProperty(mapName);
            writer.write(mapName + " = " + mapValue + "\r\n");
            if (!isCleaner) {
               if (mapName.equals(mapValue)) {
                  writer.write("# no mapping" + "\r\n\r\n");
               } else {
                  writer.write(mapValue + " = " + mapName + "\r\n\r\n");
               }
            }
         }
         writer.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
      System.out.println("reverseMapping: complete");
   }

   /**
    * Does nothing if the path is not a directory; each "orders.properties" child is passed as
    * "orders".
    */
   public void reverseFolder(String nameMapPath, boolean isCleaner) {
      File nameMapFolder = new File(nameMapPath);
      if (nameMapFolder.isDirectory()) {
         File[] children = nameMapFolder.listFiles(new Filter());
         for (int j = 0; j < children.length; j++) {
            String name = children[j].getName();
            int index = name.indexOf(".properties");
            System.out.println("reverseFolder: child=" + name.substring(0, index));
            reverseMapping(nameMapPath, name.substring(0, index), isCleaner);
         }
      }
   }

   /**
    * Matches by a case-sensitive suffix only, so "x.PROPERTIES" is not included.
    */
   class Filter implements FilenameFilter {
      public boolean accept(File dir, String name) {
         return (name.endsWith(".properties"));
      }
   }
}
