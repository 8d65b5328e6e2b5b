package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class JavascriptBuilder
{
  BuilderProperties properties;
  BuilderLog log;
  FirstPassBuilderAction firstPassBuilderAction;
  SecondPassBuilderAction secondPassBuilderAction;

  /**
   * These static defaults are read only when an instance is built, so they must be set before the
   * constructor runs.
   */
  public static String DefaultSourceRoot = null;
  public static String DefaultDoWrite = null;
  public static String DefaultDoLogging = null;
  /**
   * Holds the message of the last fatal build error so callers can read it after build returns.
   */
  public static String Exception = null;

  public JavascriptBuilder(String buildRoot)
  {
    // The property file path is built with a forward slash under the given root.
    this.properties = new BuilderProperties(new File(buildRoot + "/build/builder.properties"));
    this.properties.setProperty("build_root", buildRoot);
    this.log = new BuilderLog(properties);

    // Non-null defaults override the values loaded from builder.properties.
    if (DefaultSourceRoot != null)
    {
      properties.setProperty("source_root", DefaultSourceRoot);
    }

    if (DefaultDoWrite != null)
    {
      properties.setProperty("do_write", DefaultDoWrite);
    }

    if (DefaultDoLogging != null)
    {
      properties.setProperty("log_to_system_out", DefaultDoLogging);
    }
  }

  public static void main(String[] args)
  {
    if (args.length > 0)
    {
      // the build root is the first parameter
      String buildRoot = args[0];

      JavascriptBuilder javascriptBuilder = new JavascriptBuilder(buildRoot);
      javascriptBuilder.build();
    }
    else
    {
      Properties systemProperties = System.getProperties();
      // use the BASEDIR system property, or else the current working folder
      String currentWorkingFolder = systemProperties.getProperty("BASEDIR");
      // An empty BASEDIR is treated the same as an unset one.
      if (currentWorkingFolder == null || currentWorkingFolder.equals(""))
      {
        currentWorkingFolder = systemProperties.getProperty("user.dir");
      }
      String buildRoot = currentWorkingFolder;

      JavascriptBuilder javascriptBuilder = new JavascriptBuilder(buildRoot);
      javascriptBuilder.build();
    }
  }

  /**
    * build - creates the output file from the files under the source root
    * - the namespace for each object depends on the physical location
    * of each file inside the build folder
    * - the executing folder is the folder containing the build/ folder,
    * and the builder properties should be edited in build/builder.properties
    */
  public void build()
  {
    log.addMsg(properties.getProperty("title") + " " + properties.getProperty("version"));
    SimpleDateFormat dateFormat = new SimpleDateFormat ("dd MMMM yyyy hh:mm:ss");
    log.addMsg(dateFormat.format(new Date()));
    log.addMsg("source folder: " + properties.getProperty("build_root") + properties.getProperty("source_root"));
    // getOutputFile never returns null, so this also runs when output_file is unset and shows the
    // word null in the path.
    log.addMsg("output file: " + getOutputFile().getAbsolutePath());
    if (getLogFile() != null)
    {
      log.addMsg("log file: " + getLogFile().getAbsolutePath());
    }
    else
    {
      log.addMsg("no log file");
    }

    try
    {
      // two passes are made over the files under the source root in a tree traversal
      ActionFile actionFile = new ActionFile(getSourceRootFile());

      /**
        * 1. a first pass to add the files to the namespace
        */
      firstPassBuilderAction = new FirstPassBuilderAction(log, properties);
      // The first pass must finish before the second, because conversion and the include and
      // extends checks look names up in the namespace it fills.
      actionFile.accept(firstPassBuilderAction);
      log.addMsg("processed " + firstPassBuilderAction.getFileCount() + " files");

      /**
        * 2. a second pass to build the output
        */
      secondPassBuilderAction = new SecondPassBuilderAction();
      actionFile.accept(secondPassBuilderAction);

      // write output if the property exists
      if (properties.containsKey("output_file"))
      {
        // check output folder exists
        File outputFolder = new File(properties.getProperty("build_root") + properties.getProperty("output_folder"));
        if (!outputFolder.exists())
        {
          // A failed mkdirs is not checked; the later write then reports or fails on its own.
          outputFolder.mkdirs();
        }

        // do_write defaults to true when absent; any value other than true, in any letter case,
        // disables writing.
        boolean doWrite = properties.containsKey("do_write")? Boolean.parseBoolean(properties.getProperty("do_write")):true;
        if (doWrite && getOutputFile() != null)
        {
          secondPassBuilderAction.writeOutputToFile(getOutputFile());
        }
        else
        {
          log.addMsg("output file not written");
        }
      }

      log.addMsg("processed " + secondPassBuilderAction.getFileCount() + " files");

      String errCount = "" + log.getErrorCount();
      String warnCount = "" + log.getWarningCount();
      log.addMsg("build complete with " + errCount + " errors and " + warnCount + " warnings");

      // do_minimise and do_split_output must be present, or equals throws and the build ends as a
      // fatal error after the output is written.
      if (properties.getProperty("do_minimise").equals("true"))
      {
        log.addMsg("script is minimised");
      }
      if (properties.getProperty("do_split_output").equals("true"))
      {
        log.addMsg("script is split into multiple files");
      }

      // The log file is written only on success, as the catch below records the error in memory
      // only.
      if (getLogFile() != null)
      {
        log.writeToFile(getLogFile());
      }
    }
    catch (Exception exc)
    {
      String msg = "fatal error: " + exc.toString();
      log.addMsg(msg);
      Exception = msg;
    }
  }

  public File getSourceRootFile()
  {
    String source = properties.getProperty("build_root") + properties.getProperty("source_root");
    return new File(source);
  }

  public File getOutputFile()
  {
    // A forward slash separates the file from its folder on every platform.
    String output = properties.getProperty("build_root") + properties.getProperty("output_folder") + "/" + properties.getProperty("output_file");
    return new File(output);
  }

  public File getLogFile()
  {
    // Only a missing log_file property turns off the log file; an empty value still yields a path.
    if (properties.getProperty("log_file") == null)
    {
      return null;
    }

    String log = properties.getProperty("build_root") + properties.getProperty("output_folder") + "/" + properties.getProperty("log_file");
    return new File(log);
  }

  public BuilderProperties getProperties()
  {
    return properties;
  }

  public SecondPassBuilderAction getSecondPassBuilderAction()
  {
    return secondPassBuilderAction;
  }

}
