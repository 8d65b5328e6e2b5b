/*
 * Has one visit overload for each prompt type. Kernel and multi-state prompts also extend
 * IUserMessagePrompt, so Java picks the overload from the static type that is passed in.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IPromptVisitor {
    void visit(final IKernelPrompt kernelPrompt);

    void visit(final IUserMessagePrompt uiMessagePrompt);

    void visit(final IMultiStateQueryPrompt multiStateQueryPrompt);

    void visit(final IFileRead fileRead);
}
