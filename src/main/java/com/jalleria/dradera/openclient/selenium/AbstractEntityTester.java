/*
 * Base for visitor-style testers: testModel hands this object to visitChildren on each screen
 * entity container of the model, in index order, and subclasses do their checks in their visit
 * methods through the shared selenium and checker fields.
 */
package com.jalleria.dradera.openclient.selenium;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;

/**
 * Base class for selenium testers.
 *
 */
public abstract class AbstractEntityTester implements IScreenVisitor, IModelTester {
    
    protected ISelenium selenium;
    
    protected ICheck checker;
    
    public AbstractEntityTester(ISelenium selenium, ICheck checker) {
        this.selenium = selenium;
        this.checker = checker;
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.selenium.IModelTester#testModel(com.jalleria.dradera.openclient.abstractmodel.IAbstractModel)
     */
    public void testModel(IAbstractModel model) {
        // A null model does nothing, so no checks run.
        if (model != null) {
            for (int i = 0; i < model.getScreenEntityContainerCount(); i++) {
                model.getScreenEntityContainer(i).visitChildren(this);
            }
        }
    }
    

}
