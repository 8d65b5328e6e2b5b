package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * One overload per concrete state; states without their own accept arrive through the
 * HintDecodingState overload.
 */
public interface IStateVisitor
  {

    /**
     * @param state state to be visited
     * @return an object resulting from the action of visiting the state.
     */
    Object visit(BaseState state);

    /**
     * @param state state to be visited
     * @return an object resulting from the action of visiting the state.
     */
    Object visit(EscapeState state);

    /**
     * @param state state to be visited
     * @return an object resulting from the action of visiting the state.
     */
    Object visit(BeginProRHintState state);

    /**
     * @param state state to be visited
     * @return an object resulting from the action of visiting the state.
     */
    Object visit(SpecificHintState state);

    /**
     * @param state state to be visited
     * @return an object resulting from the action of visiting the state.
     */
    Object visit(HintDecodingState state);

  }
