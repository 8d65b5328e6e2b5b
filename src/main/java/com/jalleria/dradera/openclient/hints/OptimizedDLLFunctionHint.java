package com.jalleria.dradera.openclient.hints;

/**
 * A Hint which indicates the server would like a DLL Function called. This includes definitions of all the parameters
 * to be passed to the DLL function.
 */
public class OptimizedDLLFunctionHint implements IHint {

	public static final String NAME = "OptimizedDLLFunctionHint";
	/**
	 * Key for the numParams
	 */
	public static final String NUMBER_OF_PARAMS = "numParams";
	/**
	 * Key for the numParamTypes
	 */
	public static final String NUMBER_OF_PARAMTYPES = "numParamTypes";
	
	/**
	 * Key for the DLL function definition
	 */
	public static final String DLL_FUNCTION_DEFINITION = "DllFunctionDefinition";
	
	/**
	 * Null when created through the no-argument constructor; the getters below treat that as zero
	 * parameters.
	 */
	private String dllFunctionDefinition;
	private ParamDefinitions paramDefinitions;

	OptimizedDLLFunctionHint() {
		/**
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}
	
	
	/**
	 * Optimized DLL Function Hint constructor.
	 * @param dllFunctionDefinition - the name of the DLL function to call.
	 * @param paramDefinitions - the set of parameters to pass to the DLL function.
	 */
	OptimizedDLLFunctionHint(final String dllFunctionDefinition, final ParamDefinitions paramDefinitions) {
		this.dllFunctionDefinition = dllFunctionDefinition;
		this.paramDefinitions = paramDefinitions;
	}

	/**
	 * @return the number of parameters to pass to the DLL function.
	 */
	public int getNumParams() {
		// A null parameter set counts as zero rather than throwing.
		return paramDefinitions != null ? paramDefinitions.size() : 0;
	}

	/**
	 * @return the number of types of parameters to pass to the DLL function.
	 */
	public int getNumParamTypes() {
		// Each parameter has exactly one type, so this is always the same as getNumParams.
		return getNumParams();
	}

	/**
	 * @return the set of parameters to pass to the DLL function.
	 */
	public ParamDefinitions getParamDefinitions() {
		// Returns a new empty set each time the field is null, so adding to the result will not
		// change this hint.
		return (paramDefinitions != null ? paramDefinitions : new ParamDefinitions());
	}

	/**
	 * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
	 */
	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @return the name of the DLL Function to call 
	 */
	public String getDllFunctionDefinition() {
		return dllFunctionDefinition;
	}
	

}
