package com.jalleria.utils.config;

import com.jalleria.utils.dom.NodeHelper;
import com.jalleria.utils.dom.NodeHelperException;

import org.w3c.dom.Node;

/** Manages a single performance parameter. Uses the base class NodeHelper which provides the generic service methods
*/
public class PerfParamImpl extends NodeHelper implements PerfParamInterface
{
    public static final String PERF_PARAM_ELEMENT = "performance-param";
    public static final String PERF_PARAM_NAME_ELEMENT = "performance-param-name";
    public static final String PERF_PARAM_VALUE_ELEMENT  = "performance-param-value";
    public static final String DESCRIPTION_ELEMENT = "description";

    protected String name;
    protected String value;
    protected String description;

    /**
     * Construct a PerfParamImpl and validate data.
     *
     * @param name          Name of element.
     * @param value       Value of element.
     * @throws NodeHelperException   If element is invalid.
     */
    public PerfParamImpl (String name, String value) throws
    NodeHelperException
    {
        this (name, value, "");
    }

    public PerfParamImpl (String name, String value, String description) throws
    NodeHelperException
    {
        this.assignProperties (name, value, description, true);
    }

    /**
     * Construct a PerfParamImpl and validate data from an XML node.
     *
     * @param n Node containing the performance param attributes.
     * @throws NodeHelperException   If node is invalid.
     */
    public PerfParamImpl (Node n) throws
    NodeHelperException
    {
        // set containing node and element name - checks node
        super (n, PERF_PARAM_ELEMENT);

        // get the attributes
        String tmpName = this.getSingleElementText (n,PERF_PARAM_NAME_ELEMENT);
        // The value element is required; its failure is rethrown with the parameter name appended
        // for context.
        String tmpValue = "";
        try
        {
            tmpValue = this.getSingleElementText (n, PERF_PARAM_VALUE_ELEMENT);
        }
        catch (NodeHelperException nhe)
        {
            // The message says init-param although this parses a performance-param element.
            throw new NodeHelperException (nhe.getMessage ()+", init-param "+ tmpName);
        }
        String tmpDesc = this.getOptionalElementText (n, DESCRIPTION_ELEMENT);

        // assign the properties using the attribute values
        this.assignProperties (tmpName, tmpValue, tmpDesc, true);
    }


    /**
     * Sets the name of this performance param.
     *
     * @param name      Name of performance param.
     */
    public void setName (String name)
    {
        this.name = name;
    }

    /**
    * Access the performance param name
    * @return performance param name
    */
    public String getName ()
    {
        return this.name;
    }

    /**
     * Sets the value of this performance param.
     *
     * @param value     Value of performance param.
     */
    public void setValue (String value)
    {
        this.value = value;
    }

    /**
    * Access the performance param value
    * @return performance param value
    */
    public String getValue ()
    {
        return this.value;
    }

    /**
     * Sets the description of this performance param.
     *
     * @param description   Description of performance param.
     */
    public void setDescription (String description)
    {
        this.description = description;
    }

    /**
    * Access the performance param description
    * @return performance param description
    */
    public String getDescription ()
    {
        return this.description;
    }



    /**
     * Method overridden to provide a useful implementation.
     * @return   A formatted string of the name, value and description.
     */
    public String toString ()
    {
        StringBuffer sb = new StringBuffer ();

        sb.append ("PerfParam: ");
        sb.append (this.name);
        sb.append (":");
        sb.append (this.value);
        sb.append (":");
        sb.append (this.description);

        return sb.toString ();
    }

    // puts the data in the object
    private void assignProperties (String name, String value, String description, boolean validate)
        throws NodeHelperException
    {
        setName (name);
        setValue (value);
        setDescription (description);
        if (validate)
        {
            // Rejects a null or empty name and a null value; an empty value is allowed.
            validate ();
        }
    }

    // validates the data in this object
    private void validate () throws NodeHelperException
    {
        if ( name == null)
        {
            throw new NodeHelperException ("Name is null");
        }
        else if ( name.equals (""))
        {
            throw new NodeHelperException ("Name is empty");
        }
        if ( value == null)
        {
            throw new NodeHelperException ("Value is null");
        }
        if ( description == null)
        {
            // A missing description is normalised to "" so toString and getDescription never yield
            // null from construction.
            this.setDescription ("");
        }
    }
}
