package com.jalleria.dradera.openclient.abstractmodel;

import java.util.List;

/**
 * IMultiStateQueryPrompt defined the structure of a multi state query prompt
 * object, where the options are variable.
 */
public interface IMultiStateQueryPrompt extends IUserMessagePrompt {
    /**
     * The option list is variable in length; each entry pairs display text with a return value.
     */
    List<IMultiStateQueryOption> getOptions();

    void setOptions(List<IMultiStateQueryOption> options);
}
