package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
  * SecondPassBuilderAction is a second pass, which outputs the JavaScript
  * 1. if "do_includes=true" then checks that any #include class objects are in the build
  * 2. if "do_namespace_conversion=true" then replaces the namespace prefixed names
  * with the full namespaced object names
  * (these names were already retrieved by the FirstPassBuilderAction)
  */
public class SecondPassBuilderAction extends BuilderAction
{
  /**
   * jsOutput always receives every file; jsGroups gets a copy per folder only when output is
   * split.
   */
  StringBuffer jsOutput = new StringBuffer();
  Hashtable<String, StringBuffer> jsGroups = new Hashtable<String, StringBuffer>();
  
  public SecondPassBuilderAction()
  {
    log.addMsg("starting second pass");
  }

  public StringBuffer getJsOutput()
  {
    return jsOutput;
  }
  
  public void appendJsOutput(String data, File actionFile)
  {
    if (properties.getProperty("do_split_output").equals("true"))
    {
      // the folder name provides the name of the output file
      String folderName = actionFile.getParentFile().getName();
      StringBuffer groupOutput = jsGroups.get(folderName);
      if (groupOutput == null)
      {
        groupOutput = new StringBuffer();
        jsGroups.put(folderName, groupOutput);
      }
      groupOutput.append(data);
    }
    jsOutput.append(data);
  }

  public void writeOutputToFile(File file)
  {
    if (properties.getProperty("do_split_output").equals("true"))
    {
      File outputFolder = file.getParentFile();
      // Hashtable key order is unspecified, so the order in which group files are written varies.
      Enumeration<String> groupNames = jsGroups.keys();
      while (groupNames.hasMoreElements())
      {
        String groupName = groupNames.nextElement();
        StringBuffer groupOutput = jsGroups.get(groupName);
        // the main javascript folder is written to the OpenClient file
        String fileName = groupName.equals("javascript") ? "jalleria_OpenClient" : "jalleria_" + groupName;
        File groupFile = new File(outputFolder, fileName + ".js");
        writeFile(groupFile, groupOutput.toString());
      }
    }
    else
    {
      writeFile(file, jsOutput.toString());
    }
  }

  @Override
  public boolean visit(File actionFile)
  {
    super.visit(actionFile);

    // process this file
    if (!actionFile.isDirectory())
    {
      JSNamespace jsNspace = (JSNamespace)getFeature("jsNspace");

      String namespace = jsNspace.getNamespaceForFile(actionFile);
      String name = jsNspace.getNameForFile(actionFile);
      String namespaceName = namespace + name;

      // A file excluded by its conditions is neither checked nor written, and is left out of the
      // file count.
      if (!handleConditions(namespaceName))
      {
        // don't add the file to the output buffer for this group of files
        return true;
      }

      handleIncludes(actionFile, namespaceName);
      handleSuperclasses(actionFile, namespaceName);
      handleInterface(actionFile, namespaceName);

      // remove comments and whitespace with a Javascript minimiser
      String fileData;
      if (properties.getProperty("do_minimise").equals("true"))
      {
        fileData = minimise(actionFile);
      }
      else
      {
        fileData = readFile(actionFile);
      }

      if (properties.getProperty("do_namespace_conversion").equals("true"))
      {
        // replace the namespace prefixed names with the full namespaced names
        this.appendJsOutput(jsNspace.convert(fileData, actionFile), actionFile);
      }
      else
      {
        this.appendJsOutput(fileData, actionFile);
      }

      // The trailing comma check runs on the text before namespace conversion.
      handleParseCheck(fileData, actionFile);
      fileCount++;
    }

    return true;
  }

  boolean handleConditions(String namespaceName)
  {
    if (!properties.getProperty("do_conditions").equals("true"))
    {
      // no conditions - building everything
      return true;
    }

    Vector<String> hashDefines = getDefines(namespaceName);
    ListIterator<String> listIterator = hashDefines.listIterator();

    try
    {
      // The loop ends only when next throws NoSuchElementException at the end of the list.
      while (true)
      {
        String hashDefine = listIterator.next();

        int conditionAction = getCondition(hashDefine);

        switch (conditionAction)
        {
          // Condition 2 excludes the file; every other value keeps looking at the remaining
          // defines.
          case CONDITION_EXCLUDED:
            // don't add the file to the output buffer for this group of files
            return false;
          default:
            break;
        }
      }
    }
    catch (NoSuchElementException exc)
    {
      // all done processing the defines
    }

    return true;
  }

  void handleIncludes(File actionFile, String namespaceName)
  {
    // checking the #includes depends on the do_includes configuration
    if (!properties.getProperty("do_includes").equals("true"))
    {
      return;
    }

    JSNamespace jsNspace = (JSNamespace)getFeature("jsNspace");

    Vector<String> hashIncludes = getIncludes(namespaceName);
    ListIterator<String> listIterator = hashIncludes.listIterator();
    try
    {
      while (true)
      {
        String hashInclude = listIterator.next();

        if (!jsNspace.isNameInNamespace(hashInclude))
        {
          // this JavaScript class has not been found through the build root scan
          log.addErrorMsg("the #include " + hashInclude + " object is not in the build for file " + actionFile.getAbsolutePath());
        }
      }
    }
    catch (NoSuchElementException exc)
    {
      // all done processing the includes
    }
  }

  void handleSuperclasses(File actionFile, String namespaceName)
  {
    // checking the #extends depends on the do_extends configuration
    if (!properties.getProperty("do_extends").equals("true"))
    {
      return;
    }

    JSNamespace jsNspace = (JSNamespace)getFeature("jsNspace");

    Vector<String> hashExtends = getExtends(namespaceName);
    ListIterator<String> listIterator = hashExtends.listIterator();
    try
    {
      while (true)
      {
        String hashExtend = listIterator.next();

        if (!jsNspace.isNameInNamespace(hashExtend))
        {
          // this JavaScript class has not been found through the build root scan
          log.addErrorMsg("the #extends " + hashExtend + " object is not in the build for file " + actionFile.getAbsolutePath());
        }
      }
    }
    catch (NoSuchElementException exc)
    {
      // all done processing the extends
    }
  }

  /**
    * the implemented interfaces specify functions which must be defined in the
    * file; a missing function is reported as an error
    */
  void handleInterface(File actionFile, String namespaceName)
  {
    // checking the interfaces depends on the do_interfaces configuration
    if (!properties.getProperty("do_interfaces").equals("true"))
    {
      return;
    }
    
    Vector<String> hashImplements = getImplements(namespaceName);
    ListIterator<String> listIterator = hashImplements.listIterator();
    try
    {
      while (true)
      {
        String interfaceName = listIterator.next();
        
        Vector<Hashtable<String, String>> functionInterfaces = getInterface(interfaceName);
        if (functionInterfaces.size() == 0)
        {
          log.addErrorMsg("the interface " + interfaceName + " is not defined for file '" + actionFile.getAbsolutePath() + "'");
        }
        else
        {
          // The file is re-read for each interface and checked as raw source, comments included.
          String fileString = readFile(actionFile);
          
          ListIterator<Hashtable<String, String>> functionListIterator = functionInterfaces.listIterator();
          try
          {
            while (true)
            {
              Hashtable<String, String> functionInfo = functionListIterator.next();
              
              String functionName = functionInfo.get("functionName");
              String[] functionParameters = functionInfo.get("functionParameters").split(",");
              StringBuffer params = new StringBuffer();
              for (int j = 0; j < functionParameters.length; j++)
              {
                // Empty entries are skipped, so an empty parameter list yields a pattern for empty
                // parentheses.
                if (functionParameters[j].length() != 0)
                {
                  if (params.length() > 0)
                  {
                    params.append(',');
                  }
                  // For example the parameters a,b produce one identifier pattern per parameter
                  // joined by commas, so the count must match but names may differ.
                  params.append("\\s*[\\w]+\\s*");
                }
              }
              
              // The function must be written as name: function(...), preceded by whitespace; the
              // name is inserted as regex text.
              Pattern functionPattern = Pattern.compile("\\s+" + functionName + ":\\s*function\\s*\\(" + params + "\\)");
              Matcher functionMatcher = functionPattern.matcher(fileString);
              
              if (!functionMatcher.find())
              {
                log.addErrorMsg("the interface function " + interfaceName + "." + functionName + " is not defined in file '" + actionFile.getAbsolutePath() + "'");
              }
            }
          }
          catch (NoSuchElementException exc)
          {
            // all done processing the interface functions
          }
        }
      }
    }
    catch (NoSuchElementException exc)
    {
      // all done processing the interfaces
    }
  }
  
  void handleParseCheck(String fileString, File actionFile)
  {
    // report an object that ends with a trailing comma
    Pattern trailingCommaPattern = Pattern.compile(",\\s*}\\s*$");
    Matcher patternMatcher = trailingCommaPattern.matcher(fileString);
    if (patternMatcher.find())
    {
      log.addErrorMsg("the object in file '" + actionFile.getAbsolutePath() + "' has a trailing comma");
    }
  }

  // creates minimised javascript from javascript
  String minimise(File file)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try
    {
      JSMin jsmin = new JSMin(new FileInputStream(file), out);
      jsmin.jsmin();
    }
    catch (Exception exc)
    {
      // On error the output holds only what was minimised before the failure.
      log.addErrorMsg(exc.toString());
    }

    // The bytes are decoded with the platform default charset.
    return out.toString();
  }
}
