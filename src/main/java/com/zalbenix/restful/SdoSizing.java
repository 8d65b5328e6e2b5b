/*
 * Estimates how many UTF-8 bytes a structured data object takes as JSON text, and checks edits
 * against a configured byte limit. updateSizeInBytes rebuilds the total from scratch by adding
 * each member's size through the get...Size helpers. The isSizeOK... checks work out the byte
 * difference an edit would make, compare it with sizeInBytes against maxSizeInBytes, and on
 * approval record that difference on the parent object through setSizeChange. manageSizeForDelete
 * and manageSizeForClear record negative differences in the same way, and updatePathSizes then
 * passes the recorded changes up a stack of owning objects and resets them. While maxSizeInBytes
 * is 0, the isSizeOK and manageSize methods return at once and record nothing.
 */
package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.PropertyNotFoundException;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Stack;

public class SdoSizing {

    /**
     * Two-byte base for an object with no members: sizeInBytes starts from it, updateSizeInBytes
     * restarts from it, and manageSizeForClear subtracts it from a child's own size.
     */
    public static int SIZE_FOR_EMPTY_OBJECT_OR_ARRAY = 2;//{} []
    public static int SIZE_FOR_EMPTY_RESTFUL_OBJECT = 23;

    public static int SIZE_FOR_EMPTY_RESTFUL_REQUEST_OBJECT = 51;

    /**
     * Per-kind amounts that the get...Size helpers add to the encoded byte length. The ARRAY
     * values apply when the parent is a local array, where only the value is counted. The OBJECT
     * values apply otherwise, where the member name's bytes are counted as well.
     */
    public static int EXTRA_FOR_ARRAY_STRING = 2;
    public static int EXTRA_FOR_ARRAY_NUMBER = 0;
    public static int EXTRA_FOR_ARRAY_BOOLEAN = 0;
    public static int EXTRA_FOR_ARRAY_NULL = 0;
    public static int EXTRA_FOR_ARRAY_OBJECT = 0;
    public static int EXTRA_FOR_ARRAY_JSON = 0;
    public static int EXTRA_FOR_OBJECT_STRING = 5;
    public static int EXTRA_FOR_OBJECT_NUMBER = 3;
    public static int EXTRA_FOR_OBJECT_BOOLEAN = 3;
    public static int EXTRA_FOR_OBJECT_NULL = 3;
    public static int EXTRA_FOR_OBJECT_OBJECT = 3;
    public static int EXTRA_FOR_OBJECT_JSON = 3;

    private SdoPaths sdoPaths;
    private SdoJSON sdoJson;

    /**
     * Running total that checkSizeAllowed compares against the limit; only updateSizeInBytes and
     * setSizeInBytes change it, never the checks themselves.
     */
    protected int sizeInBytes = SIZE_FOR_EMPTY_OBJECT_OR_ARRAY;
    /**
     * Byte limit; 0 turns the isSizeOK and manageSize methods into no-ops that allow everything.
     */
    protected int maxSizeInBytes = 0;

    public SdoSizing() {
        this.sdoPaths = new SdoPaths();
        this.sdoJson = new SdoJSON();
    }

    public int getSizeInBytes() {
        return sizeInBytes;
    }

    public void setSizeInBytes(int sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    public int getMaxSizeInBytes() {
        return maxSizeInBytes;
    }

    public void setMaxSizeInBytes(int maxSizeInBytes) {
        this.maxSizeInBytes = maxSizeInBytes;
    }

    /**
     * Resets the total to 2 and then adds each member. Each helper adds a comma because sdo
     * already holds members, so one comma is taken off at the end. Example: two number members
     * whose encoded name plus value come to 2 and 3 bytes give 2 + (2+3+1) + (3+3+1) - 1 = 14. An
     * empty sdo stays at 2.
     */
    public int updateSizeInBytes(IStructuredData sdo) throws SDOException {

        this.sizeInBytes = SIZE_FOR_EMPTY_OBJECT_OR_ARRAY;
        Object obj;
        IStructuredData objValue;
        Map<String, Object> sdoMap = sdo.getMap();

        String[] names = sdo.names(false);

        for (int j = 0; j < names.length; j++) {
            String myName = names[j];

            obj = sdoMap.get(myName);
            // Primitives are dispatched on their type string; a type outside the four cases adds
            // nothing.
            if (obj instanceof SdoPrimitive) {

                SdoPrimitive sdp = (SdoPrimitive) obj;


                switch (sdp.getType()) {

                    case  "String" :
                        this.sizeInBytes += getStringSize(sdo, myName, sdp);
                        break;

                    case  "Number" :
                        this.sizeInBytes += getNumberSize(sdo, myName, sdp);
                        break;

                    case  "Boolean" :
                        this.sizeInBytes += getBooleanSize(sdo, myName, sdp);
                        break;

                    case  "Null" :
                        this.sizeInBytes += getNullSize(sdo, myName, sdp);
                        break;

                }

            } else if (obj instanceof IStructuredData) {

                // A nested object contributes its own sizeInBytes("") through getObjectSize, plus
                // its name and extra when sdo is not a local array.
                objValue = (IStructuredData) obj;
                this.sizeInBytes += getObjectSize(sdo, myName, objValue);

            }

        }

        //Strip off the trailing comma if we have any elements.
        if (names.length > 0)
            this.sizeInBytes--;

        return this.sizeInBytes;

    }


    /**
     * Returns false only when the limit is set and the change would push sizeInBytes past it; on
     * approval the byte difference is left on the parent through checkSizeAllowed, for
     * updatePathSizes to pass on.
     */
    public boolean isSizeOKForSetString (IStructuredData sdo, String path, String newData) throws SDOException {

        if (maxSizeInBytes == 0)
            return true;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            // The parent of the target member is resolved, since every size helper needs the
            // parent's count and array kind.
            IStructuredData object = sdoPaths.getObjectFromPathForSet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            // Computed before the existence check so both branches can use it; it already includes
            // a comma when the parent has any members.
            int newItemSize = getStringSize(object, pathElement, new SdoPrimitive(newData));

            // The error code decides whether this is a replacement (NO_ERROR) or a new member
            // (PATH_NOT_FOUND).
            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                Object obj = object.get(pathElement);

                if (obj instanceof SdoPrimitive) {

                    SdoPrimitive p1 = (SdoPrimitive)obj;

                    // Replacing a non-string primitive is allowed and records no change.
                    if (!p1.getType().equals("String")) {
                        return true;
                    }

                    int oldItemSize = getStringSize(object, pathElement, p1);
                    // Name, extra and comma appear in both sizes and cancel. Example: an old value
                    // of 3 bytes replaced by one of 5 gives +2, and a shorter value gives a
                    // negative difference.
                    int itemDiffSize = newItemSize - oldItemSize;

                    return checkSizeAllowed(itemDiffSize, object);

                } else if (obj instanceof IStructuredData) {
                    // Replacing a structured object with a string is allowed without recording a
                    // change.
                    return true;

                } else {
                    return true;
                }

            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {

                // New member: the whole size counts. For an empty parent no comma is added;
                // otherwise one comma is.
                return checkSizeAllowed(newItemSize, object);

            }

        } catch (PropertyNotFoundException pnfe) {
        }
        // Other error codes and a swallowed PropertyNotFoundException end here: the edit is
        // allowed and nothing is recorded.
        return true;

    }

    /**
     * Same flow as isSizeOKForSetString, but an existing string grows only by the appended text.
     */
    public boolean isSizeOKForAppendString (IStructuredData sdo, String path, String newData) throws SDOException {

        if (maxSizeInBytes == 0)
            return true;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            IStructuredData object = sdoPaths.getObjectFromPathForSet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                int newItemSize;
                Object obj = object.get(pathElement);

                if (obj instanceof SdoPrimitive) {

                    SdoPrimitive p1 = (SdoPrimitive)obj;

                    if (!p1.getType().equals("String")) {
                        return true;
                    }

                    //With append only the size of the appended text is added.
                    String newDataJSON = sdoJson.getStringAsJSON(newData);
                    // Only the encoded appended text counts, with no name, extra or comma, because
                    // the member and its separators already exist.
                    newItemSize = newDataJSON.getBytes(StandardCharsets.UTF_8).length;

                    return checkSizeAllowed(newItemSize, object);


                } else if (obj instanceof IStructuredData) {
                    return true;

                } else {
                    return true;
                }

            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {

                // Appending to a missing member is sized as a new full string member.
                int itemSize = getStringSize(object, pathElement, new SdoPrimitive(newData));
                return checkSizeAllowed(itemSize, object);

            }

        } catch (PropertyNotFoundException pnfe) {
        }
        return true;

    }

    /**
     * Same flow as isSizeOKForSetString, using getNumberSize for both the new and the old value.
     */
    public boolean isSizeOKForSetNumber (IStructuredData sdo, String path, double newData) throws SDOException {

        if (maxSizeInBytes == 0)
            return true;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            IStructuredData object = sdoPaths.getObjectFromPathForSet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            int newItemSize = getNumberSize(object, pathElement, new SdoPrimitive(newData));

            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                Object obj = object.get(pathElement);

                if (obj instanceof SdoPrimitive) {


                    SdoPrimitive p1 = (SdoPrimitive)obj;
                    // A non-number primitive at the target is allowed without recording a change.
                    if (!p1.getType().equals("Number")) {
                        return true;
                    }

                    int oldItemSize = getNumberSize(object, pathElement, p1);
                    int itemDiffSize = newItemSize - oldItemSize;

                    return checkSizeAllowed(itemDiffSize, object);

                } else if (obj instanceof IStructuredData) {

                    return true;

                } else {

                    return true;

                }

            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {

                return checkSizeAllowed(newItemSize,object);

            }
        } catch (PropertyNotFoundException pnfe) {
        }
        return true;

    }

    /**
     * Sizes a structured object by its own sizeInBytes(""). Replacing an existing object records
     * the difference; a new member records its full size.
     */
    public boolean isSizeOKForSetObject (IStructuredData sdo, String path, IStructuredData newDataObj) throws SDOException {

        if (maxSizeInBytes == 0)
            return true;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            IStructuredData object = sdoPaths.getObjectFromPathForSet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            int newItemSize = getObjectSize(object, pathElement, newDataObj);

            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                Object obj = object.get(pathElement);

                if (obj instanceof SdoPrimitive) {

                    // Replacing a primitive with an object is allowed without recording a change.
                    return true;

                }

                IStructuredData dataObj = (IStructuredData)obj;

                // The old size comes from the existing object's sizeInBytes plus the same name,
                // extra and comma terms, so those cancel in the difference.
                int oldItemSize = getObjectSize(object, pathElement, dataObj);
                int itemDiffSize = newItemSize - oldItemSize;

                return checkSizeAllowed(itemDiffSize, object);


            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {

                return checkSizeAllowed(newItemSize, object);

            }

        } catch (PropertyNotFoundException pnfe) {
        }
        return true;

    }

    /**
     * Like isSizeOKForSetObject, except that the new value is raw JSON text sized by its bytes,
     * while the old value is still sized as a structured object.
     */
    public boolean isSizeOKForSetFromJSON (IStructuredData sdo, String path, String newJSON) throws SDOException {

        if (maxSizeInBytes == 0)
            return true;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            IStructuredData object = sdoPaths.getObjectFromPathForSet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            // The text is measured as given, not parsed, so its whitespace counts toward the size.
            int newItemSize = getJSONSize(object, pathElement, newJSON);

            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                Object obj = object.get(pathElement);

                if (obj instanceof SdoPrimitive) {

                    return true;

                }

                IStructuredData dataObj = (IStructuredData)obj;

                int oldItemSize = getObjectSize(object, pathElement, dataObj);
                int itemDiffSize = newItemSize - oldItemSize;

                return checkSizeAllowed(itemDiffSize, object);

            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {

                return checkSizeAllowed(newItemSize, object);

            }

        } catch (PropertyNotFoundException pnfe) {
        }
        return true;

    }

    /**
     * Records the negative size of the member about to be removed; there is no limit check, since
     * a delete only shrinks the data.
     */
    public void manageSizeForDelete (IStructuredData sdo, String path) throws SDOException {

        if (maxSizeInBytes == 0)
            return;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            // Uses the get form of path resolution, because the member has to exist already.
            IStructuredData object = sdoPaths.getObjectFromPathForGet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                Object obj = object.get(pathElement);

                int currentItemSize = 0;

                if (obj instanceof SdoPrimitive) {

                    SdoPrimitive p1 = (SdoPrimitive)obj;


                    switch (p1.getType()) {

                        case  "String" :
                            currentItemSize = getStringSize(object, pathElement, p1);
                            break;

                        case  "Number" :
                            currentItemSize = getNumberSize(object, pathElement, p1);
                            break;

                        case  "Boolean" :
                            currentItemSize = getBooleanSize(object, pathElement, p1);
                            break;

                        case  "Null" :
                            currentItemSize = getNullSize(object, pathElement, p1);
                            break;

                    }

                } else if (obj instanceof IStructuredData) {

                    IStructuredData dataObj = (IStructuredData)obj;

                    currentItemSize = getObjectSize(object, pathElement, dataObj);

                }

                // The helpers add a comma whenever the parent has any members. When the deleted
                // member is the only one there is no comma to remove, so one byte is taken off.
                // Example: a lone number member sized at 7 records -6, while with three members it
                // records -7.
                if (object.getCount("") == 1)
                    currentItemSize--;

                // Stored as a negative change for updatePathSizes to pass up to the owners.
                object.setSizeChange(currentItemSize * -1);

            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {
                ; //nothing to do.
            }

        } catch (PropertyNotFoundException pnfe) {
        }


    }

    /**
     * Records the shrink from emptying a member's content while keeping the member, so the name,
     * extra and comma are not subtracted.
     */
    public void manageSizeForClear (IStructuredData sdo, String path) {

        if (maxSizeInBytes == 0)
            return;

        try {

            //When setting a value null can not be returned for the
            //last object as it could be an array.
            boolean all = true;

            IStructuredData object = sdoPaths.getObjectFromPathForGet(sdo, path, all);

            PathElement p = sdoPaths.getLastPathElement(path);
            String pathElement = p.getName();

            ESSOError errorCode = sdoPaths.isPathElementInObject(p.isArrayElement(), pathElement, object);

            if (errorCode == ESSOError.NO_ERROR) {

                Object obj = object.get(pathElement);

                int currentItemSize = 0;

                if (obj instanceof SdoPrimitive) {

                    SdoPrimitive p1 = (SdoPrimitive)obj;


                    switch (p1.getType()) {

                        case  "String" :
                            // For a string, the whole encoded value's byte length is subtracted.
                            currentItemSize = p1.getValueAsJSON().getBytes(StandardCharsets.UTF_8).length;
                            break;

                        case  "Number" :
                            // Number and boolean subtract their encoded length less the fixed
                            // amounts shown; a null leaves the change at 0.
                            currentItemSize = p1.getValueAsJSON().getBytes(StandardCharsets.UTF_8).length -1;
                            break;

                        case  "Boolean" :
                            currentItemSize = p1.getValueAsJSON().getBytes(StandardCharsets.UTF_8).length - 5;

                            break;

                        case  "Null" :

                            break;

                    }

                } else if (obj instanceof IStructuredData) {

                    IStructuredData dataObj = (IStructuredData)obj;

                    // A cleared object keeps its two-byte empty form, so only the bytes above that
                    // are subtracted.
                    currentItemSize = dataObj.sizeInBytes("") - SIZE_FOR_EMPTY_OBJECT_OR_ARRAY;

                }
                object.setSizeChange(currentItemSize * -1);

            } else if (errorCode == ESSOError.PATH_NOT_FOUND) {
                ; //nothing to do.
            }

        } catch (PropertyNotFoundException pnfe) {
        }


    }

    /**
     * Example: with a limit of 100 and sizeInBytes at 95, an item of 6 bytes gives 101 and is
     * refused, while 5 bytes gives exactly 100 and passes. An approved size is stored through
     * setSizeChange when object is non-null; sizeInBytes itself is left unchanged.
     */
    public boolean checkSizeAllowed(int newItemSize, IStructuredData object) {

        if (this.maxSizeInBytes > 0 && this.maxSizeInBytes < this.sizeInBytes + newItemSize)
            return false;

        if (object != null)
            object.setSizeChange(newItemSize);

        return true;

    }

    //We have changed an object this effects it size and it is possible that the owner objects need updating
    public void updatePathSizes(Stack<IStructuredData> stack) {

        // Walks from the top of the stack down, keeping a running sum. Example: for the stack
        // [root, child, grandchild] with only the grandchild holding +4, each of the three
        // receives 4. Every entry is then reset to 0, so a later call does not count it again.
        int sizeChange = 0;

        for (int j = stack.size() - 1; j >= 0; j--) {

            IStructuredData sdo = stack.get(j);

            sizeChange += sdo.getSizeChange();

            // Only StructuredDataObject instances are updated from the sum; other kinds just have
            // their change cleared.
            if (sdo instanceof StructuredDataObject)
                ((StructuredDataObject) sdo).updateFromSizeChange(sizeChange);

            sdo.setSizeChange(0);

        }

    }

    //The name is counted for objects but not for local arrays.
    public int getStringSize(IStructuredData sdo, String pathElement, SdoPrimitive p) throws SDOException {

        // The comma is counted whenever the parent already has a member. That covers a new member
        // placed after a sibling and, for an existing member, its own separator.
        int delimitingCommmaSize = sdo.getCount("") == 0 ? 0 : 1;
        String asJSON = p.getValueAsJSON();

        // Example in an object: an encoded name of 2 bytes and a value of 3 bytes, in a parent
        // with members, give 2 + 3 + 5 + 1 = 11; in a local array the same value gives 3 + 2 + 1 =
        // 6.
        if (sdo.isLocalArray())
            return (asJSON.getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_ARRAY_STRING + delimitingCommmaSize);
        else
            return (((sdoJson.getStringAsJSON(pathElement)) + asJSON).getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_OBJECT_STRING + delimitingCommmaSize);


    }

    /**
     * Same sizing as getStringSize, with the number extras; the value's JSON text is measured as
     * returned by getValueAsJSON.
     */
    public int getNumberSize(IStructuredData sdo, String pathElement, SdoPrimitive p) throws SDOException {

        int delimitingCommmaSize = sdo.getCount("") == 0 ? 0 : 1;
        String asJSON = p.getValueAsJSON();

        if (sdo.isLocalArray())
            return (asJSON.getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_ARRAY_NUMBER + delimitingCommmaSize);
        else
            return (((sdoJson.getStringAsJSON(pathElement)) + asJSON).getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_OBJECT_NUMBER + delimitingCommmaSize);

    }

    /**
     * Same sizing as getStringSize, with the boolean extras.
     */
    public int getBooleanSize(IStructuredData sdo, String pathElement, SdoPrimitive p) throws SDOException {

        int delimitingCommmaSize = sdo.getCount("") == 0 ? 0 : 1;
        String asJSON = p.getValueAsJSON();

        if (sdo.isLocalArray())
            return (asJSON.getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_ARRAY_BOOLEAN + delimitingCommmaSize);
        else
            return (((sdoJson.getStringAsJSON(pathElement)) + asJSON).getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_OBJECT_BOOLEAN + delimitingCommmaSize);

    }

    /**
     * Same sizing as getStringSize, with the null extras.
     */
    public int getNullSize(IStructuredData sdo, String pathElement, SdoPrimitive p) throws SDOException {

        int delimitingCommmaSize = sdo.getCount("") == 0 ? 0 : 1;
        String asJSON = p.getValueAsJSON();

        if (sdo.isLocalArray())
            return (asJSON.getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_ARRAY_NULL + delimitingCommmaSize);
        else
            return (((sdoJson.getStringAsJSON(pathElement)) + asJSON).getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_OBJECT_NULL + delimitingCommmaSize);

    }


    /**
     * The value's bytes come from the child's own sizeInBytes(""), so that total has to be current
     * for the result to be right.
     */
    public int getObjectSize(IStructuredData sdo, String pathElement, IStructuredData dataObj) throws SDOException {

        int delimitingCommmaSize = sdo.getCount("") == 0 ? 0 : 1;

        if (sdo.isLocalArray())
            return (dataObj.sizeInBytes("") + EXTRA_FOR_ARRAY_OBJECT + delimitingCommmaSize);
        else
            return ((sdoJson.getStringAsJSON(pathElement)).getBytes(StandardCharsets.UTF_8).length + dataObj.sizeInBytes("") + EXTRA_FOR_OBJECT_OBJECT + delimitingCommmaSize);

    }

    /**
     * Raw JSON is measured by its UTF-8 bytes as given; in an object the encoded name bytes and
     * the JSON extra are added.
     */
    public int getJSONSize(IStructuredData sdo, String pathElement, String newJSON) throws SDOException {

        int delimitingCommmaSize = sdo.getCount("") == 0 ? 0 : 1;

        if (sdo.isLocalArray())
            return (newJSON.getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_ARRAY_JSON + delimitingCommmaSize);
        else
            return ((sdoJson.getStringAsJSON(pathElement)).getBytes(StandardCharsets.UTF_8).length + newJSON.getBytes(StandardCharsets.UTF_8).length + EXTRA_FOR_OBJECT_JSON + delimitingCommmaSize);
    }

}
