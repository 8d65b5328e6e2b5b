/*
 * Turns either DLL-call hint form into an ExecuteDLLFunctionRHint reply; the argument's static
 * type picks the overload.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.hints.reverse.ExecuteDLLFunctionRHint;

public interface IDLLHintProcessor {
	ExecuteDLLFunctionRHint handle(ExecuteDLLFunctionHint h);
	ExecuteDLLFunctionRHint handle(OptimizedDLLFunctionHint h);
}
