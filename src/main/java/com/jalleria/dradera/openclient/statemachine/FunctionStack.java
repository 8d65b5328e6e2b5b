package com.jalleria.dradera.openclient.statemachine;

import java.util.Stack;

/**
 * Stack of the functions currently in progress, with the innermost function on top; index 0 holds
 * the outermost one.
 */
public class FunctionStack extends Stack<IFunction> {
	private static final long serialVersionUID = 1L;
    
    public FunctionStack() {
        super();
    }

    /**
     * Unlike Stack.pop, this returns null on an empty stack instead of throwing
     * EmptyStackException.
     */
    @Override
	public IFunction pop ( ) {
        IFunction f = null;
        if (!this.isEmpty()) {
            f = super.pop();
        }
        return f;
    }
    
    /**
     * Find the top element of the stack.
     * @return the current function, or null if the stack is empty.
     */
    public IFunction getCurrentFunction() {
        IFunction f = null;
        if (!this.isEmpty()) {
            f = this.peek();
        }
        return f;
    }

    /**
     * Locate the function immediately below the current function.
     * This is useful in order to return from a nested function.
     * @return the last function that was current before the current
     * function, or null if there is none.
     */
    public IFunction getPenultimateFunction() {
        IFunction f = null;
        if (this.size() > 1) {
            f = this.get(this.size() - 2);
        }
        return f;
    }

    /**
     * Return a field of the indicated number within the
     * current function or any stacked function of the same name.
     * @param fieldNumber the field number.
     * @param pagingrec Paging record
     * @return the IField that has the required number.
     */
    public IField getField(int fieldNumber, int pagingrec) {
        IField f = null;
        String name;
        boolean functionNameChanged = false;
        IFunction fun;
        fun = this.getCurrentFunction();
        if (fun != null) {
            name = fun.getName();
            // Searches from the top down through the run of functions that share the top
            // function's name. The first match wins, so a field in an upper instance shadows one
            // below it.
            for (
            int rindex = this.size() - 1;
            rindex >= 0 && f == null;
            rindex--
            ) {
                fun = this.elementAt(rindex);
                // Once the name differs, no later entry can match; the loop still continues, but
                // it only skips those entries.
                functionNameChanged = !name.equals(fun.getName());
                if (!functionNameChanged) {
                    f = fun.getField(fieldNumber, pagingrec);
                }
            }
        }
        return f;
    }

    /**
     * Locate the function that contains a particular field.
     * @param field the field to find
     * @return the function containing the field.
     */
    public IFunction getFunctionContainingField(IField field) {
        String name;
        boolean functionNameChanged = false;
        IFunction fun;
        IFunction topfun = getCurrentFunction();
        if (topfun != null) {
            name = topfun.getName();
            fun = null;
            for (int rindex = this.size() - 1; rindex >= 0; rindex--) {
                fun = this.elementAt(rindex);
                functionNameChanged = !name.equals(fun.getName());
                if (!functionNameChanged) {
                    // Matching is by identity, not equals, so a field only matches the exact
                    // instance held in a stacked function.
                    for (IField fld : fun.getFields().values()) {
                        if (fld == field) {
                            return fun;
                        }
                    }
                }
            }
        }
        return null;
    }
}
