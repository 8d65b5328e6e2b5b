/*
 * Reports model comparison differences by printing one line per reported difference to a
 * PrintStream. Each callback prints only its own name. The only detail printed from the arguments
 * is the exception message in entitiesDifferent. Subclasses can override single callbacks to
 * produce richer output.
 */
package com.jalleria.dradera.openclient.recording.util;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.recording.comparators.ComparisonException;
import com.jalleria.dradera.openclient.recording.comparators.IModelDifference;

import java.io.PrintStream;

/**
 * A simple reference implementation of the IModelDifference interface. Prints
 * the name of each reported difference to the given PrintStream, or can be
 * extended if you wish to do your own output.
 * 
 */

public class SimpleModelDifferenceImpl implements
    IModelDifference
{

    /**
     * Target for every report line; set once in the constructor and used directly by each
     * callback.
     */
    PrintStream out;

    /**
     * @param out
     *            The stream the differences are printed to.
     */
    public SimpleModelDifferenceImpl(PrintStream out)
    {
        // No null check, so a null stream fails only when the first difference is reported.
        this.out = out;
    }

    /**
     * {@inheritDoc}
     */
    public void containerContentsDifferent(IScreenEntityContainer expected,
                                           IScreenEntityContainer actual,
                                           int entityCount,
                                           int metaData)
    {
        // Only the callback name is printed; the containers, entityCount and metaData are not
        // included.
        out.println("containerContentsDifferent");
    }

    /**
     * {@inheritDoc}
     */
    public void containerCountDifferent(IAbstractModel expected,
                                        IAbstractModel actual,
                                        int metaData)
    {
        // Reports a differing container count between two models; neither model is inspected here.
        out.println("containerCountDifferent");
    }

    /**
     * {@inheritDoc}
     */
    public void containerDifferent(IScreenEntityContainer expected,
                                   IScreenEntityContainer actual,
                                   int screenNumber)
    {
        out.println("containerDifferent");
    }

    /**
     * {@inheritDoc}
     */
    public void nullModel(IAbstractModel expected, IAbstractModel actual)
    {
        // Printed when either model is null; which side was null is not shown.
        out.println("nullModel");
    }

    /**
     * {@inheritDoc}
     */
    public void nullPrompt(IUserMessagePrompt expected, IUserMessagePrompt actual)
    {
        out.println("nullPrompt");
    }

    /**
     * {@inheritDoc}
     */
    public void nullStatus(IClientStatus expected, IClientStatus actual)
    {
        out.println("nullStatus");
    }

    /**
     * {@inheritDoc}
     */
    public void promptsDifferent(IUserMessagePrompt expected,
                                 IUserMessagePrompt actual)
    {
        // The prompt contents themselves are not printed, only the name of the difference.
        out.println("promptsDifferent");
    }

    /**
     * {@inheritDoc}
     */
    public void statusDifferent(IClientStatus expected, IClientStatus actual)
    {
        out.println("statusDifferent");
    }

    /**
     * {@inheritDoc}
     */
    public void entitiesDifferent(IScreenEntityContainer cont,
                                  IVisitableScreenEntity expected,
                                  ComparisonException exception)
    {
        // The one callback that adds detail: the exception's message follows the name, so
        // exception must be non-null here.
        out.println("entitiesDifferent - " + exception.getMessage());
    }

}
