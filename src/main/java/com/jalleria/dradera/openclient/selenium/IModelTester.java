package com.jalleria.dradera.openclient.selenium;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

/* <p>Interface used in ATTS for checking data held by an ATTS implementation
 * against the state of a model. OpenClient provides the model and the ATTS
 * provides the implementation that can test the model. Note that the ATTS
 * may have multiple implementations according to what it is supposed to
 * be testing (for example, one might check data as displayed in a grid and
 * another check data as the backing file - or any other data).</p>
 *
 *
 */
public interface IModelTester {
    /**
     * Called on each ATTS implementation in turn for it to check
     * the values in the model. If the model is incorrect, the implementation
     * should throw a RuntimeException which will terminate the player.
     * @param model
     */
    public void testModel(IAbstractModel model);
}
