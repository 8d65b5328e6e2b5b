/*
 * Base for player states that move through a recording by double dispatch. process hands the state
 * to the element, the matching visit method runs, and its return value becomes the next state.
 * Every visit here throws IllegalStateException, so a subclass must override each element kind it
 * accepts. The pretend server thread is held here so that abort and kernel data listeners can
 * reach it.
 */
package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.client.AbstractWebResponseVisitor;
import com.jalleria.dradera.oculus.server.IReceiveDataListener;
import com.jalleria.dradera.oculus.server.SequenceServerThread;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementVisitor;
import com.jalleria.dradera.openclient.recording.RecordingInitialisation;
import com.jalleria.dradera.openclient.recording.RecordingStep;
import com.jalleria.dradera.openclient.recording.RecordingTerminated;

abstract class AbstractPlayerState extends AbstractWebResponseVisitor implements IPlayerState, IRecordingElementVisitor
{
	@Override
	public String getCurrentPageContents() throws PlayerException
	{
		return null;
	}
	
	@Override
	public String getSessionUrl() throws PlayerException
	{
		return null;
	}
	/**
	 * Set through setPretendDraderaServer, for example by ConnectedState's constructor; it stays
	 * null until then.
	 */
	protected SequenceServerThread pretendDradera;
	
	public void setPretendDraderaServer(SequenceServerThread sst)
	{
		pretendDradera = sst;
	}

	@Override
	public IPlayerState process(IRecordingElement element) throws PlayerException
	{
		try
		{
			// The cast holds only if every visit method a subclass accepts returns an
			// IPlayerState.
			return (IPlayerState) element.accept(this);
		} catch (Exception ex)
		{
			if (ex instanceof PlayerException)
			{
				throw (PlayerException) ex;
			}
			else
			{
				// Any other exception is rewrapped with only its message, so its type and stack
				// trace are not carried into the PlayerException.
				throw new PlayerException(ex.getMessage());
			}
		}

	}

	@Override
	public void abort()
	{
		// The null check lets abort be called before any server has been set.
		if (pretendDradera != null)
		{
			pretendDradera.abort();
		}
	}

	@Override
	public void addToKernelDataListener(IReceiveDataListener l)
	{
		pretendDradera.addReceiveDataListener(l);
	}

	@Override
	public Object visit(RecordingInitialisation init) throws Exception
	{
		throw new IllegalStateException();
	}

	@Override
	public Object visit(RecordingStep step) throws Exception
	{
		throw new IllegalStateException();
	}

	@Override
	public Object visit(RecordingTerminated term) throws Exception
	{
		throw new IllegalStateException();
	}
}
