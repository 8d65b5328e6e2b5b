package com.jalleria.utils.config;

import com.jalleria.utils.dom.NodeHelper;
import com.jalleria.utils.dom.NodeHelperException;

import org.w3c.dom.Node;

/** Manages a single environment entry. Validates its name and type and converts the value to the declared type.
*/
public class EnvEntryImpl extends NodeHelper implements EnvEntryInterface
{
    public static final String ENV_ENTRY_ELEMENT = "env-entry";
    public static final String DESCRIPTION_ELEMENT = "description";
    public static final String ENV_ENTRY_NAME_ELEMENT = "env-entry-name";
    public static final String ENV_ENTRY_VALUE_ELEMENT = "env-entry-value";
    public static final String ENV_ENTRY_TYPE_ELEMENT = "env-entry-type";

    protected String description = "";
    protected String name = "";
    protected Object value = "";
    protected String type = "";

    public EnvEntryImpl (String name, String value, String type, String description) throws NodeHelperException
    {
        this.setName (name);
        this.setDescription (description);
        this.setType (type);
        this.setValue (value);

        // Runs after all setters because it reads every field and replaces value with its
        // converted form.
        validate ();
    }

    public EnvEntryImpl (Node node) throws NodeHelperException
    {
        // set containing node and element name - checks node
        super (node, ENV_ENTRY_ELEMENT);

        this.setName (getSingleElementText (node, ENV_ENTRY_NAME_ELEMENT));
        this.setType (getSingleElementText (node, ENV_ENTRY_TYPE_ELEMENT));
        this.setDescription (getOptionalElementText (node, EnvEntryImpl.DESCRIPTION_ELEMENT));
        this.setValue (getOptionalElementText (node, EnvEntryImpl.ENV_ENTRY_VALUE_ELEMENT));

        // validate the attributes
        validate ();
    }

    // validate the entry attributes and convert the value to the declared type
    // throws NodeHelperException if the entry is invalid
    protected void validate () throws NodeHelperException
    {
        if ( this.name == null)
        {
            throw new NodeHelperException ("Name is null");
        }
        else if ( "".equals (this.name))
        {
            throw new NodeHelperException ("Name is empty");
        }

        if ( this.type == null)
        {
            throw new NodeHelperException ("Type is null");
        }
        else if ( "".equals (this.type))
        {
            throw new NodeHelperException ("Type is empty");
        }
        else
        {
            // Rejects any type outside the five supported wrapper class names before conversion is
            // attempted.
            validateTypeVal ();
        }

        if ( this.description == null)
        {
            this.description = "";
        }

        // A missing value becomes "", which is accepted for String and Boolean (false) but fails
        // conversion for Integer, Double and Float.
        if ( this.value == null)
        {
            this.value = "";
        }

        if ( "java.lang.String".equals (this.type))
        {
            this.setValue (this.value);
        }
        else
        {
            try
            {
                if ( "java.lang.Boolean".equals (this.type) )
                {
                    // Boolean.valueOf gives true only for "true" in any case; any other text gives
                    // false and never throws.
                    this.setValue (Boolean.valueOf ((String) this.value));
                }
                else if ( "java.lang.Integer".equals (this.type) )
                {
                    // Number parsing throws on bad text such as "abc", reported below with name,
                    // value and type.
                    this.setValue (Integer.valueOf ((String) this.value));
                }
                else if ( "java.lang.Double".equals (this.type) )
                {
                    this.setValue (Double.valueOf ((String) this.value));
                }
                else if ( "java.lang.Float".equals (this.type) )
                {
                    this.setValue (Float.valueOf ((String) this.value));
                }
            }
            catch (Exception e)
            {
                throw new NodeHelperException ("Unable to set env entry (" + this.name + ") value (" + this.value + ") defined type (" + this.type + ")");
            }
        }
    }

    protected void validateTypeVal () throws NodeHelperException
    {
        if ( !"java.lang.String".equals (this.type) && !"java.lang.Boolean".equals (this.type) && !"java.lang.Integer".equals (this.type) && !"java.lang.Double".equals (this.type) && !"java.lang.Float".equals (this.type))
        {
            throw new NodeHelperException ("Invalid environment entry type: " + this.type);
        }
    }

    /** Access the env-entry name
    * @return env-entry name
    */
    public String getName ()
    {
        return this.name;
    }

    /** Access the env-entry value
    * @return env-entry value
    */

    public Object getValue ()
    {
        return this.value;
    }

    /** Access the env-entry type
    * @return the class name of the env-entry value
    */
    public String getType ()
    {
        return this.type;
    }

    /** Access the env-entry description
    * @return env-entry description
    */
    public String getDescription ()
    {
        return this.description;
    }

    /** Sets the description of the environment entry
    * @param description the environment entry description
    */
    public void setDescription (String description)
    {
        this.description = description;
    }

    /** Sets the name of the environment entry
    * @param name the environment entry name
    */

    public void setName (String name)
    {
        this.name = name;
    }

    /** Sets the type of the environment entry
    * @param type the environment entry type
    */
    public void setType (String type)
    {
        this.type = type;
    }

    /** Sets the value of the environment entry
    * @param value the environment entry value
    */
    public void setValue (Object value)
    {
        this.value = value;
    }
}
