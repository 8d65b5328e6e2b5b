/*
 * Mutable AnalysysResults filled by inspect, which resets its fields and then copies the result of
 * a fresh RecordingAnalyser; an analysis failure becomes a BotRuntimeException carrying only the
 * message and leaves the fields reset.
 */
package com.jalleria.dradera.pwtbot.runs;

import com.jalleria.dradera.pwtbot.BotRuntimeException;

import java.io.File;

public class RecordingInfo extends AnalysysResults
{
    public RecordingInfo()
	{
		super(null, false, false, 0);
	}

	public void inspect(String recordingPath)
	{
		recording = new File(recordingPath);
		hasConnect = false;
		hasDisconnect = false;
		stepCount = 0;
		try
		{
			AnalysysResults res = new RecordingAnalyser().analyse(recording);
			this.hasConnect = res.hasConnect;
			this.hasDisconnect = res.hasDisconnect;
			this.stepCount = res.stepCount;
		}
		catch (Exception e)
		{
			throw new BotRuntimeException(e.getMessage());
		}
	}
}
