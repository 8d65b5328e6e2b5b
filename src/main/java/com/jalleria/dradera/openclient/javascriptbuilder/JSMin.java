package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

import com.yahoo.platform.yui.compressor.JavaScriptCompressor;

/**
  * Minimises javascript read from a stream, writing it to another stream. The work is handed on
  * to the YUI compressor (no renaming of variables); its unterminated string, comment and
  * regular expression errors are reported as this package's exceptions.
  */
public class JSMin
{
  public JSMin(InputStream in, OutputStream out)
  {
    // Both streams use the platform default charset.
    this.in = new InputStreamReader(in);
    this.out = new OutputStreamWriter(out);
  }

  public void jsmin() throws IOException, UnterminatedRegExpLiteralException, UnterminatedCommentException, UnterminatedStringLiteralException
  {
    Reporter reporter = new Reporter();
    try
    {
      JavaScriptCompressor compressor = new JavaScriptCompressor(in, reporter);
      // -1 inserts no line breaks; munging and verbose output are off, surplus semicolons are
      // dropped, and optimisations stay on.
      compressor.compress(out, -1, false, false, false, false);
    }
    catch (EvaluatorException exc)
    {
      // The reporter's first error is preferred over the exception's message. String.valueOf turns
      // a null message into "null", so contains cannot throw.
      String message = reporter.firstError == null ? String.valueOf(exc.getMessage()) : reporter.firstError;
      if (message.contains("unterminated string literal"))
      {
        throw new UnterminatedStringLiteralException();
      }
      if (message.contains("unterminated comment"))
      {
        throw new UnterminatedCommentException();
      }
      if (message.contains("unterminated regular expression literal"))
      {
        throw new UnterminatedRegExpLiteralException();
      }
      // Any other parse error is rethrown unchanged.
      throw exc;
    }
    finally
    {
      // Flushes even on failure so that whatever the compressor wrote reaches the stream; neither
      // stream is closed here.
      out.flush();
    }
  }

  /** Keeps the first error; a failed parse ends in runtimeError. */
  static class Reporter implements ErrorReporter
  {
    public void warning(String message, String sourceName, int line, String lineSource, int lineOffset)
    {
    }

    public void error(String message, String sourceName, int line, String lineSource, int lineOffset)
    {
      if (firstError == null)
      {
        firstError = message;
      }
    }

    public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int lineOffset)
    {
      // Recorded through error, so that if a runtime error comes first, it is the one kept.
      error(message, sourceName, line, lineSource, lineOffset);
      return new EvaluatorException(message, sourceName, line, lineSource, lineOffset);
    }

    String firstError;
  }

  private final Reader in;
  private final Writer out;
}
