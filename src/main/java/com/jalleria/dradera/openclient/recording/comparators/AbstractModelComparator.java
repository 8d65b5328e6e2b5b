/*
 * Compares an expected and an actual abstract model, reports each difference it finds to the
 * IModelDifference given at construction, and returns whether they matched. compare checks the
 * container count and each container pair by index, then the prompt, then the client status. All
 * three parts are checked even after one fails. Within a container, geometry, title, wallpaper and
 * focus ID are checked in turn, stopping at the first mismatch, before entities are paired by ID
 * and run through the entity comparators. DiffAction objects hold the pair under test so the
 * shared helpers can raise the right notification.
 */
package com.jalleria.dradera.openclient.recording.comparators;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.recording.util.ScreenContainerIDCollector;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Compares two IAbstractModel instances.
 */
public class AbstractModelComparator
{
	/**
	 * Receives every notification; the inner DiffAction classes also call it through the enclosing
	 * instance.
	 */
	IModelDifference diff;
	NonNullArrayList<IEntityComparator> entityComparators;

	/**
	 * Constructs a comparator to advise of any differences discovered.
	 * @param diff the class to be notified if any differences are identified.
	 */
	public AbstractModelComparator(IModelDifference diff)
	{
		// The list runs in insertion order, so the WidgetTypeComparator added here always runs
		// before any comparator added later, unless it is removed.
		entityComparators = new NonNullArrayList<>();
		this.diff = diff;
		entityComparators.add(new WidgetTypeComparator());
	}

	/**
	 * Adds an entity comparator for use in comparing IVisitableScreenEntity instances.
	 * Each additional comparator will be used whenever two entities are compared.
	 * @param comp The comparator to add to the set of comparators used when comparing IVisitableScreenEntity instances.
	 */
	public void addEntityComparator(IEntityComparator comp)
	{
		// Appended, so it runs after the comparators already in the list.
		entityComparators.add(comp);
	}

	/**
	 * Removes an entity comparator used in comparing IVisitableScreenEntity instances.
	 * @param comp The comparator no longer to be used when comparing IVisitableScreenEntity instances.
	 */
	public void removeEntityComparator(IEntityComparator comp)
	{
		entityComparators.remove(comp);
	}

	/**
	 * Compares two Abstract Models.  Any differences discovered will be advised by the
	 * IModelDifference provided in the constructor.
	 * @param expected The expected Abstract Model.
	 * @param actual The actual Abstract Model.
	 * @return true if no differences are discovered, false otherwise.
	 */
	public boolean compare(IAbstractModel expected, IAbstractModel actual)
	{
		// The &= below does not short-circuit, so prompts and status are still compared and
		// reported when the containers already differ.
		boolean theSame = false;
		if(expected != null && actual != null)
		{
			theSame = expected == actual;
			if(!theSame)
			{
				theSame = compareContainers(expected, actual);
				theSame &= comparePrompts(expected.getPrompt(), actual.getPrompt());
				theSame &= compareStatus(expected.getClientStatus(), actual.getClientStatus());
			}
		}
		else
		{
			// Called even when both models are null. In that case the identity check then yields
			// true.
			diff.nullModel(expected, actual);
			theSame = expected == actual;
		}
		return theSame;
	}

	boolean compareContainers(IAbstractModel expected, IAbstractModel actual)
	{
		// Container counts must match before any pair is compared, since containers are paired
		// purely by index.
		boolean theSame = expected.getScreenEntityContainerCount() == actual.getScreenEntityContainerCount();
		if(theSame)
		{
			// Uses &= so every container pair is compared and each differing one is reported, not
			// just the first.
			for(int i=0 ; i<expected.getScreenEntityContainerCount() ; i++)
				theSame &= compareContainer(expected.getScreenEntityContainer(i), actual.getScreenEntityContainer(i), i);
		}
		else
		{
			// For example, expected with 3 containers and actual with 2 gives ACTUAL_HAS_LESS.
			int type = (expected.getScreenEntityContainerCount() > actual.getScreenEntityContainerCount()) ? IModelDifference.ACTUAL_HAS_LESS: IModelDifference.ACTUAL_HAS_MORE;
			diff.containerCountDifferent(expected, actual, type);
		}
		return theSame;
	}

	boolean comparePrompts(IUserMessagePrompt expected, IUserMessagePrompt actual)
	{
		// The identity check also covers both being null, which counts as the same and raises
		// nothing.
		boolean theSame = expected == actual;
		if(!theSame)
		{
			if(expected != null && actual != null)
			{
				PromptsDiff action = new PromptsDiff(expected, actual);
				// The message is only compared when the IDs match, so at most one promptsDifferent
				// is raised.
				theSame = compObjects(expected.getId(), actual.getId(), action);
				if(theSame)
					theSame = compObjects(expected.getMessage(), actual.getMessage(), action);
			}
			else
				diff.nullPrompt(expected, actual);
		}
		return theSame;
	}

	boolean compareStatus(IClientStatus expected, IClientStatus actual)
	{
		boolean theSame = expected == actual;
		if(!theSame)
		{
			if(expected != null && actual != null)
			{
				StatusDiff action = new StatusDiff(expected, actual);
				// Message, function and mode are checked in that order, and only the first
				// mismatch raises statusDifferent.
				theSame = compObjects(expected.getMessage(), actual.getMessage(), action);
				if(theSame)
				{
					theSame = compObjects(expected.getFunction(), actual.getFunction(), action);
					if(theSame)
						theSame = compObjects(expected.getMode(), actual.getMode(), action);
				}
			}
			else
				diff.nullStatus(expected, actual);
		}
		return theSame;
	}

	boolean compareContainer(IScreenEntityContainer expected, IScreenEntityContainer actual, int pos)
	{
		ContainerDiff action = new ContainerDiff(expected, actual, pos);
		// Each check below runs only if the previous one passed, so containerDifferent is raised
		// at most once per pair. Differences in contents are reported separately.
		boolean theSame = checkContainerSize(expected, actual, action);
		if(theSame)
		{
			theSame = compObjects(expected.getTitle(), actual.getTitle(), action);
			if(theSame)
			{
				theSame = compObjects(expected.getWallpaper(), actual.getWallpaper(), action);
				if(theSame)
				{
					theSame = compObjects(expected.getFocusEntityID(), actual.getFocusEntityID(), action);
					if(theSame)
						theSame = compareContainerContents(expected, actual, pos);
				}
			}
		}
		return theSame;
	}

	boolean checkContainerSize(IScreenEntityContainer expected, IScreenEntityContainer actual, DiffAction action)
	{
		// Top-left row, top-left column, width and height must all be equal as ints.
		boolean theSame = expected.getTopLeftRow() == actual.getTopLeftRow();
		if(theSame)
		{
			theSame = expected.getTopLeftColumn() == actual.getTopLeftColumn();
			if(theSame)
			{
				theSame = expected.getWidth() == actual.getWidth();
				if(theSame)
					theSame = expected.getHeight() == actual.getHeight();
			}
		}

		if(!theSame)
			action.different();

		return theSame;
	}

	boolean compareContainerContents(IScreenEntityContainer expected, IScreenEntityContainer actual, int pos)
	{
		ScreenContainerIDCollector expectedIds = new ScreenContainerIDCollector().collectFrom(expected);
		ScreenContainerIDCollector actualIds = new ScreenContainerIDCollector().collectFrom(actual);
		// Only the number of IDs is compared here. Entities are then paired by looking up each
		// expected ID in the actual container.
		int sizeDiff = getSizeDifferenceType(expectedIds.size(), actualIds.size());
		boolean theSame = sizeDiff == IModelDifference.ACTUAL_HAS_SAME;
		if(theSame)
		{
			IVisitableScreenEntity expectedEntity = null;
			try
			{
				// The theSame test never changes inside the loop. The first ComparisonException
				// ends the whole loop through the catch.
				for(int i=0 ; i<expectedIds.size() && theSame ; i++)
				{
					expectedEntity = expected.getScreenEntity(expectedIds.get(i));
					IVisitableScreenEntity actualEntity = actual.getScreenEntity(expectedIds.get(i));
					compareEntities(expectedEntity, actualEntity);
				}
			}
			catch(ComparisonException ce)
			{
				// Reports the expected container and the expected entity whose comparison threw.
				diff.entitiesDifferent(expected, expectedEntity, ce);
				theSame = false;
			}
		}
		else
			diff.containerContentsDifferent(expected, actual, pos, sizeDiff);

		return theSame;
	}

	void compareEntities(IVisitableScreenEntity expected, IVisitableScreenEntity actual) throws ComparisonException
	{
		// Every comparator is applied in list order. The first one to throw stops the rest and
		// propagates to compareContainerContents.
		for(int i=0 ; i<this.entityComparators.size() ; i++)
			entityComparators.get(i).compareEntities(expected, actual);
	}

	boolean compObjects(Object obj1, Object obj2, DiffAction action)
	{
		boolean theSame = false;
		// Uses equals when both values are present. Otherwise it falls back to identity, so two
		// nulls match and one null does not.
		if(obj1 != null && obj2 != null)
			theSame = obj1.equals(obj2);
		else
			theSame = obj1 == obj2;

		if(!theSame)
			action.different();
		return theSame;
	}

	int getSizeDifferenceType(int expected, int actual)
	{
		// For example, expected 4 and actual 6 gives ACTUAL_HAS_MORE (1); 6 and 4 gives
		// ACTUAL_HAS_LESS (-1).
		int type = IModelDifference.ACTUAL_HAS_SAME;
		if(expected < actual)
			type = IModelDifference.ACTUAL_HAS_MORE;
		else if(expected > actual)
			type = IModelDifference.ACTUAL_HAS_LESS;

		return type;
	}

	/**
	 * Reports a container mismatch together with the container's index in the model.
	 */
	class ContainerDiff implements DiffAction
	{
		IScreenEntityContainer expected, actual;
		int index;

		ContainerDiff(IScreenEntityContainer expected, IScreenEntityContainer actual, int index)
		{
			this.expected = expected;
			this.actual = actual;
			this.index = index;
		}

		public void different()
		{
			diff.containerDifferent(expected, actual, index);
		}
	}

	class PromptsDiff implements DiffAction
	{
		IUserMessagePrompt expected, actual;

		PromptsDiff(IUserMessagePrompt expected, IUserMessagePrompt actual)
		{
			this.expected = expected;
			this.actual = actual;
		}

		public void different()
		{
			diff.promptsDifferent(expected, actual);
		}
	}

	class StatusDiff implements DiffAction
	{
		IClientStatus expected, actual;

		StatusDiff(IClientStatus expected, IClientStatus actual)
		{
			this.expected = expected;
			this.actual = actual;
		}

		public void different()
		{
			diff.statusDifferent(expected, actual);
		}
	}

	/**
	 * Lets compObjects and checkContainerSize raise a mismatch without knowing whether a
	 * container, prompt or status is under test.
	 */
	interface DiffAction
	{
		void different();
	}
}
