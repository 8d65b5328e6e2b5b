package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.selenium.IModelTester;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * AbstractPlayer that passes each model update to IModelTesters.
 */
public abstract class ModelTesterPlayer extends AbstractPlayer {
    /** List of IModelTester objects to test each model update */
    protected NonNullArrayList<IModelTester> testers;
    
    /**
     * Constructor that initialises the model tester array list.
     */
    public ModelTesterPlayer() {
        // NonNullArrayList is used so that a null tester cannot be added.
        this.testers = new NonNullArrayList<IModelTester>();
    }
    
    /**
     * Adds an IModelTester object to this player.
     * @param tester model tester strategy test class to be added
     * @see com.jalleria.dradera.openclient.selenium.IModelTester
     */
    public void addTester(final IModelTester tester) {
        this.testers.add(tester);
    }

    /**
     * {@inheritDoc}
     * @param  model abstract model data from model-tester update call
     *
     * @see com.jalleria.dradera.openclient.recording.AbstractPlayer#processModel(com.jalleria.dradera.openclient.abstractmodel.IAbstractModel)
     */
    @Override
    protected void processModel(final IAbstractModel model) {
        // Testers run in the order they were added. An exception from one stops the rest for this
        // model.
        for(int i = 0; i < this.testers.size(); i++) {
            this.testers.get(i).testModel(model);
        }
    }
}
