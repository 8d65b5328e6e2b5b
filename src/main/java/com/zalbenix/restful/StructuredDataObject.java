package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.LastErrorStack;
import com.zalbenix.restful.ssoSupport.NameMap;
import com.zalbenix.restful.ssoSupport.ParseException;
import com.zalbenix.restful.ssoSupport.PropertyNotFoundException;
import com.zalbenix.restful.ssoSupport.SDOException;
import com.dradera.utils.general.Base64Decoder;
import com.dradera.utils.general.Base64Encoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.io.output.FileWriterWithEncoding;

/**
 * This class is the key class in the RESTful data model. It contains all of the creation methods
 * for a RESTful object, it contains the body of almost all of methods in the IStructuredData interface
 * and has a number of methods to manage a RESTful object.
 *
 */
public class StructuredDataObject implements IStructuredData {

    /**
     * The default size limit, in bytes of JSON text, for an object and its changes.
     */
    public static final int DEFAULT_MAX_SIZE = 10000000;
    public static SdoLog activityLog;
    public static boolean logChangeActivity = false;
    public static boolean logReportActivity = false;
    public static boolean logManageActivity = false;
    public static boolean logErrorActivity = false;
    public static boolean logKernelActivity = false;
    public static boolean logJavaActivity = false;
    public static boolean logNameMapActivity = false;
    public static boolean logDebugActivity = false;
    public static boolean blockLogActivity = false;

    protected SdoJSON sdoJson = new SdoJSON();
    protected SdoSizing sdoSizing = new SdoSizing();
    protected SdoPaths sdoPaths = new SdoPaths();
    protected SdoLog sdoLog = new SdoLog();
    private boolean isArray = false;
    private Map<String,Object> map;   // The data stored in use in this object
    /**
     * A size delta left by array and object conversion, read by the path size update.
     */
    private int sizeChange = 0;		// Size change caused by array to/from object conversion
    private int maxSizeInBytes = DEFAULT_MAX_SIZE;
    private LastErrorStack lastErrorStack; // The collection of last error details for this object in case
                                                 // the last error information on a child object in the tree
                                                 // is required
    private boolean isNameMapping = false;
    private NameMap nameMap;
    private String lastTimestamp;   // For the log of any debug of the data in this object

    /**
     * Default object constructor for normal operations. Name mapping is not set as that occurs when a
     * name map is loaded. Last error stack created as objects IDs are needed.
     */
    public StructuredDataObject() {
        this(false);
    }

    /**
     * Constructor which allows changes to the object maxSize property to max changes size before
     * errors are give. Name mapping is not set as that occurs when a name map is loaded and last
     * error stack created as objects IDs are needed.
     * @param maxSizeInBytes
     */
    public StructuredDataObject(int maxSizeInBytes) {
        // The limit is stored both here and in sdoSizing. The delegated constructor has already
        // set sdoSizing to the default.
        this(false);
        this.maxSizeInBytes = maxSizeInBytes;
        sdoSizing.setMaxSizeInBytes(maxSizeInBytes);
    }

    /**
     * This constructor only creates an array object and populates it from the supplied Strings.
     * @param elements	The elements to be added as Strings to the SDO array
     */
    public StructuredDataObject(String[] elements) {
        this(true);
        for (int j=0; j<elements.length; j++) {
            // The given strings become elements 1 to n, in order.
            map.put(String.valueOf(j+1),new SdoPrimitive(elements[j]));
        }
    }

    /**
     * This constructor just creates the object (or array object) required.
     * @param isArray true to create array object or false for an object
     */
    public StructuredDataObject(boolean isArray) {
        this.nameMap = new NameMap();
        // Each object starts with its own error stack. It is replaced by the parent's when the
        // object is stored in a tree.
        this.lastErrorStack = new LastErrorStack(this.sdoLog);
        this.isArray = isArray;
        map = new HashMap<>();
        sdoSizing.setMaxSizeInBytes(maxSizeInBytes);
    }

    /**
     * This method creates a string primitive at path with value. The method will also create
     * any intermediate elements for the path as required.
     * @param path The path to the string value to be changed
     * @param value The value to be set
     */
    @Override
    public void setString(String path, String value) throws SDOException {
        logObjectChange("ChangeData","setString",new String[] {path,value});
        // The root cannot hold a string, so the empty path and "/" are rejected as a type change.
        if (path.length() == 0 || path.equals("/")) {
            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, path);
            lastErrorStack.exceptionCheck();
            return;
        }
        // The projected size is checked before any intermediate elements are created, so a
        // rejected set changes nothing.
        if (sdoSizing.isSizeOKForSetString(this, path, value)) {
            try {
                IStructuredData object = sdoPaths.getObjectFromPathForSet(this, path, false);
                PathElement element = sdoPaths.getLastPathElement(path);
                // Path sizes are only updated when the store succeeded. The current path is the
                // one walked by getObjectFromPathForSet.
                if (object.setLocalString(element.isArrayElement(), element.getName(), value)) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
            } catch (PropertyNotFoundException pNFE) {
                this.setLastError(pNFE.getError(), path);
            }
        } else {
            setLastError(ESSOError.PROPERTY_SET_SIZE_TOO_LARGE, path);
        }
        // This may throw if the recorded error is not excluded, so the debug log below runs only
        // when there is no error or the error is excluded.
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method Base64 encodes value and stores it as a string primitive at path. The method will
     * also create any intermediate elements for the path as required.
     * @param path The path to the string value to be changed
     * @param value The value to be set
     */
    @Override
    public void setBinaryString(String path, String value) throws SDOException {
        logObjectChange("ChangeData","setBinaryString",new String[]{path,value});
        if (path.length() == 0 || path.equals("/")) {
            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, path);
            lastErrorStack.exceptionCheck();
            return;
        }
        // The value is encoded, and the size check in setString applies to the encoded length.
        String encodedValue = new Base64Encoder(value).processString();
        this.setString(path, encodedValue);
    }

    /**
     * This method appends value to the string value at path. The method will also create
     * any intermediate elements for the path as required.
     * @param path The path to the string value to be appended to
     * @param value The string to be appended
     */
    @Override
    public void appendString(String path, String value) throws SDOException {
        logObjectChange("ChangeData","appendString",new String[] {path,value});
        if (path.length() == 0 || path.equals("/")) {
            // Appending at the root is rejected as an invalid value, not as a type change as in
            // setString.
            setLastError(ESSOError.PROPERTY_VALUE_INVALID, path);
            lastErrorStack.exceptionCheck();
            return;
        }
        if (sdoSizing.isSizeOKForAppendString(this, path, value)) {
            try {
                IStructuredData object = sdoPaths.getObjectFromPathForSet(this, path, false);
                PathElement element = sdoPaths.getLastPathElement(path);
                ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);
                if (code == ESSOError.NO_ERROR) {
                    Object oldValue = object.get(element.getName());
                    // Only a primitive can be appended to. A Number or Boolean is appended as text
                    // and then refused by the type check in setLocalString.
                    if (oldValue instanceof SdoPrimitive) {
                        if (object.setLocalString(element.isArrayElement(), element.getName(), ((SdoPrimitive) oldValue).getStringValue() + value)) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
                    }
                    else {
                        setLastError(ESSOError.PROPERTY_VALUE_INVALID, path);
                        lastErrorStack.exceptionCheck();
                        return;
                    }
                } else if (code == ESSOError.PATH_NOT_FOUND) {
                    if (object.setLocalString(element.isArrayElement(), element.getName(), value)) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
                }
                else {
                    setLastError(code, path);
                }
            } catch (PropertyNotFoundException pNFE) {
                this.setLastError(pNFE.getError(), path);
            }
        } else {
            setLastError(ESSOError.PROPERTY_SET_SIZE_TOO_LARGE, path);
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method creates a number primitive at path with value. If the number is an integer it will be converted
     * to a BigDecimal value otherwise it will be handled as a double. The method will also create
     * any intermediate elements for the path as required.
     * @param path The path to the number value to be changed
     * @param value The double value to be set
     */
    @Override
    public void setNumber(String path, double value) throws SDOException {
        logObjectChange("ChangeData","setNumber",new String[] {path,""+value});
        if (path.length() == 0 || path.equals("/")) {
            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, path);
            lastErrorStack.exceptionCheck();
            return;
        }
        if (sdoSizing.isSizeOKForSetNumber(this, path, value)) {
            try {
                IStructuredData object = sdoPaths.getObjectFromPathForSet(this, path, false);
                PathElement element = sdoPaths.getLastPathElement(path);
                BigDecimal bdValue;
                // A whole double such as 5.0 goes through new BigDecimal(double), which holds the
                // exact value 5. A fraction goes through BigDecimal.valueOf, which uses
                // Double.toString, so 0.1 stays "0.1" and not its long binary expansion. Values
                // beyond int range fail the cast test and take the valueOf path.
                if (value == (int) value)
                    bdValue = new BigDecimal(value);
                else
                    bdValue = BigDecimal.valueOf(value);
                if (object.setLocalNumber(element.isArrayElement(), element.getName(), bdValue)) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
            } catch (PropertyNotFoundException pNFE) {
                this.setLastError(pNFE.getError(), path);
            }
        } else {
            setLastError(ESSOError.PROPERTY_SET_SIZE_TOO_LARGE, path);
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method creates a object at value. The object can be an object within an object and can be a
     * primitive value object. The method will also create any intermediate elements for the path as required.
     * The method simply adds the object returned by getObject to the path provided. It does check the effects
     * on the size of this object.
     * @param path The path to the string value to be changed
     * @param object The object to be added to this object
     */
    @Override
    public void setObject(String path, IStructuredData object) throws SDOException {
        logObjectChange("ChangeData","setObject",new String[] {path,""+object.hashCode()});
        if (path.length() == 0 || path.equals("/")) {
            // Setting the root replaces this object's contents with the same value references the
            // source holds, takes over its array status, and copies its total size without
            // re-measuring.
            this.map.clear();
            String[] names = object.names(false);
            for (int j = 0; j < names.length; j++) {
                this.map.put(names[j], object.get(names[j]));	// These are the actual primitive or IStructured JSON objects
            }
            this.isArray = object.isLocalArray();
            this.sdoSizing.setSizeInBytes(object.sizeInBytes(""));	// Can just set the overall size
        } else {
            if (sdoSizing.isSizeOKForSetObject(this, path, object)) {
                try {
                    IStructuredData localObject = sdoPaths.getObjectFromPathForSet(this, path, false);
                    PathElement element = sdoPaths.getLastPathElement(path);
                    if (localObject.setLocalObject(element.isArrayElement(), element.getName(), object)) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
                } catch (PropertyNotFoundException pNFE) {
                    this.setLastError(pNFE.getError(), path);
                }
            } else {
                setLastError(ESSOError.PROPERTY_SET_SIZE_TOO_LARGE, path);
            }
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method sets the object named in path to the JSON String or sets the whole object as a JSON String.
     * Therefore the path has to point to an object or be the root (empty String) to accept the trasnfer. The size
     * of the JSON string is checked prior to attempting to add it to the existing object.
     * @param path The path to the object to be set by the JSON string
     * @param json The JSON string to be transferred to the object
     */
    @Override
    public void setFromJSON(String path, String json) throws SDOException {
        logObjectChange("ChangeData","setFromJSON",new String[] {path,json});
        // Logging is paused while JSON is parsed, so the many put calls made during population are
        // not logged one by one. Every return path below must set this back to false. It is
        // static, so it affects all objects.
        blockLogActivity = true;
        if (path.length() == 0 || path.equals("/")) {
            // The root size check uses the UTF-8 byte length of the raw JSON text, before parsing.
            if (sdoSizing.checkSizeAllowed(json.getBytes(StandardCharsets.UTF_8).length, null)) {
                try {
                    sdoJson.populateFromJSON(this,json);
                    // For a RestfulObject, the size is re-measured from the serialised result
                    // rather than the input text, because whitespace in the input would otherwise
                    // be counted.
                    if (this instanceof RestfulObject) {
                        String jsonString = sdoJson.toJSONString(this);
                        sdoSizing.setSizeInBytes(jsonString.getBytes(StandardCharsets.UTF_8).length);
                    }
                } catch (ParseException pe) {
                    // A root parse error leaves the object empty, not half-filled.
                    this.map.clear();
                }
            } else {
                setLastError(ESSOError.PROPERTY_SET_SIZE_TOO_LARGE, path);
            }
            blockLogActivity = false;
            lastErrorStack.exceptionCheck();
            logObjectDebug();
            return;
        }
        if (sdoSizing.isSizeOKForSetFromJSON(this, path, json)) {
            try {
                IStructuredData object = sdoPaths.getObjectFromPathForSet(this, path, false);
                PathElement element = sdoPaths.getLastPathElement(path);
                IStructuredData newObject = new StructuredDataObject();
                // The new child shares this object's error stack, so parse errors raised while it
                // is populated reach this object's error state.
                newObject.setLastErrorStack(this.lastErrorStack);
                try {
                    sdoJson.populateFromJSON(newObject,json);
                } catch (ParseException pe) {
                    // A parse error at a sub-path still stores an empty object at the path.
                    newObject = new StructuredDataObject();
                }
                if (object.setLocalObject(element.isArrayElement(), element.getName(), newObject)) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
            } catch (PropertyNotFoundException pNFE) {
                this.setLastError(pNFE.getError(), path);
            }
        } else {
            setLastError(ESSOError.PROPERTY_SET_SIZE_TOO_LARGE, path);
        }
        blockLogActivity = false;
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method returns the data type (and array status) of the element in the SDO which is named with path.
     * (See the comments on the get method in the IStructuredData interface.)
     * @param path The path to the element to get the data type of
     * @return String One of the valid data types of the element in the SDO named by the supplied JSON path
     */
    @Override
    public String getType(String path) throws SDOException {
        logObjectReport("getType",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            // The root reports its own kind and never "Not Found".
            return this.isArray ? "Array" : "Object";
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);	// Includes check in map
            if (code == ESSOError.NO_ERROR) {
                Object value = object.get(element.getName());
                if (value instanceof SdoPrimitive) {
                    lastErrorStack.exceptionCheck();
                    return ((SdoPrimitive) value).getType();
                }
                else if (value instanceof IStructuredData) {
                    lastErrorStack.exceptionCheck();
                    return ((IStructuredData) value).isLocalArray() ? "Array" : "Object";
                }
            }
            else if (code == ESSOError.PATH_NOT_FOUND) {
                lastErrorStack.exceptionCheck();
                // A missing path reports "Not Found" without recording an error.
                return "Not Found";
            }
            setLastError(code, path);
        } catch (PropertyNotFoundException pNFE) {
            setLastError(pNFE.getError(), path);
        }
        lastErrorStack.exceptionCheck();
        return "Not Found";
    }

    /**
     * This method returns the String value of element identified by path in the SDO.
     * @param path The path to the element to be retrieved
     * @return String The string value of the element
     */
    @Override
    public String getString(String path) throws SDOException  {
        logObjectReport("getString",new String[]{path});
        return this.getString(path, false);
    }

    /**
     * This method returns the String value of element identified by path decoded from Base64.
     * @param path The path to the element to be retrieved
     * @return String The Base64 decoded string value of the element
     */
    @Override
    public String getBinaryString(String path) throws SDOException {
        logObjectReport("getBinaryString",new String[]{path});
        return this.getString(path, true);

    }

    /**
     * Private method for getting strings which determines chunking and does Base64 decoding when needed.
     * @param path	The path to an element in the SDO
     * @param encoded Binary encoding has been requested
     * @return A string which takes the path restrictions into account (chunking and binary encoding)
     */
    private String getString(String path, boolean encoded)  throws SDOException {
        int chunkIndex = getChunkIndex(path);
        String newPath = path;
        if (chunkIndex != -1) {
            // The "(n)" suffix is stripped before the path lookup. This relies on getChunkIndex
            // having found the '(' at this same last position.
            int index = path.lastIndexOf('(');
            newPath = path.substring(0, index);
        }
        // The root honours the chunk index like any other path. Its JSON must still be 2000 chars or
        // less, or the root path carries the "(n)" suffix when chunks are wanted.
        if (newPath.length() == 0 || newPath.equals("/")) {
            lastErrorStack.exceptionCheck();
            String jsonString = sdoJson.toJSONString(this);
            // The Base64 decode is applied before chunking, so chunk boundaries count decoded
            // characters.
            if (encoded) jsonString = new Base64Decoder(jsonString).processString();
            return chunkedString(jsonString, chunkIndex, path);
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, newPath, false);
            PathElement element = sdoPaths.getLastPathElement(newPath);
            ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);	// Includes check in map
            if (code == ESSOError.NO_ERROR) {
                Object value = object.get(element.getName());
                if (value instanceof SdoPrimitive) {
                    lastErrorStack.exceptionCheck();
                    String stringValue = ((SdoPrimitive) value).getStringValue();
                    if (encoded) stringValue = new Base64Decoder(stringValue).processString();
                    return chunkedString(stringValue, chunkIndex, path);
                }
                else if (value instanceof IStructuredData) {
                    lastErrorStack.exceptionCheck();
                    String stringValue = sdoJson.toJSONString((IStructuredData) value);
                    if (encoded) stringValue = new Base64Decoder(stringValue).processString();
                    return chunkedString(stringValue, chunkIndex, path);
                }
            }
            else setLastError(code, path);
        } catch (PropertyNotFoundException pNFE) {
            setLastError(pNFE.getError(), path);
        }
        lastErrorStack.exceptionCheck();
        return "";
    }

    /**
     * This method returns the double value of element identified by path in the SDO.
     * @param path The path to the element to be retrieved
     * @return double The double value of the element
     */
    @Override
    public double getNumber(String path) throws SDOException {
        logObjectReport("getNumber",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, path);
            lastErrorStack.exceptionCheck();
            return 0;
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            lastErrorStack.exceptionCheck();
            // Errors surface as PropertyNotFoundException, not as an error code. The error check
            // above therefore only reports earlier errors.
            return object.getLocalNumber(element.isArrayElement(), element.getName());	// Throws PropertyNotFound exception on error instead of setting error code
        } catch (Exception e) {
            // Only PropertyNotFoundException is recorded. Other exceptions fall through to the 0
            // result without a recorded error.
            if (e instanceof PropertyNotFoundException) setLastError(((PropertyNotFoundException) e).getError(), path);
        }
        lastErrorStack.exceptionCheck();
        return 0;
    }

    /**
     * This method returns the IStructuredData object at path.
     * @param path The path to the element to be retrieved
     * @return IStructuredData The object at the path or an empty object on error
     */
    @Override
    public IStructuredData getObject(String path) throws SDOException {
        logObjectReport("getObject",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            // The root returns this object itself, not a copy.
            return this;
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            lastErrorStack.exceptionCheck();
            return object.getLocalObject(element.isArrayElement(), element.getName());  // Throws PropertyNotFound exception on error instead of setting error code
        } catch (Exception e) {
            if (e instanceof PropertyNotFoundException) setLastError(((PropertyNotFoundException) e).getError(), path);
        }
        lastErrorStack.exceptionCheck();
        // A failed lookup returns a fresh empty object, not null. It is unlinked from this tree
        // and its error stack.
        return new StructuredDataObject();
    }
    
    /**
     * This method returns a string formatted in JSON format of the element at path within this SDO.
     * @param path The path to the element in this SDO which is needed as a JSON String
     * @return JSON String for the element at path
     */
    @Override
    public String getJSON(String path) throws SDOException {
        logObjectReport("getJSON",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            lastErrorStack.exceptionCheck();
            return sdoJson.toJSONString(this);
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);	// Includes check in map
            if (code == ESSOError.NO_ERROR) {
                Object value = object.get(element.getName());
                if (value instanceof SdoPrimitive) {
                    lastErrorStack.exceptionCheck();
                    return sdoJson.getStringAsJSON(((SdoPrimitive) value).getStringValue());
                }
                else if (value instanceof IStructuredData) {
                    lastErrorStack.exceptionCheck();
                    return sdoJson.toJSONString((IStructuredData) value);
                }
            }
            else setLastError(code, path);
        } catch (PropertyNotFoundException pNFE) {
            setLastError(pNFE.getError(), path);
        }
        lastErrorStack.exceptionCheck();
        return "";
    }

    /**
     * This method removes the property at path from the object.
     * @param path The path to the property to be removed from the data object
     */
    @Override
    public void delete(String path) throws SDOException {
        logObjectChange("ChangeData", "delete", new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            // The root cannot be deleted. Use clear for that.
            setLastError(ESSOError.PATH_ILLEGAL, path);
            lastErrorStack.exceptionCheck();
            logObjectDebug();
            return;
        }
        try {
            // The size is adjusted before the property is removed, while its content can still be
            // measured.
            sdoSizing.manageSizeForDelete(this,path);
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            if (object.deleteLocal(element.isArrayElement(), element.getName())) sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
        } catch (PropertyNotFoundException pNFE) {
            setLastError(pNFE.getError(), path);
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method returns true if the property at path is an array. If path is the root or empty String
     * then this property is considered.
     * @param path The path to the property whose array status is required
     * @return boolean The array status of the property at path
     */
    @Override
    public boolean isArray(String path)  throws SDOException {
        logObjectReport("isArray",new String[]{path});
        if (path.length() == 0 || path.equals("/")) return this.isArray;
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            IStructuredData property = object.getLocalObject(element.isArrayElement(), element.getName());  // Throws exception on error instead of setting error code
            lastErrorStack.exceptionCheck();
            return property.isLocalArray();
        } catch (Exception e) {
            if (e instanceof PropertyNotFoundException) setLastError(((PropertyNotFoundException) e).getError(), path);
        }
        lastErrorStack.exceptionCheck();
        return false;
    }

    /**
     * This method sets the isArray property of the object to true or false.
     * @param path The path to the property to be set
     * @param isArray	true for array status, false for an object
     */
    @Override
    public void setIsArray(String path,boolean isArray) throws SDOException {
        logObjectChange("ChangeData","setIsArray",new String[] {path,""+isArray});
        if (path.length() == 0 || path.equals("/")) {
            // At the root the stored size is adjusted by the key-length change and not
            // re-measured.
            this.updateFromSizeChange(this.convertToFromArray(isArray));
        } else {
            try {
                IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
                PathElement element = sdoPaths.getLastPathElement(path);
                IStructuredData property = object.getLocalObject(element.isArrayElement(), element.getName());  // Throws exception on error instead of setting error code
                // The child records its own size change, which the path size update then uses.
                property.setSizeChange(property.convertToFromArray(isArray));
                sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
            } catch (Exception e) {
                if (e instanceof PropertyNotFoundException) setLastError(((PropertyNotFoundException) e).getError(), path);
            }
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
        return;
    }

    /**
     * This method returns the count of properties at path or, if path is the root or empty String
     * then this property is considered.
     * @param path The path to the property whose count is required
     * @return int The count of properties at path or 0 if the property does not exist
     */
    @Override
    public int getCount(String path)  throws SDOException {
        return getCount(path, false);
    }

    /**
     * This method returns the count of the Base64 decoding of the property at path. Bascically the
     * length of the decoded string divided by the maximum chunk size (round up).
     * @param path The path to property whose binary encoded size is required
     * @return The length in chunks of the Base64 decoded string of the property at path
     * @throws SDOException If an error is raised that is not excluded
     */
    @Override
    public int getBinaryCount(String path) throws SDOException {
        return getCount(path, true);
    }

    /**
     * This method returns the count of the properties at path if the property at path is an
     * object or array property. For a primitive the count is the number of chunks of its string value.
     * @param path The path to the property whose count is required
     * @return	int count of the elements or chunks at path, 0 if path is non-existent element
     */
    private int getCount(String path, boolean encoded) throws SDOException {
        logObjectReport("getCount",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            // Under name mapping the root count uses the mapped names, which can be fewer than the
            // map entries when names are unmappable. Arrays skip mapping, so the raw size is used.
            if (!this.isArray && this.isNameMapping) {        // Not required for arrays so skip overhead of mapping
                String[] names = this.names(false);
                return names.length;
            }
            return this.map.size();
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);	// Includes check in map
            if (code == ESSOError.NO_ERROR) {
                Object value = object.get(element.getName());
                if (value instanceof SdoPrimitive) {
                    int length;
                    if (encoded) {
                        // For the binary count, the chunk count is based on the decoded length, in
                        // line with getBinaryString chunking.
                        String decodedString = new Base64Decoder(((SdoPrimitive) value).getStringValue()).processString();
                        length = decodedString.length();
                    } else
                        length = ((SdoPrimitive) value).getStringValue().length();
                    // The count is the number of 2000-char chunks, rounded up. 4500 chars gives 2
                    // plus 1 for the 500-char remainder, so 3. 4000 chars gives exactly 2, and an
                    // empty string gives 0.
                    int count = length / 2000;
                    if (length % 2000 > 0) count++;
                    lastErrorStack.exceptionCheck();
                    return count;
                }
                else if (value instanceof IStructuredData) {
                    lastErrorStack.exceptionCheck();
                    // The count for a nested object is its own root count, so it is one level only
                    // and does not recurse.
                    return ((IStructuredData) value).getCount("");	// Non-recursive here and call fro inner object values
                }
            }
            else if (code == ESSOError.PATH_NOT_FOUND) {
                // A missing path counts as 0 and is recorded as PROPERTY_NOT_FOUND.
                setLastError(ESSOError.PROPERTY_NOT_FOUND,path);
                lastErrorStack.exceptionCheck();
                return 0;
            }
            setLastError(code, path);
        } catch (PropertyNotFoundException pNFE) {
            setLastError(pNFE.getError(), path);
        }
        lastErrorStack.exceptionCheck();
        return 0;
    }

    /**
     * This method returns the names of properties of the object found at path as an array object
     * containing the property names.
     * @param path The path to property whose sub-property names are required
     * @return IStructuredData Array object with the property names
     */
    @Override
    public IStructuredData getNames(String path) throws SDOException {
        logObjectReport("getNames",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            lastErrorStack.exceptionCheck();
            return new StructuredDataObject(this.names(true));
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            IStructuredData property = object.getLocalObject(element.isArrayElement(), element.getName());  // Throws exception on error instead of setting error code
            return property.getNames("");
        } catch (Exception e) {
            if (e instanceof PropertyNotFoundException) setLastError(((PropertyNotFoundException) e).getError(), path);
        }
        lastErrorStack.exceptionCheck();
        // A failed lookup returns an empty array object.
        return new StructuredDataObject(true);
    }
    
    /**
     * This method stores the in memory data in this object to a permanent storage location
     * as a Unicode JSON text file.
     * @param filepath The filepath to the location to store the data, any existing file with be over-written
     */
    @Override
    public void writeToFile(String filepath) throws SDOException {
        // The file is written as compact UTF-8 JSON. Any failure is recorded with the exception
        // message as its suffix.
        logObjectManage("writeToFile",new String[]{filepath});
        String result = writeToFile(new File(filepath), sdoJson.toJSONString(this,false));
        if (result.length() > 0) {
            setLastError(ESSOError.FILE_WRITE_ERROR, result);
        }
        lastErrorStack.exceptionCheck();
    }

    /**
     * This method stores the in memory data in this object to a permanent storage location as a Unicode
     * JSON file with indentation, white space and new lines in a more human readable format.
     * @param filepath The filepath to the location to store the data, any existing file with be over-written
     */
    @Override
    public void prettyWriteToFile(String filepath) throws SDOException {
        logObjectManage("prettyWriteToFile",new String[]{filepath});
        String result = writeToFile(new File(filepath), sdoJson.toJSONString(this,true));
        if (result.length() > 0) {
            setLastError(ESSOError.FILE_WRITE_ERROR, result);
        }
        lastErrorStack.exceptionCheck();
    }

    /**
     * This method populates the in memory data in this object from a permanent storage location
     * which has been written out previously in a Unicode text JSON file format.
     * @param filepath The filepath to the location to retrieve the data for this structured data object
     */
    @Override
    public void readFromFile(String filepath) throws SDOException {
        logObjectChange("ChangeData","readFromFile",new String[]{filepath});
        String result = readFromFile(new File(filepath));
        if (result.length() > 0) {
            setLastError(ESSOError.FILE_READ_ERROR, result);
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method loads the name map at filepath and turns name mapping on when it succeeds.
     * @param filepath The filepath (or resource reference) of the name map
     */
    @Override
    public void loadNameMap(String filepath) {
        logObjectChange("ChangeMapping","loadNameMap",new String[]{filepath});
        // A path starting with this prefix is a resource reference passed to the name map, so file
        // readability is not checked for it. Any other path must be a readable file.
        if (!filepath.startsWith("@$#P4NM#$&") && !Files.isReadable(new File(filepath).toPath())) {
            setLastError(ESSOError.FILE_READ_ERROR, "file "+filepath+" can not be read");
        }
        else {
            // The name map is given this object so that its logging goes through this object.
            nameMap.setSDO(this);   // For sdoLog is contained in this object
            // Mapping is only switched on when the map loads. A failed resource reference records
            // an error, while a failed file load leaves mapping off with no error here.
            if (nameMap.populateMap(filepath,true))
                isNameMapping = true;
            else if (filepath.startsWith("@$#P4NM#$&"))
                setLastError(ESSOError.FILE_READ_ERROR, "file "+filepath+" can not be resolved");
        }
    }

    /**
     * This method removes any name mapping in effect and sets isNameMapping status to false.
     */
    @Override
    public void clearNameMap() {
        logObjectChange("ChangeMapping","clearNameMap",new String[]{});
        this.nameMap.clear();
        this.isNameMapping = false;
    }

    /**
     * This method clears all cached name maps.
     */
    @Override
    public void clearNameMapCache() {
        logObjectChange("ChangeMapping","clearNameMapCache",new String[]{});
        NameMap.clearCache();
    }

    /**
     * This method retrns the mapped name for name. If the isNameMapping property is false then
     * the name is returned as is without error.
     */
    @Override
    public String getMappedName(String name) {
        logObjectReport("getMappedName",new String[]{name});
        if (this.isNameMapping)
            return nameMap.getName(name);
        else
            return name;
    }

    /**
     * This method clears the content of the element at path, or the whole object for the root.
     * @param path The path to the property which is to be cleared
     */
    @Override
    public void clear(String path) throws SDOException {
        logObjectChange("ChangeData","clear",new String[] {});
        if (path.length() == 0 || path.equals("/")) {
            this.clearLocal();
            lastErrorStack.exceptionCheck();
            logObjectDebug();
            return;
        }
        try {
            // The size is adjusted before clearing, while the old value is still there to measure.
            sdoSizing.manageSizeForClear(this,path);
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);	// Includes check in map
            if (code == ESSOError.NO_ERROR) {
                Object value = object.get(element.getName());
                if (value instanceof SdoPrimitive) {
                    ((SdoPrimitive) value).clearValue();
                }
                else if (value instanceof IStructuredData) {
                    ((IStructuredData) value).removeAll();
                }
                sdoSizing.updatePathSizes(sdoPaths.getCurrentPath());
                lastErrorStack.exceptionCheck();
                logObjectDebug();
                return;
            }
            if (code == ESSOError.PATH_NOT_FOUND) {
                setLastError(ESSOError.PROPERTY_NOT_FOUND, path);
                lastErrorStack.exceptionCheck();
                return;
            }
            else setLastError(code, path);
        } catch (PropertyNotFoundException pNFE) {
            this.setLastError(pNFE.getError(), path);
        }
        lastErrorStack.exceptionCheck();
        logObjectDebug();
    }

    /**
     * This method returns to the consuming code the last error number generated by the SDO in response
     * to a previous call.
     * @return int The error number
     */
    @Override
    public int lastError() {
        logObjectReport("lastError",new String[] {});
        return lastErrorStack.getLastErrorCode();
    }
  
    /**
     * This method provides the error message regarding the last error code generated by a las call
     * to the SDO. The text method returns the last error message the SDO generated. They are the same as
     * the Java exception message and are set whenever ever an error is generated (not only on last error).
     * @param errorNumber The error code which generated the message, this may have changed in between
     * 					  API calls so this number must be supplied.
     * @return String The error message for the error number requested
     */
    @Override
    public String lastErrorMsg(int errorNumber) {
        logObjectReport("lastErrorMsg",new String[]{""+errorNumber});
        return lastErrorStack.getLastErrorMessage(errorNumber);
    }

    /**
     * This method clears all details of the last error and it is up to the consuming code to call
     * this method whenever an exception is generated.
     */
    @Override
    public void clearLastError() {
        logObjectManage("clearLastError",new String[] {});
        lastErrorStack.clearLastError();
    }

    /**
     * This method sets the error exceptions to be errorCodes (specific errors) and errorGroupCodes
     * (ranges e.g. 800 to 899) to be excluded from being thrown should they occur. The format for
     * the error codes in a comma delimited list (e.g. 1005,8001,8432) and for the error group codes
     * a list of comma delimited ranges (e.g. 8000-8999,6000-6888,7000-7999).
     * @param errorCodes A comma delimited list of error codes to be excluded from being thrown
     * @param errorGroupCodes A comma delimited list of ranges of error codes to be excluded from being thrown
     */
    @Override
    public void setErrorExceptions(String errorCodes, String errorGroupCodes) {
        logObjectManage("setErrorExceptions",new String[]{errorCodes,errorGroupCodes});
        lastErrorStack.setErrorExceptions(errorCodes, errorGroupCodes);
    }

    /**
     * This method clears all error exceptions set previously.
     */
    @Override
    public void clearErrorExceptions() {
        logObjectManage("clearErrorExceptions",new String[]{});
        lastErrorStack.clearErrorExceptions();
    }

    /**
     * This method sets the filepath of the log to be used. No logging occurs unless this is set.
     * @param filepath the full path to the log file to use
     */
    @Override
    public void setLogFile(String filepath) throws SDOException {
        logObjectManage("setLogFile",new String[] {filepath});
        String result = sdoLog.setLogFile(filepath);
        if (result.length() > 0)
            setLastError(ESSOError.LOG_SETUP_ERROR,result);
        lastErrorStack.exceptionCheck();
    }

    @Override
    public void setActivityLogFile(String filepath, String activities, boolean clearLog) throws SDOException {
        // Every flag is reset first, so activities not listed in this call are switched off. The
        // flags are static and apply to all objects.
        logChangeActivity = false;
        logReportActivity = false;
        logManageActivity = false;
        logErrorActivity = false;
        logKernelActivity = false;
        logJavaActivity = false;
        logNameMapActivity = false;
        logDebugActivity = false;
        if (activities.contains("C")) logChangeActivity = true;
        if (activities.contains("R")) logReportActivity = true;
        if (activities.contains("M")) logManageActivity = true;
        if (activities.contains("E")) logErrorActivity = true;
        if (activities.contains("N")) logNameMapActivity = true;
        if (activities.contains("K")) logKernelActivity = true;
        if (activities.contains("J")) logJavaActivity = true;
        if (activities.contains("D")) logDebugActivity = true;
        // "A" turns on change, report and manage logging and forces error logging off, even when
        // "E" is also listed.
        if (activities.contains("A")) {	// Change, report and manage activities but not errors
            logChangeActivity = true;
            logReportActivity = true;
            logManageActivity = true;
            logErrorActivity = false;
        }
        if (clearLog) {
            File logfile = new File(filepath);
            if (logfile.exists()) logfile.delete();
            // The ".objdbg" companion file is only deleted when debug logging is selected in this
            // same call.
            if (logDebugActivity) {
                logfile = new File(filepath+".objdbg");
                if (logfile.exists()) logfile.delete();
            }
        }
        // One activity log is shared by all objects and created on first use. Its label keeps the
        // activity letters from that first call.
        if (activityLog == null) {
            activityLog = new SdoLog("Activity log: "+activities);
        }
        String result = activityLog.setLogFile(filepath);
        if (result.length() > 0)
            setLastError(ESSOError.LOG_SETUP_ERROR,result);
        lastErrorStack.exceptionCheck();
    }
    
    /**
     * This method records a message in the defined log file (if one exists) followed by the
     * JSON text of this SDO.
     * This method also has functionality for SDO actions (via this log method)
     * Supported actions are:
     * writeToFile,filepath
     * prettyWriteToFile,filepath
     * readFromFile,filepath
     * loadNameMap,filepath
     * clearNameMap,any
     * setActivityLogFile,filepath,activities,clearLog
     * debug,object or debug,message
     * @param prefix
    */
    @Override
    public void log(String prefix) throws SDOException {
        // A prefix with a comma is read as an action name with arguments. A prefix with no comma
        // is always written as a message followed by this object's JSON.
        String[] elements = prefix.split(",");
        if (elements.length > 1) {
            switch (elements[0]) {
                case "writeToFile":
                    this.writeToFile(elements[1]);
                    return;
                case "prettyWriteToFile":
                    this.prettyWriteToFile(elements[1]);
                    return;
                case "readFromFile":
                    this.readFromFile(elements[1]);
                    return;
                case "loadNameMap":
                    this.loadNameMap(elements[1]);
                    return;
                case "clearNameMap":
                    this.clearNameMap();
                    return;
                case "setActivityLogFile":
                    // setActivityLogFile needs three arguments after the name: filepath,
                    // activities and clearLog.
                    this.setActivityLogFile(elements[1], elements[2], Boolean.parseBoolean(elements[3]));
                    return;
                case "debug":
                    StringBuffer sb = new StringBuffer();
                    for (int j=0; j<elements.length; j++) sb.append(elements[j]);
                    // "debug,object" also writes the object's JSON to the debug log. Any other
                    // debug text is logged as a message only.
                    if (elements[1].equals("object")) {
                        logObjectChange("LogData","log",new String[] {elements[0],sb.toString()});
                        logObjectDebug();
                    } else {
                        logObjectChange("LogMessage","log",new String[] {elements[0],sb.toString()});
                    }
                    return;
                default:
                    if (!(sdoLog.logMsg(prefix + this.toString())))
                        setLastError(ESSOError.LOG_WRITE_ERROR, sdoLog.getLastErrorMsg());
                    break;
            }
        } else {
            if (!sdoLog.logMsg(prefix + this.toString()))
                setLastError(ESSOError.LOG_WRITE_ERROR, sdoLog.getLastErrorMsg());
        }
        lastErrorStack.exceptionCheck();
    }

    /**
     * This method returns the size in bytes of the JSON text of the property at path, or of
     * the whole SDO for the root, in which case the stored size is also updated.
     * @return int The size of the SDO in bytes
     */
    @Override
    public int sizeInBytes(String path) {
        logObjectReport("sizeInBytes",new String[]{path});
        if (path.length() == 0 || path.equals("/")) {
            try {
                // Measuring the root also refreshes the stored size.
                int size = sdoSizing.updateSizeInBytes(this);
                logObjectReport("sizeInBytes result",new String[]{path,""+size});
                return size;
            } catch (SDOException pc) {
                setLastError(ESSOError.PROPERTY_SIZE_ERROR, path);
                return 0;
            }
        }
        try {
            IStructuredData object = sdoPaths.getObjectFromPathForGet(this, path, false);
            PathElement element = sdoPaths.getLastPathElement(path);
            ESSOError code = sdoPaths.isPathElementInObject(element.isArrayElement(), element.getName(), object);	// Includes check in map
            if (code == ESSOError.NO_ERROR) {
                Object value = object.get(element.getName());
                if (value instanceof SdoPrimitive) {
                    // A primitive's size is the UTF-8 byte length of its JSON form, including
                    // quotes and escapes.
                    return sdoJson.getStringAsJSON(((SdoPrimitive) value).getStringValue()).getBytes(StandardCharsets.UTF_8).length;
                }
                else if (value instanceof IStructuredData) {
                    // A nested object reports its own size, which also refreshes its stored size.
                    return ((IStructuredData) value).sizeInBytes("");
                }
            }
            else if (code == ESSOError.PATH_NOT_FOUND) setLastError(ESSOError.PROPERTY_NOT_FOUND, path);
            setLastError(code,path);
        } catch (PropertyNotFoundException pNFE) {
            setLastError(pNFE.getError(),path);            
        }
        return 0;
    }

    /**
     * This simple getter fetches the value of the maxSize property which contains the maximum permitted size (bytes)
     * for the object.
     * @return int The maxSizeInBytes property
     */
    @Override
    public int getMaxSizeInBytes() {
        logObjectKernel("getMaxSizeInBytes",new String[] {});
        return sdoSizing.getMaxSizeInBytes();
    }

    /**
     * This simple setter defines the maximum permitted size (bytes) for the object.
     * @param maxSizeInBytes
     */
    @Override
    public void setMaxSizeInBytes(int maxSizeInBytes) {
        logObjectKernel("setMaxSizeInBytes",new String[]{""+maxSizeInBytes});
        sdoSizing.setMaxSizeInBytes(maxSizeInBytes);
    }

    /**
     * This overrides toString() to give back standard JSON text for this object.
     * @return String containing the JSON text for this object or an empty string on error
     */
    @Override
    public String toString() {
        logObjectKernel("toString",new String[]{});
        try {
            // Serialisation errors give an empty string, so toString never throws.
            return sdoJson.toJSONString(this);
        } catch (SDOException sdoe) {
            return "";
        }
    }

    /**
     * This loads a string (presumed JSON) into the object.
     * @param jsonString The JSON string to be loaded into the object
     */
    @Override
    public void fromString(String jsonString) {
        logObjectKernel("fromString",new String[]{jsonString});
        try {
            this.map.clear();
            sdoJson.populateFromJSON(this,jsonString);
            // The stored size is taken from the input text length, not re-measured. Parse and size
            // errors are swallowed, which can leave the object empty or partly filled.
            sdoSizing.setSizeInBytes(jsonString.getBytes(StandardCharsets.UTF_8).length);
        } catch (ParseException | SDOException pe) {}
    }

    /**
     * This method returns a sorted array of the names (Strings) of all the properties in this object.
     * Array indexes are sorted numerically.
     * @param doMapNames determines if names are to be mapped (true) through the name map when name
     *                   mapping is on, unmappable names are then left out
     * @return An array containing all of the property names
     */
    @Override
    public String[] names(boolean doMapNames) {
        logObjectJava("names",new String[]{""+doMapNames});
        Set<String> keys = this.map.keySet();
        Object[] keyNames = keys.toArray();
        String names[] = new String[this.map.size()];
        if (this.isArray) {
            List<Integer> indexes = new ArrayList<>();
            for (int j=0; j<keyNames.length; j++) {
                // Array keys must be decimal integer strings. Integer.decode would throw
                // NumberFormatException on any other key, so array maps must only ever hold index
                // keys.
                Integer index = Integer.decode((String) keyNames[j]);
                indexes.add(index);
            }
            // Indexes are sorted numerically, not as strings, so "10" comes after "9".
            Collections.sort(indexes);
            for (int j=0; j<indexes.size(); j++) {
                names[j] = indexes.get(j).toString();
            }
        } else {
            List<String> listNames = new ArrayList<>();
            for (int j = 0; j < keyNames.length; j++) {
                String name = ((String) keyNames[j]);
                // With mapping requested and on, a name that maps to an empty string is left out.
                // The result can then be shorter than the map, which is why the array is sized
                // again below.
                if (!doMapNames || !this.isNameMapping || !((name=nameMap.getName(name,"(names)")).length() == 0))
                    listNames.add(name);
            }
            Collections.sort(listNames);
            names = new String[listNames.size()];
            for (int j=0; j<listNames.size(); j++) {
                names[j] = listNames.get(j);
            }
        }
         return names;
    }

    /**
     * This method returns the isArray property that indicates whether this SDO is an array (true) or
     * an object.
     * @return boolean isArray status
     */
    @Override
    public boolean isLocalArray() {
        return this.isArray;
    }

    /**
     * This method returns the isNameMapping property that indicates whether this SDO will use
     * mapped names to access properties.
     * @return boolean isNameMapping status
     */
    @Override
    public boolean getIsNameMapping() {
        return this.isNameMapping;
    }
    
    /**
     * This method allows (or disallows) mapped names to be used when getting values from this SDo.
     */
    @Override
    public void setIsNameMapping(boolean isNameMapping) {
        this.isNameMapping = isNameMapping;
    }

    /**
     * This method is called when a class which implements IStructured needs to get a value from its
     * underlying map. If the name of the property is a zero length string and the object is an array
     * then the last (highest) index is used. If isNameMapping is true and the SDO is not an array then
     * the name supplied is mapped using the name map first.
     * @param name
     * @return Object The property found in the map with the key name
     */
    @Override
    public Object get(String name) {
        logObjectJava("get",new String[] {name});
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            name = nameMap.getName(name,"(get)");
        }
        if (this.isArray && name.length() == 0) {
            // An empty name on an array means the highest existing index. The value is read,
            // tested or removed there.
            name = Integer.toString(this.getLastIndex());
        }
        return this.map.get(name);
    }

    /**
     * This method is called when a class which implements IStructured needs to set a value in its
     * underlying map. If the name of the property is a zero length string and the object is an array
     * then the value is added at the index after the last (highest) index.
     * If isNameMapping is true and the SDO is not an array then the name supplied is mapped using
     * the name map first; a name that can not be mapped is not stored.
     * @param name	String object parameter containing the key for the HashMap
     * @param value	Object parameter for the item that is to be stored (primitive or IStructured)
     */
    @Override
    public void put(String name, Object value) {
        logObjectJava("put",new String[]{name,value.toString()});
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            name = nameMap.getName(name,"(put)");
            // Under name mapping, a name with no mapping is silently dropped and nothing is
            // stored.
            if (name.length() == 0) return;
        }
        if (this.isArray && name.length() == 0) {
            // An empty name on an array appends at highest index + 1. For keys {"1","3"} the new
            // key is "4", not "3", because gaps are not filled.
            name = Integer.toString(this.getLastIndex() + 1);
        }
        this.map.put(name, value);
        if (value instanceof IStructuredData)
            ((IStructuredData) value).setLastErrorStack(this.lastErrorStack);
    }

    /**
     * This method returns true if the name name is in the map of properties in this object,
     * otherwise false.
     * @param name
     * @return boolean Name exists in the map if true
     */
    @Override
    public boolean containsKey(String name) {
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            name = nameMap.getName(name);
            if (name.length() == 0) return false;
        }
        if (this.isArray && name.length() == 0) {
            name = Integer.toString(this.getLastIndex());
        }
        return this.map.containsKey(name);
    }

    /**
     * This method is called when a class which implements IStructured needs to remove a value
     * from its underlying map or list (for arrays).
     * @param name String object parameter containing the key for the HashMap entry to be removed
     */
    @Override
    public void remove(String name) {
        logObjectJava("remove",new String[]{name});
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            name = nameMap.getName(name,"(remove)");
            if (name.length() == 0) return;
        }
        if (this.isArray && name.length() == 0) {
            name = Integer.toString(this.getLastIndex());
        }
        this.map.remove(name);
    }

    /**
     * This method clears out all of the properties from this data object.
     */
    @Override
    public void removeAll() {
        this.map.clear();
    }

    /**
     * This method sets the String value of the property at name within the hash map property map
     * in this object.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to set the String value of
     * @param value The String value to set
     * @return boolean True if it is possible to store the value without data type errors
     */
    @Override
    public boolean setLocalString(boolean isArrayElement, String name, String value) {
        logObjectJava("setLocalString",new String[]{name,value});
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            // An empty name on an array is an append, so there is no old value to check for a type
            // clash.
            if (isArray && name.length() == 0) {   // An empty name on an array appends, so there is no type conflict
            } else {
                Object oldValue = this.get(name);
                // A String may only replace a String or Null primitive, or be created new.
                // Replacing a Number, Boolean or a nested object is a type change error.
                if (oldValue instanceof SdoPrimitive) {	// null counts so no change to above or below
                    switch (((SdoPrimitive) oldValue).getType()) {
                        case "Number":
                        case "Boolean":
                            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                            return false;
                    }
                }
                else if (oldValue instanceof IStructuredData) {
                    setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                    return false;
                }
            }
        }
        else if (code != ESSOError.PATH_NOT_FOUND) {
            setLastError(code, name);
            return false;
        }
        this.put(name,new SdoPrimitive(value));
        return true;
    }

    /**
     * This method sets returns the double value of the property at name within the hash map property
     * map in this SDO. If the property does not exist it causes an error and throws an exception
     * for the exception to be trapped by the calling service.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to get the String value of
     * @return The double value of the named property
     * @throws PropertyNotFoundException Thrown if the property is not found or the property value is
     * incorrect (not a double)
     */
    @Override
    public double getLocalNumber(boolean isArrayElement, String name) throws PropertyNotFoundException {
        logObjectJava("getLocalNumber",new String[]{name});
        String mappedName;
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            mappedName = nameMap.getName(name,"(getLocalNumber)");
            if (mappedName.length() == 0) throw new PropertyNotFoundException("",ESSOError.PROPERTY_NOT_FOUND);
        }
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            Object object = this.get(name);
            if (object instanceof SdoPrimitive) {
                return ((SdoPrimitive) object).getNumberValueAsDouble();
            } else
                throw new PropertyNotFoundException("",ESSOError.PROPERTY_VALUE_INVALID);
        } else if (code == ESSOError.PATH_NOT_FOUND)
            throw new PropertyNotFoundException("",ESSOError.PROPERTY_NOT_FOUND);
        else
            throw new PropertyNotFoundException("",code);
    }

    /**
     * This method sets the number value of the property at name within the hash map property
     * map in this object.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to get the String value of
     * @param value The BigDecimal value to set
     * @return boolean True if it is possible to store the value without data type errors
     */
    @Override
    public boolean setLocalNumber(boolean isArrayElement, String name, BigDecimal value) {
        logObjectJava("setLocalNumber",new String[]{name,""+value});
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            if (isArray && name.length() == 0) {
            } else {
                Object oldValue = this.get(name);
                // A Number may only replace a Number or Boolean primitive, or be created new.
                // Replacing a String, a Null or a nested object is refused.
                if (oldValue instanceof SdoPrimitive) {	// null counts so no change to above or below
                    switch (((SdoPrimitive) oldValue).getType()) {
                        case "String":
                        case "Null":
                            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                            return false;
                    }
                }
                else if (oldValue instanceof IStructuredData) {
                    setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                    return false;
                }
            }
        }
        else if (code != ESSOError.PATH_NOT_FOUND) {
            setLastError(code, name);
            return false;
        }
        this.put(name,new SdoPrimitive(value));
        return true;
    }

    /**
     * This method sets returns the boolean value of the property at name within the hash map property
     * map in this object. If the property does not exist it causes an error and throws an exception
     * for the exception to be trapped by the calling service.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to get the String value of
     * @return boolean The boolean value of the named property
     * @throws PropertyNotFoundException Thrown if the property is not found or the property value is
     * incorrect (not a primitive)
     */
    public boolean getLocalBoolean(boolean isArrayElement, String name) throws PropertyNotFoundException {
        logObjectJava("getLocalBoolean",new String[]{name});
        String mappedName;
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            mappedName = nameMap.getName(name,"(getLocalBoolean)");
            if (mappedName.length() == 0) throw new PropertyNotFoundException("",ESSOError.PROPERTY_NOT_FOUND);
        }
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            Object object = this.get(name);
            if (object instanceof SdoPrimitive) {
                return ((SdoPrimitive) object).getBooleanValue();
            } else throw new PropertyNotFoundException("",ESSOError.PROPERTY_VALUE_INVALID);
        } else if (code == ESSOError.PATH_NOT_FOUND)
            throw new PropertyNotFoundException("", ESSOError.PROPERTY_NOT_FOUND);
        else
            throw new PropertyNotFoundException("", code);
    }

    /**
     * This method sets the boolean value of the property at name within the hash map property
     * map in this object.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to get the String value of
     * @param value The boolean value to set
     * @return boolean True if it is possible to store the value without data type errors
     */
    @Override
    public boolean setLocalBoolean(boolean isArrayElement, String name, boolean value) {
        logObjectJava("setLocalBoolean",new String[]{name,""+value});
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            if (isArray && name.length() == 0) {
            } else {
                Object oldValue = this.get(name);
                // A Boolean follows the same rule as a Number: it can overwrite a Number or
                // Boolean but not a String, a Null or a nested object.
                if (oldValue instanceof SdoPrimitive) {	// null counts so no change to above or below
                    switch (((SdoPrimitive) oldValue).getType()) {
                        case "String":
                        case "Null":
                            setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                            return false;
                    }
                }
                else if (oldValue instanceof IStructuredData) {
                    setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                    return false;
                }
            }
        }
        else if (code != ESSOError.PATH_NOT_FOUND) {
            setLastError(code, name);
            return false;
        }
        this.put(name,new SdoPrimitive(value));
        return true;
    }

    /**
     * This method sets returns the null value of the property at name within the hash map property
     * map in this object. If the property does not exist it causes an error and throws an exception
     * for the exception to be trapped by the calling service.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to get the String value of
     * @throws PropertyNotFoundException Thrown if the property is not found or the property value is
     * incorrect (not a null)
     */
    public void getLocalNull(boolean isArrayElement, String name) throws PropertyNotFoundException {
        logObjectJava("getLocalNull",new String[]{name});
        String mappedName;
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            mappedName = nameMap.getName(name,"(getLocalNull)");
            if (mappedName.length() == 0) throw new PropertyNotFoundException("",ESSOError.PROPERTY_NOT_FOUND);
        }
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            Object object = this.get(name);
            if (object instanceof SdoPrimitive) {
                return;
            } else throw new PropertyNotFoundException("",ESSOError.PROPERTY_VALUE_INVALID);
        } else
            if (code == ESSOError.PATH_NOT_FOUND)
                throw new PropertyNotFoundException("", ESSOError.PROPERTY_NOT_FOUND);
            else
                throw new PropertyNotFoundException("", code);
    }

    /**
     * This method sets the null value of the property at name within the hash map property
     * map in this object.
     * @param name The name of the property to get the String value of
     * @return boolean True if it is possible to store the value without data type errors
     */
    @Override
    public boolean setLocalNull(boolean isArrayElement, String name) {
        logObjectJava("setLocalNull",new String[]{name,"null"});
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            if (this.isArray && name.length() == 0) {
            } else {
                Object oldValue = this.get(name);
                // A null may replace any primitive type. Only a nested object blocks it.
                if (oldValue instanceof SdoPrimitive) {	// null counts so no change to above or below
                    switch (((SdoPrimitive) oldValue).getType()) {
                        case "String":
                        case "Number":
                        case "Boolean":
                        case "Null":
                        default:
                    }
                }
                else if (oldValue instanceof IStructuredData) {
                    setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                    return false;
                }
            }
        }
        else if (code != ESSOError.PATH_NOT_FOUND) {
            setLastError(code, name);
            return false;
        }
        this.put(name,new SdoPrimitive());
        return true;
    }

    /**
     * This method sets returns the object value of the property at name within the hash map property
     * map in this object. If the property does not exist it causes an error and throws an exception
     * for the exception to be trapped by the calling service.
     * @param isArrayElement	determines if the property is an array element or not
     * @param name				The name of the property to get the String value of
     * @return IStructuredData	The '.' object of the object property
     * @throws PropertyNotFoundException Thrown if the property is not found or the property value is
     * incorrect (not a object)
     */
    @Override
    public IStructuredData getLocalObject(boolean isArrayElement, String name) throws PropertyNotFoundException {
        logObjectJava("getLocalObject",new String[]{name});
        String mappedName;
        if (!this.isArray && this.isNameMapping && name.length() > 0) {
            mappedName = nameMap.getName(name,"(getLocalObject)");
            if (mappedName.length() == 0) throw new PropertyNotFoundException("",ESSOError.PROPERTY_NOT_FOUND);
        }
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            Object object = this.get(name);
            if (object instanceof IStructuredData) {
                return (IStructuredData) object;
            } else throw new PropertyNotFoundException("",ESSOError.PROPERTY_VALUE_INVALID);
        } else
            if (code == ESSOError.PATH_NOT_FOUND)
                throw new PropertyNotFoundException("", ESSOError.PROPERTY_NOT_FOUND);
            else
                throw new PropertyNotFoundException("", code);
    }

    /**
     * This method sets the object value of the property at name within the hash map property
     * map in this object (or the property is made an object of name).
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to set the String value of
     * @param object The object (.' object) to set
     * @return boolean True if it is possible to store the value without data type errors
     */
    @Override
    public boolean setLocalObject(boolean isArrayElement, String name, IStructuredData object) {
        logObjectJava("setLocalObject",new String[]{name,""+object.hashCode()});
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        if (code == ESSOError.NO_ERROR) {
            if (isArray && name.length() == 0) {
            } else {
                Object oldValue = this.get(name);
                // An object may replace an object but never a primitive.
                if (oldValue instanceof SdoPrimitive) {	// null counts so no change to above or below
                    setLastError(ESSOError.PROPERTY_TYPE_CHANGE, name);
                    return false;
                }
            }
        }
        else if (code != ESSOError.PATH_NOT_FOUND) {
            setLastError(code, name);
            return false;
        }
        this.put(name,object);
        return true;
    }

    /**
     * This method removes a property from the map in the object.
     * @param isArrayElement determines if the property is an array element or not
     * @param name The name of the property to get the String value of
     * @return boolean True if the method succeeded
     */
    @Override
    public boolean deleteLocal(boolean isArrayElement, String name) {
        logObjectJava("deleteLocal",new String[]{name});
        ESSOError code = sdoPaths.isPathElementInObject(isArrayElement, name, this);
        // Deleting needs the property to exist. A missing property records the lookup code rather
        // than passing silently.
        if (code != ESSOError.NO_ERROR) {
            setLastError(code,name);
            return false;
        }
        this.remove(name);
        return true;
    }

    /**
     * This method resets the map clearing all of the properties and resetting the size in bytes.
     */
    @Override
    public void clearLocal() {
        logObjectJava("clearLocal",new String[]{});
        this.map.clear();
        // An emptied object still has the nonzero size of empty JSON braces, not 0.
        this.sdoSizing.setSizeInBytes(SdoSizing.SIZE_FOR_EMPTY_OBJECT_OR_ARRAY);
        return;
    }

    /**
     * This method converts a RESTful object to an array or vice-versa. Converting an object to an array
     * renumbers its properties from 1 (one) in name order; converting an array to an object only
     * clears the array status.
     *
     * @param isArray  The type of object to be converted to
     * @return int The difference in size between the two data objects
     */
    @Override
    public int convertToFromArray(boolean isArray) {
        logObjectJava("convertToFromArray",new String[]{""+isArray});
        // Converting to the type already held is a no-op with no size change.
        if (this.isArray == isArray) return 0;		// No attempt to convert to same type

        // Going from array to object only clears the flag. The numeric keys "1","2",... stay as
        // property names, so the size is unchanged and 0 is returned.
        if (this.isArray) {
            this.isArray = false;
            return 0;
        }
        int namesSize = 0;
        int indexesSize = 0;
        String[] names = names(false);
        // The values are captured in sorted-name order before the map is cleared. Clearing first
        // would lose them.
        Vector<Object> values = new Vector<>();
        for (int j = 0; j < names.length; j++) {
            String name = names[j];
            values.add(this.map.get(name));
            namesSize = namesSize + name.length();
        }
        this.map.clear();
        for (int j = 0; j < names.length; j++) {
            // Array indexes start at 1, as IStructuredData requires. The names are renumbered in
            // sorted order, so {"b","a"} becomes {"1": a's value, "2": b's value}.
            String index = Integer.toString(j + 1);     // The start index for an array is 1 not 0=zero as per IStructuredData
            this.map.put(index, values.get(j));
            indexesSize = indexesSize + index.length();
        }
        this.isArray = true;
        // The return value is the change in key length only. Converting {"alpha","beta"} gives
        // indexes "1","2", so 2 - 9 = -7 bytes. Callers add this to the stored size instead of
        // re-serialising.
        return indexesSize - namesSize;
    }

    /**
     * This method records the error and its message suffix on the last error stack.
     * @param error The error to be recorded
     * @param messageSuffix	Text added to the error message
     */
    @Override public void setLastError(ESSOError error, String messageSuffix) {
        logObjectError("setLastError",new String[]{""+error.getCode(),error.getMessage(),messageSuffix});
        this.lastErrorStack.setLastError(error, messageSuffix);
    }

    /**
     * This simple getter retrieves the changed in size for the property or map object.
     * @return the sizeChange property
     */
    @Override
    public int getSizeChange() {
        return sizeChange;
    }

    /**
     * This simple setter sets the changed in size for the property or map object.
     * @param sizeChange the sizeChange to set
     */

    @Override
    public void setSizeChange(int sizeChange) {
        this.sizeChange = sizeChange;
    }

    /**
     * This method write the JSON text to the file specified in filepath. It returns the
     * message text of any error generated.
     * @param file The file object of the file being written to
     * @param json The JSON text to be written
     * @return String The message text of any exception generated or an empty string
     */
    protected String writeToFile(File file, String json) {
        String result = "";
        FileWriterWithEncoding writer = null;
        try {
            writer = new FileWriterWithEncoding(file, StandardCharsets.UTF_8);
            writer.write(json);
            writer.close();
        }
        catch (Exception e) {
            // The message of any exception is returned as the error text. An empty result means
            // success.
            result = e.getMessage();
        }
        finally {
            // The writer may be closed twice on success. The second close is allowed to fail
            // quietly.
            if (writer != null) try {
                writer.close();
            } catch (IOException ioe) {}
        }
        return result;
    }

    /**
     * This method adds, or replaces, JSON text to this object from the file specified in filepath.
     * It returns the message text of any error generated.
     * @param file The file object of the file being read from
     * @return String The message text of an exception generated or an empty string
     */
    protected String readFromFile(File file) throws SDOException {
        // Name mapping is turned off while reading, because file names are stored unmapped. The
        // earlier setting is restored on both the success path and the error path.
        boolean savedIsNameMapping = this.isNameMapping;
        this.isNameMapping = false;     // Names in the file are stored unmapped
        String result = "";
        String json = null;
        try {
            FileInputStream is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuffer buffer = new StringBuffer();
            // Chars are read in chunks and appended into the buffer until read reports no more
            // data.
            char[] chars = { 1024 };    // Buffer for write to SDO
            while (reader.read(chars) > 0) {
                buffer.append(chars);
            }
            reader.close();
            json = buffer.toString();
        } catch (Exception e) {
            this.isNameMapping = savedIsNameMapping;
            result = e.getMessage();
        }
        // The file content replaces the root through setFromJSON, so the same size limit applies
        // as for direct JSON input.
        if (json != null) this.setFromJSON("", json);
        this.isNameMapping = savedIsNameMapping;
        return result;
    }

    /**
     * This method adds a change in size to the stored sizeInBytes of the object without having
     * to create the JSON string of the entire SDO.
     * @param change	amount of bytes changed by a change process or zero if no change occurred
     */
    protected void updateFromSizeChange(int change) {
        this.sdoSizing.setSizeInBytes(this.sdoSizing.getSizeInBytes() + change);
    }

    /**
     * This method gets the sdoSizing property of this object.
     * @return	the sdoSizing property
     */
    protected SdoSizing getSdoSizing() {
        return this.sdoSizing;
    }

    /**
     * This method determines if there is a chunk request, a trailing "(n)", in path.
     * A chunk index of 0 is treated as 1.
     * @param path The path to property whose chunk request data is required
     * @return int -1 if path has no chunk request else the chunk index {1,2,3,...,n}
     */
    protected int getChunkIndex(String path) {
        int startIndex = path.lastIndexOf('(');
        int endIndex = path.lastIndexOf(')');
        // A chunk request is a trailing "(n)" that must be the very last character pair. "a(2)"
        // gives 2, while "a(2)b" or "a(x)" give -1 and the whole path is treated as a name.
        if (startIndex == -1 || endIndex == -1 || endIndex != (path.length() - 1))
            return -1;
        String index = path.substring(startIndex + 1,endIndex);
        try {
            int chunkIndex = Integer.parseInt(index);
            // Chunk 0 is treated as chunk 1, so "(0)" and "(1)" return the same slice. Negative
            // numbers pass through and give a negative start index in chunkedString.
            chunkIndex = (chunkIndex == 0 ? 1 : chunkIndex);
            return chunkIndex;
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    /**
     * This method returns the substring of the string picked from the value parameter. If the chunk request
     * is beyond the available chunk index scope then an error is set and an empty (zero length) String is
     * returned. If no chunking requested then the whole string is returned when it is not longer than a chunk.
     * @param value The string to be worked on
     * @param chunkIndex -1 for no chunking, else {1,2,3,...} the chunk of at most 2000 chars to return
     * @param path	     the path to the value, used in error messages
     * @return substring The substring of the string picked from the value parameter
     */
    protected String chunkedString(String value, int chunkIndex, String path) {
        if (chunkIndex == -1) {
            // Without a chunk index, only values of up to 2000 chars come back whole. Anything
            // longer sets PROPERTY_VALUE_TOO_LARGE and returns an empty string, so callers must
            // ask for chunks.
            if (value.length() <= 2000) return value;
            setLastError(ESSOError.PROPERTY_VALUE_TOO_LARGE, path);
            return "";
        }

        // Chunks are 1-based and 2000 chars wide: chunk 1 starts at 0, chunk 3 at 4000. A value of
        // 4500 chars has chunks 1 to 3, and chunk 4 would start at 6000, past the end, so it sets
        // PROPERTY_CHUNK_NOT_AVAILABLE.
        int startIndex = (chunkIndex - 1) * 2000;		// Chunk 1 gives start index of 0
        if (startIndex >= value.length()) {
            setLastError(ESSOError.PROPERTY_CHUNK_NOT_AVAILABLE, path);
            return "";
        }

        // The last chunk is clipped to the string end. For 4500 chars, chunk 3 covers 4000 to
        // 4500, so it holds 500 chars.
        int endIndex = startIndex + 2000 < value.length() ? startIndex + 2000 : value.length();
        return value.substring(startIndex, endIndex);

    }

    /** Returns the map of properties of this object.
     * @return		Reference to the whole the property HashMap
     */
    @Override
    public Map<String,Object> getMap() {
        return this.map;
    }

    /**
     * This method returns the last (highest) index in the property name collection
     * for this IStructuredData object. Property names that are not integers are
     * ignored and 0 is returned when there are none.
     *
     * @return int The highest index integer found in the property name collection.
     */
    protected int getLastIndex() {
        int index = 0;
        Iterator keys = this.map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                // Keys that are not integers are skipped. An empty map or a map with no numeric
                // keys yields 0, so the first append goes to index 1.
                int number = Integer.parseInt(key);
                if (number > index) index = number;
            }
            catch (NumberFormatException nfe) {
            }
        }
        return index;
    }

    /**
     * This simple setter sets the last error stack in this object so it can also store the error code as needed.
     * @param lastErrorStack
     */
    @Override
    public void setLastErrorStack(LastErrorStack lastErrorStack) {
        this.lastErrorStack = lastErrorStack;
    }
    
    protected void logObjectChange(String activity, String method, String[] parameters) {
        if (logChangeActivity) {
            // The timestamp is kept so a following object dump can be linked to this change.
            lastTimestamp = activityLog.getTimestamp();
            logObjectAction(lastTimestamp, activity, method, parameters);
        }
    }

    protected void logObjectReport(String method, String[] parameters) {
        if (logReportActivity) {
            logObjectAction(null, "Report", method, parameters);
        }
    }

    protected void logObjectManage(String method, String[] parameters) {
        if (logManageActivity) {
            logObjectAction(null, "Manage", method, parameters);
        }
    }

    protected void logObjectError(String method, String[] parameters) {
        if (logErrorActivity) {
            logObjectAction(null, "Error", method, parameters);
        }
    }

    protected void logObjectKernel(String method, String[] parameters) {
        if (logKernelActivity) {
            logObjectAction(null, "Kernel", method, parameters);
        }
    }

    protected void logObjectJava(String method, String[] parameters) {
        if (logJavaActivity) logObjectAction(null,"Java",method,parameters);

    }

    public void logObjectNameMap(String method, String[] parameters) {
        if (logNameMapActivity) logObjectAction(null,"NameMapping",method,parameters);

    }

    public void logObjectDebug() {
        // Object dumps need both debug and change logging, because they reuse the timestamp that
        // the last logged change set.
        if (logDebugActivity && logChangeActivity) {
            try {
                activityLog.logObjectDebugMsg(lastTimestamp+"~"+this.hashCode()+"~"+this.sdoJson.toJSONString(this));
            } catch (SDOException e) {
            }
        }
    }

    protected void logObjectAction(String timestamp, String action, String method, String[] parameters) {
        // While blocking is set, every log category is suppressed.
        if (blockLogActivity) return;
        StringBuffer params = new StringBuffer("~");
        for (int j=0; j<parameters.length; j++) {
            String separator = j > 0 ? "," : "";
            params.append(separator+"<"+parameters[j]+">");
        }
        // Categories other than change use a fresh timestamp. Change entries pass theirs in so the
        // debug dump can be matched to them.
        if (timestamp == null) timestamp = activityLog.getTimestamp();
        activityLog.logFormattedMsg(timestamp+"~"+action+"~"+this.hashCode()+"."+method+params.toString());
    }

}
