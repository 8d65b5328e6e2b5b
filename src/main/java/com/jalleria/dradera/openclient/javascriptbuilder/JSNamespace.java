/*
 * Maps script files to namespaced object names and rewrites prefixed tokens in script text to
 * those names. addName derives each name from the file's folder relative to the package root plus
 * its file name without extension, and records it by local name. convert then looks up every token
 * found by the prefix pattern in that table, so all files must be added before conversion for the
 * lookups to succeed.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JSNamespace 
{
  BuilderLog log;
  Properties properties;

  /**
   * Keyed by local name, so two files with the same local name keep only the later namespaced
   * name.
   */
  Hashtable<String, String> names = new Hashtable<String, String>();

  public JSNamespace(BuilderLog log, Properties properties)
  {
    this.log = log;
    this.properties = properties;
  }

  public String addName(File file)
  {
    String namespace = getNamespaceForFile(file);
    String name = getNameForFile(file);
    String namespaceName = namespace + name;

    names.put(name, namespaceName);

    return namespaceName;
  }

  public String convert(File file)
  {
    StringBuffer buffer = new StringBuffer();
    try
    {
      int length = 0;
      FileReader reader = new FileReader(file);
      char[] cbuffer = new char[2048];
      while ((length = reader.read(cbuffer, 0, 2048)) != -1)
      {
        buffer.append(cbuffer, 0, length);
      }
    }
    catch (Exception exc)
    {
      log.addErrorMsg(exc.toString());
    }

    // After a read error the text read so far, possibly empty, is still converted.
    return convert(buffer.toString(), file);
  }

  public String convert(String jsString, File file)
  {
    StringBuffer jsBuffer = new StringBuffer();
    try
    {
      // Matches the namespace_prefix property followed by one or more word characters.
      Pattern pattern = Pattern.compile(properties.getProperty("namespace_prefix") + "[\\w]+");
      Matcher matcher = pattern.matcher(jsString);

      while (matcher.find())
      {
        String token = jsString.substring(matcher.start(), matcher.end());
        String replacement = names.get(token);
        if (replacement != null)
        {
          matcher.appendReplacement(jsBuffer, replacement);
        }
        else
        {
          // Unknown tokens are written back unchanged, so the output keeps them as found.
          matcher.appendReplacement(jsBuffer, token);

          log.addWarningMsg("unidentified namespace variable '" + token + "' in file " + file.getAbsolutePath());
        }
      }
      matcher.appendTail(jsBuffer);
    }
    catch (Exception exc)
    {
    }

    return jsBuffer.toString();
  }

  public boolean isNameInNamespace(String name)
  {
    return names.containsKey(name);
  }

  public String getNamespaceForFile(File file)
  {
    String parentPath = file.getParent();
    if (!parentPath.startsWith(properties.getProperty("build_root")))
    {
      // Files outside the build root get an empty namespace, so their full name is just the local
      // name.
      return "";
    }

    // With package_root "/p" and parent "/p/client", this yields "client", then "client_".
    String relativePath = parentPath.substring(properties.getProperty("package_root").length() + 1);
    // a backslash separator has to be escaped for the regular expression
    String regex = File.separatorChar == '\\'? "\\\\" : File.separator;
    StringBuffer namespace = new StringBuffer(relativePath.replaceAll(regex, "_"));
    namespace.append("_");

    return namespace.toString();
  }

  /**
    * return the local name of a file in the original namespace,
    * for example HelloWorld.js in the build/source/client has a local name of
    * HelloWorld and a full namespaced object name of client_HelloWorld
    */
  public String getNameForFile(File file)
  {
    String name = file.getName();
    String[] extensions = this.properties.getProperty("extensions").split(",");
    for (String extension : extensions)
    {
      if (name.endsWith(extension))
      {
        name = name.replace(extension, "");
        // Only the first matching extension in the list is removed, e.g. "HelloWorld.js" with
        // ".js" gives "HelloWorld".
        break;
      }
    }

    return name;
  }
}
