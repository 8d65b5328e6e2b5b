/*
 * Carries the outcome of analysing one recording file: the file itself, whether a connect or
 * disconnect element was seen, and the number of elements counted after the recording's offset.
 */
package com.jalleria.dradera.pwtbot.runs;

import java.io.File;

public class AnalysysResults
{
	File recording;
	boolean hasConnect;
	boolean hasDisconnect;
	int stepCount;

	public AnalysysResults(File recording, boolean hasConnect, boolean hasDisconnect, int count)
	{
		this.recording = recording;
		this.hasConnect = hasConnect;
		this.hasDisconnect = hasDisconnect;
		stepCount = count;
	}

	public File getRecordingFile()
	{
		return recording;
	}
	public boolean hasConnect()
	{
		return hasConnect;
	}

	public boolean hasDisconnect()
	{
		return hasDisconnect;
	}

	public int getStepCount()
	{
		return stepCount;
	}

}
