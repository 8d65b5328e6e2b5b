package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.oculus.server.FixedLengthReceiveState;
import com.jalleria.dradera.oculus.server.ReverseHintReceiveState;
import com.jalleria.dradera.oculus.server.SendState;
import com.jalleria.dradera.oculus.server.StateSequence;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.reverse.BeginFileTransferRHint;
import com.jalleria.dradera.openclient.hints.reverse.ChartClickedRHint;
import com.jalleria.dradera.openclient.hints.reverse.ClickTypeRHint;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionsRHint;
import com.jalleria.dradera.openclient.hints.reverse.DataReturnedFromFileReadRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropSourceRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropTargetRHint;
import com.jalleria.dradera.openclient.hints.reverse.EndFileTransferRHint;
import com.jalleria.dradera.openclient.hints.reverse.EndToolbarMenuModelExportRHint;
import com.jalleria.dradera.openclient.hints.reverse.EventRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDDECommandRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDLLFunctionRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExitWindowRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.FileTransferBlockRHint;
import com.jalleria.dradera.openclient.hints.reverse.GUIEnvironmentInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.GenericProtocolRHint;
import com.jalleria.dradera.openclient.hints.reverse.GenericStatusReportRHint;
import com.jalleria.dradera.openclient.hints.reverse.GetPropertyReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.ImportLargeToolbarMenuModelPacketRHint;
import com.jalleria.dradera.openclient.hints.reverse.ImportToolBarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.InvokeMethodReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.ListMultiSelectRHint;
import com.jalleria.dradera.openclient.hints.reverse.LocalSystemCommandFinishedRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickInsideFieldRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickIntoLinkedPagingScreenRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickOutsideLinkedPagingScreenRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickWithDataRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickedOutsideRHint;
import com.jalleria.dradera.openclient.hints.reverse.MultiStateQueryReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.PagingScreenSizeInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.PublishEventRhint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnDDEItemDataRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnLastDDEErrorRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnedLoginInformationRHint;
import com.jalleria.dradera.openclient.hints.reverse.SentEntireLargeToolbarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.ShutDownRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.TransactionStartRHint;
import com.jalleria.dradera.openclient.hints.reverse.UpdateInstigatorIDRHint;
import com.jalleria.dradera.openclient.hints.reverse.UserDefinedFunctionKeyRHint;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIO;
import com.jalleria.dradera.openclient.recording.IByteIOVisitor;
import com.jalleria.dradera.openclient.recording.ToKernelData;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.BaseState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.BeginProRHintState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.EscapeState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.HintDecodingState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IAsciiByteSink;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IRHintActioner;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IRHintDeserialiserStateTransitionListener;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IStateVisitor;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IVisitableState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.ProRHintDeserialiser;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.ReverseHintStateTransitionDetector;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.SpecificHintState;

import java.io.ByteArrayOutputStream;

/**
 * Not a state at all, but a way of turning a recorded collection of byte I/O into
 * a StateSequence which will generate the data in that recording: data sent by the
 * kernel becomes SendState objects, and data sent to the kernel is decoded into
 * reverse hints and runs of ascii data, each of which becomes a receive state.
 * 
 * The implementation is a string of calls "byteIO.accept (Builder)", which work because
 * Builder implements the IByteIOVisitor interface.
 */
public class StateSequenceBuilder
{
	/**
	 * Elements are added in the order the collection visits them, so sends and receives keep their
	 * recorded order.
	 */
	public static StateSequence getSequenceFor (ByteIOCollection byteIO)
	{
		Builder builder = new Builder ();
		byteIO.accept (builder);
		return builder.getSequence ();
	}
	
	/**
	 * Acts as byte visitor, ascii sink, hint actioner and state listener at once, so bytes,
	 * decoded hints and deserialiser state changes all add to one sequence.
	 */
	static class Builder implements IByteIOVisitor, IAsciiByteSink, IRHintActioner, IRHintDeserialiserStateTransitionListener, IStateVisitor
	{
		/** the object we're trying to build - once it's built, it can be returned from this class */
		StateSequence sequence;
		
		/** the driver for producing sets of ReverseHint objects from incoming data */
		ReverseHintStateTransitionDetector detector;
		
		/** accumulate ascii data that might be interleaved with ReverseHint commands */
		ByteArrayOutputStream asciiData;
		
		public Builder ()
		{
			sequence = new StateSequence ();
			// This builder is both the ascii sink and the hint actioner, so plain bytes and
			// decoded hints both reach it.
			detector = new ReverseHintStateTransitionDetector (ProRHintDeserialiser.buildDeserialiser (this, this));
			// The listener lets pending ascii be flushed when a hint begins, so each ascii run is
			// placed before the hint that follows it.
			detector.addListener (this);
			asciiData = new ByteArrayOutputStream ();
		}
		
		/**
		 * Null elements are skipped.
		 */
		public void add (IByteIO byteIO)
		{
			if (byteIO != null)
			{
				byteIO.accept (this);
			}
		}
		
		/** the sequence built so far */
		public StateSequence getSequence ()
		{
			return sequence;
		}
		
		/**
		 * Get the bytes: they are either ascii stuff, which can be added "just as is",
		 * or they are ReverseHint commands.  The work to achieve this is done by the
		 * FSM pushing the bytes through the processing engine for us.
		 */
		public Object visit (ToKernelData data)
		{
			byte [] bytesToProcess = data.getBytes ();
			// The whole chunk goes through the detector, which may add hint states and collect
			// ascii while it runs.
			detector.process (bytesToProcess, 0, bytesToProcess.length);
			// Flushes any trailing ascii at the end of each chunk, so ascii is not carried over
			// into the next chunk.
			addAnyAscii ();
			return null;
		}
		
		/**
		 * Store the data the kernel sent - this is now a model for what dradera
		 * would send us if we were set up similarly to the way we were set up during recording.
		 */
		public Object visit (FromKernelData data)
		{
			// Each kernel chunk becomes one SendState holding exactly those bytes.
			sequence.add (new SendState (data.getBytes ()));
			return null;
		}
		
		public void processByte (byte b)
		{
			// Only bytes passed to the ascii sink are collected; addAnyAscii later turns them into
			// one fixed-length receive state.
			asciiData.write (b);
		}
		
		/**
		 * Decoding failures are dropped, so a hint that fails to decode adds no receive state.
		 */
		public void exception (HintFactoryException e)
		{
			// ignored
		}
		
		public void exception (HintEncoderException e)
		{
			// ignored
		}
		
		public void visit (GUIEnvironmentInfoRHint guInfoRHint) throws HintEncoderException
		{
			addReverseHint (guInfoRHint);
		}
		
		public void visit (ExitWindowRequestRHint exitWindowRequestRHint) throws HintEncoderException
		{
			addReverseHint (exitWindowRequestRHint);
		}
		
		public void visit (MouseClickedOutsideRHint mouseClickedOutsideRHint) throws HintEncoderException
		{
			addReverseHint (mouseClickedOutsideRHint);
		}
		
		public void visit (MultiStateQueryReplyRHint multiStateQueryReplyRHint) throws HintEncoderException
		{
			addReverseHint (multiStateQueryReplyRHint);
		}
		
		public void visit (ShutDownRequestRHint shutDownRequestRHint) throws HintEncoderException
		{
			addReverseHint (shutDownRequestRHint);
		}
		
		public void visit (EndToolbarMenuModelExportRHint shutDownRequestRHint) throws HintEncoderException
		{
			addReverseHint (shutDownRequestRHint);
		}
		
		public void visit (SentEntireLargeToolbarMenuModelRHint sentEntireLargeToolbarMenuModelRHint) throws HintEncoderException
		{
			addReverseHint (sentEntireLargeToolbarMenuModelRHint);
		}
		
		public void visit (ExecuteDLLFunctionRHint executeDLLFunctionRHint) throws HintEncoderException
		{
			addReverseHint (executeDLLFunctionRHint);
		}
		
		public void visit (ReturnLastDDEErrorRHint returnLastDDEErrorRHint) throws HintEncoderException
		{
			addReverseHint (returnLastDDEErrorRHint);
		}
		
		public void visit (LocalSystemCommandFinishedRHint localSystemCommandFinishedRHint) throws HintEncoderException
		{
			addReverseHint (localSystemCommandFinishedRHint);
		}
		
		public void visit (DataReturnedFromFileReadRHint dataReturnedFromFileReadRHint) throws HintEncoderException
		{
			addReverseHint (dataReturnedFromFileReadRHint);
		}
		
		public void visit (ReturnedLoginInformationRHint returnedLoginInformationRHint) throws HintEncoderException
		{
			addReverseHint (returnedLoginInformationRHint);
		}
		
		public void visit (MouseClickInsideFieldRHint mouseClickInsideFieldRHint) throws HintEncoderException
		{
			addReverseHint (mouseClickInsideFieldRHint);
		}
		
		public void visit (GenericStatusReportRHint genericSatusReportRHint) throws HintEncoderException
		{
			addReverseHint (genericSatusReportRHint);
		}
		
		public void visit (ReturnDDEItemDataRHint returnDDEItemDataRHint) throws HintEncoderException
		{
			addReverseHint (returnDDEItemDataRHint);
		}
		
		public void visit (UserDefinedFunctionKeyRHint userDefinedFunctionKeyRHint) throws HintEncoderException
		{
			addReverseHint (userDefinedFunctionKeyRHint);
		}
		
		public void visit (ExecuteDDECommandRHint executeDDECommandRHint) throws HintEncoderException
		{
			addReverseHint (executeDDECommandRHint);
		}
		
		public void visit (ImportToolBarMenuModelRHint importToolBarMenuModelRHint) throws HintEncoderException
		{
			addReverseHint (importToolBarMenuModelRHint);
		}
		
		public void visit (ImportLargeToolbarMenuModelPacketRHint importLargeToolbarMenuModelPacketRHint) throws HintEncoderException
		{
			addReverseHint (importLargeToolbarMenuModelPacketRHint);
		}
		
		public void visit (ClientOptionsRHint clientOptionsRHint) throws HintEncoderException
		{
			addReverseHint (clientOptionsRHint);
		}
		
		public void visit (EventRequestRHint eventRequestRHint) throws HintEncoderException
		{
			addReverseHint (eventRequestRHint);
		}
		
		public void visit (InvokeMethodReplyRHint invokeMethodReplyRHint) throws HintEncoderException
		{
			addReverseHint (invokeMethodReplyRHint);
		}
		
		public void visit (GetPropertyReplyRHint getPropertyReplyRHint) throws HintEncoderException
		{
			addReverseHint (getPropertyReplyRHint);
		}
		
		/**
		 * No receive state is added for this hint, so replay does not wait for it.
		 */
		public void visit (ListMultiSelectRHint hint) throws HintEncoderException
		{
			// not added to the sequence
		}
		
		public void visit (BeginFileTransferRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (FileTransferBlockRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (EndFileTransferRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (MouseClickOutsideLinkedPagingScreenRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (MouseClickIntoLinkedPagingScreenRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (PagingScreenSizeInfoRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (GenericProtocolRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (DropSourceRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (DropTargetRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (ClickTypeRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (PublishEventRhint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (ChartClickedRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (MouseClickWithDataRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (UpdateInstigatorIDRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		public void visit (TransactionStartRHint hint) throws HintEncoderException
		{
			addReverseHint (hint);
		}
		
		/** state transition detector actions */
		public void transition (IVisitableState oldState, IVisitableState newState)
		{
			// Each new deserialiser state is dispatched to the visit methods below; only
			// SpecificHintState triggers any action.
			newState.accept (this);
		}
		
			/** deserialiser states entered: only SpecificHintState needs any action */
			public Object visit (BaseState base)
			{
				return null; // state in which we don't care what we're processing
			}

			public Object visit (EscapeState escape)
			{
				return null; // would be true ASCII escape character
			}

			public Object visit (BeginProRHintState beginPro)
			{
				return null;
			}

			public Object visit (SpecificHintState specific)
			{
				// add a ReceiveState to deal with whatever's in the asciiData array before
				// proceeding to deal with the ReverseHint proper.
				
				addAnyAscii ();
				
				return null;
			}

			public Object visit (HintDecodingState decoding)
			{
				return null; // can't grab stuff here - just examine what's in other states.
			}
			
		void addAnyAscii ()
		{
			if (asciiData.size () > 0)
			{
				// Only the byte count is recorded, not the content: 5 buffered bytes give a state
				// that receives 5 bytes.
				sequence.add (new FixedLengthReceiveState (asciiData.size ()));
				// Clearing prevents the same bytes being counted again by the next flush.
				asciiData.reset (); // easier than creating a whole new byte array
			}
		}
		
		/** helper for visits: adds a receive state expecting a reverse hint of the same class */
		void addReverseHint (Object o)
		{
			ReverseHintReceiveState rhrs = new ReverseHintReceiveState ();
			// Replay matches hints by runtime class only; the field values of the recorded hint
			// are not kept.
			rhrs.setExpectedClass (o.getClass ());
			sequence.add (rhrs);
		}
	}
}
