package com.jalleria.dradera.openclient.recording.comparators;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * Indicates that a difference has been discovered between two IAbstractModel instances.
 *
 */
public interface IModelDifference
{
	/**
	 * Ordered so the sign shows direction: negative when actual has fewer items, positive when it
	 * has more.
	 */
	static final int ACTUAL_HAS_LESS = -1;
	static final int ACTUAL_HAS_SAME = 0;
	static final int ACTUAL_HAS_MORE = 1;

	/**
	 * Notification that one of the IAbstractModel is null.
	 */
	public void nullModel(IAbstractModel expected, IAbstractModel actual);

	/**
	 * Notification that the number of containers in each IAbstractModel differs.
	 * @param sizeDiff With one of the values ACTUAL_HAS_LESS, ACTUAL_HAS_SAME or ACTUAL_HAS_MORE
	 */
	public void containerCountDifferent(IAbstractModel expected, IAbstractModel actual, int sizeDiff);

	/**
	 * Notification that two containers differ.
	 */
	public void containerDifferent(IScreenEntityContainer expected, IScreenEntityContainer actual, int pos);

	/**
	 * Notification that the contents of each of two containers differ.
	 * @param sizeDiff With one of the values ACTUAL_HAS_LESS, ACTUAL_HAS_SAME or ACTUAL_HAS_MORE
	 */
	public void containerContentsDifferent(IScreenEntityContainer expected, IScreenEntityContainer actual, int pos,  int sizeDiff);

	/**
	 * Notification that two IVisitableScreenEntity instances differ.
	 */
	public void entitiesDifferent(IScreenEntityContainer container, IVisitableScreenEntity entity, ComparisonException ce);

	/**
	 * Notification that one IUserMessagePrompt is null while the other is not.
	 */
	public void nullPrompt(IUserMessagePrompt expected, IUserMessagePrompt actual);

	/**
	 * Notification that the contents of each of two IUserMessagePrompt instances differ.
	 */
	public void promptsDifferent(IUserMessagePrompt expected, IUserMessagePrompt actual);

	/**
	 * Notification that one IClientStatus is null while the other is not.
	 */
	public void nullStatus(IClientStatus expected, IClientStatus actual);

	/**
	 * Notification that the content of two IClientStatus instances differ.
	 */
	public void statusDifferent(IClientStatus expected, IClientStatus actual);
}
