/*
 * Compares the prompt held by an expected model with the prompt held by an actual model and
 * collects every mismatch into one Differences result. When only one side has a prompt, a single
 * unlocated PROMPT difference records that prompt's message on its own side. When both sides have
 * one, double dispatch picks the check: PromptComparatorFactory visits the expected prompt to
 * build a comparator for its type, and that comparator then visits the actual prompt. A same-type
 * pair compares the message plus the fields of that type, and a pair of different types records
 * one PROMPTS_DIFFERENT entry naming both types. The optional listener's comparing() is called
 * once before each single check.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IFileRead;
import com.jalleria.dradera.openclient.abstractmodel.IKernelPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryOption;
import com.jalleria.dradera.openclient.abstractmodel.IMultiStateQueryPrompt;
import com.jalleria.dradera.openclient.abstractmodel.IPromptVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.UnlocatedDifference;

import java.util.List;

/**
 * Compares prompts in the open client model
 */
public class UserMessageComparator implements IModelComparator {
	
	/**
	 * Prefix of the difference text used when a prompt exists on only one side.
	 */
	static final String USER_DIALOGUE = "User message dialogue";
	
	/**
	 * Optional; while null, comparing() does nothing.
	 */
	IComparisonListener listener;
	
	@Override
	public Differences compare (IAbstractModel expectedModel, IAbstractModel actualModel) {
		Differences diffs = new Differences ();
		
		IUserMessagePrompt expectedPrompt = expectedModel.getPrompt();
		IUserMessagePrompt actualPrompt = actualModel.getPrompt();
		
		// Counts the presence check itself, so the listener is notified even when neither model
		// has a prompt; a second notification follows only when both prompts exist.
		comparing ();
		
		if (expectedPrompt != null) {
			if (actualPrompt != null) {
				comparing ();
				// Example: an expected kernel prompt yields a KernelPromptComp, and if the actual
				// prompt is a file read, the base visit(IFileRead) runs and records a type
				// mismatch instead of comparing fields.
				IPromptComparator comp = new PromptComparatorFactory (diffs).getComparator (expectedPrompt);
				comp.compare (actualPrompt);
			}
			else {
				// Expected text goes in the first slot and null in the second, mirroring the
				// branch below where only the actual prompt exists.
				diffs.add (new UnlocatedDifference (USER_DIALOGUE + " \"" + expectedPrompt.getMessage () + " \"", null, EDifferenceType.PROMPT));
			}
		}
		else {
			if (actualPrompt != null) {
				diffs.add (new UnlocatedDifference (null, USER_DIALOGUE + " \"" + actualPrompt.getMessage () + "\"", EDifferenceType.PROMPT));
			}
		}
		return diffs;
	}
	
	@Override
	public void setComparisonListener(IComparisonListener listener) {
		 this.listener = listener;
	}
	
	void comparing () {
		if (listener != null) {
			listener.comparing ();
		}
	}
	
	interface IPromptComparator extends IPromptVisitor {
		void compare (IUserMessagePrompt actual);
	}
	
	class PromptComparatorFactory implements IPromptVisitor {
		IPromptComparator comp;
		Differences diffs;
		
		PromptComparatorFactory (Differences diffs) {
			this.diffs = diffs;
		}
		
		/**
		 * The accept call dispatches to one of the visit methods below, which stores the matching
		 * comparator in comp.
		 */
		public IPromptComparator getComparator (IUserMessagePrompt expected) {
			expected.acceptPromptVisitor (this);
			IPromptComparator toReturn = comp;
			// Clears comp so the factory keeps no reference to the comparator it hands out, and a
			// later call cannot return an earlier prompt's comparator.
			comp = null;
			return toReturn;
		}
		
		@Override
		public void visit(IKernelPrompt kernelPrompt) {
			comp = new KernelPromptComp (kernelPrompt, diffs);
		}

		@Override
		public void visit(IUserMessagePrompt userMessagePrompt) {
			comp = new UserMessageComp (userMessagePrompt, diffs);
		}

		@Override
		public void visit(IMultiStateQueryPrompt queryPrompt) {
			comp = new MultiStateComp (queryPrompt, diffs);
		}

		@Override
		public void visit(IFileRead fileRead) {
			comp = new FileReadComp (fileRead, diffs);
		}
	}
	
	/**
	 * Every visit here reports a type mismatch; each subclass overrides only the visit for its own
	 * prompt type, so field comparisons run only when expected and actual have the same type.
	 */
	abstract class PromptComparator implements IPromptVisitor, IPromptComparator {
		Differences diffs;
		
		PromptComparator (Differences diffs) {
			this.diffs = diffs;
		}
		
		@Override
		public void compare (IUserMessagePrompt actual) {
			actual.acceptPromptVisitor (this);
		}

		@Override
		public void visit(IKernelPrompt kernelPrompt) {
			differentTypes (kernelPrompt);
		}
		
		@Override
		public void visit(IUserMessagePrompt userMessagePrompt) {
			differentTypes (userMessagePrompt);
		}

		@Override
		public void visit(IMultiStateQueryPrompt queryPrompt) {
			differentTypes (queryPrompt);
		}

		@Override
		public void visit(IFileRead fileRead) {
			differentTypes (fileRead);
		}
		
		void differentTypes (IUserMessagePrompt actual) {
			// Example: expected kernel prompt and actual file read give the pair "Kernel prompt" /
			// "File read prompt".
			diffs.add (new UnlocatedDifference (getExpectedType (), PromptTypeNamer.getNameFor (actual), EDifferenceType.PROMPTS_DIFFERENT));
		}
		
		abstract String getExpectedType ();
	}
	
	class UserMessageComp extends PromptComparator {
		IUserMessagePrompt expected;
		
		UserMessageComp (IUserMessagePrompt expected, Differences diffs) {
			super (diffs);
			this.expected = expected;
		}
		
		@Override
		public void visit(IUserMessagePrompt actual) {
			// Each field check is preceded by its own comparing() call, so the listener sees one
			// notification per compared field.
			comparing ();
			diffs.add (
					StringComparison.compare (expected.getMessage (), actual.getMessage (), EDifferenceType.PROMPT_MESSAGE));
		}
		
		@Override
		String getExpectedType () {
			return PromptTypeNamer.getNameFor (expected);
		}
	}
	
	class KernelPromptComp extends PromptComparator {
		IKernelPrompt expected;
		
		KernelPromptComp (IKernelPrompt expected, Differences diffs) {
			super (diffs);
			this.expected = expected;
		}

		@Override
		public void visit(IKernelPrompt actual) {
			comparing ();
			diffs.add (StringComparison.compare (expected.getMessage (), actual.getMessage (), EDifferenceType.PROMPT_MESSAGE));
			
			comparing ();
			diffs.add (StringComparison.compare (expected.getTitle (), actual.getTitle (), EDifferenceType.PROMPT_TITLE));
		}
		
		@Override
		String getExpectedType () {
			return PromptTypeNamer.getNameFor (expected);
		}

	}
	
	class MultiStateComp extends PromptComparator {
		IMultiStateQueryPrompt expected;
		
		MultiStateComp (IMultiStateQueryPrompt expected, Differences diffs) {
			super (diffs);
			this.expected = expected;
		}

		@Override
		public void visit(IMultiStateQueryPrompt actual) {
			comparing ();
			diffs.add (StringComparison.compare (expected.getMessage (), actual.getMessage (), EDifferenceType.PROMPT_MESSAGE));
			
			comparing ();
			// Enable simple comparison of the list of multi state options.
			// Doesn't deal with all options being identical but in different orders
			diffs.add (StringComparison.compare (stringifyOptionsList (expected.getOptions ()),
												 stringifyOptionsList (actual.getOptions ()),
												 EDifferenceType.PROMPT_OPTIONS));
		}
		
		@Override
		String getExpectedType () {
			return PromptTypeNamer.getNameFor (expected);
		}
		
		/**
		 * Joins option texts with commas in list order, for example options "Yes" and "No" give
		 * "Yes,No"; an empty list gives "" and a null list gives "null" through
		 * StringBuilder.append(Object), so a null list and an empty list compare as different.
		 */
		String stringifyOptionsList (List <IMultiStateQueryOption> options) {
			StringBuilder sb = new StringBuilder ();
			if (options != null) {
				for (int i=0; i < options.size (); i++) {
					if (i != 0) {
						sb.append (',');
					}

					sb.append (options.get (i).getText ());
				}
			}
			else {
				sb.append (options);
			}
				
			return sb.toString ();
		}
	}
	
	class FileReadComp extends PromptComparator {
		IFileRead expected;
		
		FileReadComp (IFileRead expected, Differences diffs) {
			super (diffs);
			this.expected = expected;
		}

		@Override
		public void visit(IFileRead actual) {
			comparing ();
			diffs.add (StringComparison.compare (expected.getMessage (), actual.getMessage (), EDifferenceType.PROMPT_MESSAGE));
			
			comparing ();
			diffs.add (StringComparison.compare (expected.getFileName (), actual.getFileName (), EDifferenceType.PROMPT_FILE_READ_NAME));
		}
		
		@Override
		String getExpectedType () {
			return PromptTypeNamer.getNameFor (expected);
		}
	}
	
	/**
	 * Turns a prompt's runtime type into a readable name by visiting it; it is static, so it never
	 * touches the outer listener.
	 */
	static class PromptTypeNamer implements IPromptVisitor {
		
		String name;
		
		/**
		 * Dispatch happens in the constructor, so name is already set when getNameFor reads it.
		 */
		PromptTypeNamer (IUserMessagePrompt prompt) {
			prompt.acceptPromptVisitor (this);
		}
		
		public static String getNameFor (IUserMessagePrompt prompt) {
			return new PromptTypeNamer (prompt).getName ();
		}
		
		@Override
		public void visit(IKernelPrompt kernelPrompt) {
			name = "Kernel prompt";
		}

		@Override
		public void visit(IUserMessagePrompt userMessagePrompt) {
			name = "User message prompt";
		}

		@Override
		public void visit(IMultiStateQueryPrompt queryPrompt) {
			name = "Multi state query prompt";
		}

		@Override
		public void visit(IFileRead fileRead) {
			name = "File read prompt";
		}
		
		String getName () {
			return name;
		}
	}
}
