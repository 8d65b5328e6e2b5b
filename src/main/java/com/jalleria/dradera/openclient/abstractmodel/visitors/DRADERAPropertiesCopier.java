/*
 * Copies property values from one DRADERAProperties object into another by acting as an
 * IClientKernelPropertiesVisitor. copy casts both arguments, stores them in the src and dest
 * fields, then passes this visitor to the accept method of every EClientKernelProperties constant
 * in declaration order. Each per-property callback reads src and dest from those fields and does
 * one of three things with its property object: replaces dest's with the result of src's
 * createCopy, points dest at src's own object, or calls setValue on dest's object. The callbacks
 * rely on copy having set both fields first, and one instance holds a single src/dest pair at a
 * time.
 */
package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.IClientKernelPropertiesVisitor;

/**
 * Besides the current pair it has no state. getPropertyVisitor returns this same instance, so
 * visiting through that visitor writes into whichever dest the last copy call stored.
 */
public class DRADERAPropertiesCopier implements IClientKernelPropertiesVisitor
{

    /**
     * The source of the current copy. Only copy assigns it, and the callbacks only read it. It
     * stays referenced after copy returns until the next copy replaces it.
     */
    private DRADERAProperties src;
    /**
     * The target of the current copy. Every assignment in the callbacks writes a field of dest and
     * never a field of src. So dest's fields are the only fields these callbacks reassign.
     */
    private DRADERAProperties dest;

    /**
     * Both arguments must really be DRADERAProperties. Any other implementation of IPROIVProperties
     * fails the cast with ClassCastException before any property is touched.
     */
    public void copy(IPROIVProperties srcProps, IPROIVProperties destProps) {
        // Both fields must be assigned before the loop because the callbacks take no parameters
        // and reach the two property sets only through src and dest. A null argument passes the
        // cast and then fails at the first callback that dereferences it.
        src = (DRADERAProperties)srcProps;
        dest = (DRADERAProperties)destProps;
        // values() returns the constants in declaration order, so each one is visited once per
        // copy in that order. Each callback shown here reads and writes only its own property
        // field, so that order does not change what dest ends up holding.
        for (EClientKernelProperties prop : EClientKernelProperties.values())
        {
            // accept is handed this visitor, and the constant, not this loop, decides what is
            // called on it. An exception thrown from any callback ends the loop. Properties
            // visited before it are already written into dest, and the rest are untouched.
            prop.accept(this);
        }
    }

    /**
     * Picks one of three moves from the two isDefault answers, asking dest first. If dest is
     * default, dest gets src's createCopy result whatever src reports. If dest is set and src is
     * default, dest is pointed at src's object. If both are set, dest keeps its object and
     * setValue is given src's object. Two of the four combinations take the first branch. Every
     * other callback below repeats this scheme for its own field, so any change to it must be
     * repeated in each callback.
     */
    public void alignment()
    {
        // Checking dest first means the case where both are default lands here. That case
        // therefore gets src's createCopy result rather than src's own object. A null
        // dest.alignment throws NullPointerException at this call.
        if (dest.alignment.isDefault())
        {
            // The object dest held before is no longer referenced from dest. Anything else that
            // still holds it keeps the old value.
            dest.alignment = src.alignment.createCopy();
        }
        else
        {
            if (src.alignment.isDefault())
            {
                // This is a plain reference assignment. Afterwards dest.alignment and
                // src.alignment are the same object, so a later change made through either field
                // shows up in both.
                dest.alignment = src.alignment;
            }
            else
            {
                // Keeps dest's existing object in place and passes src's object, not an extracted
                // value, to setValue.
                dest.alignment.setValue(src.alignment);
            }
        }
    }

    /**
     * src.allowSelection is asked isDefault only when dest's value is not default. When dest is
     * default, the createCopy branch runs without checking src's default state.
     */
    public void allowSelection()
    {
        if (dest.allowSelection.isDefault())
        {
            dest.allowSelection = src.allowSelection.createCopy();
        }
        else
        {
            if (src.allowSelection.isDefault())
            {
                dest.allowSelection = src.allowSelection;
            }
            else
            {
                dest.allowSelection.setValue(src.allowSelection);
            }
        }
    }

    /**
     * A null in either applicationIcon field throws NullPointerException at the first call made on
     * it, in whichever branch is reached, and that ends the loop in copy.
     */
    public void applicationIcon()
    {
        if (dest.applicationIcon.isDefault())
        {
            dest.applicationIcon = src.applicationIcon.createCopy();
        }
        else
        {
            if (src.applicationIcon.isDefault())
            {
                dest.applicationIcon = src.applicationIcon;
            }
            else
            {
                dest.applicationIcon.setValue(src.applicationIcon);
            }
        }
    }

    /**
     * Trace with dest set and src default: the else branch is taken, src's isDefault returns true,
     * and dest gives up its own applicationTitle object for src's. A set value in dest is not kept
     * when src holds a default.
     */
    public void applicationTitle()
    {
        if (dest.applicationTitle.isDefault())
        {
            dest.applicationTitle = src.applicationTitle.createCopy();
        }
        else
        {
            if (src.applicationTitle.isDefault())
            {
                dest.applicationTitle = src.applicationTitle;
            }
            else
            {
                dest.applicationTitle.setValue(src.applicationTitle);
            }
        }
    }

    public void autoCompleteEntry()
    {
        if (dest.autoCompleteEntry.isDefault())
        {
            dest.autoCompleteEntry = src.autoCompleteEntry.createCopy();
        }
        else
        {
            if (src.autoCompleteEntry.isDefault())
            {
                dest.autoCompleteEntry = src.autoCompleteEntry;
            }
            else
            {
                // Only this branch leaves the reference in dest.autoCompleteEntry unchanged. Code
                // that held that object before copy still holds the object dest uses afterwards.
                dest.autoCompleteEntry.setValue(src.autoCompleteEntry);
            }
        }
    }

    public void backColor()
    {
        if (dest.backColor.isDefault())
        {
            // The assigned value is whatever createCopy returns. Once dest.backColor's previous
            // object has answered isDefault, it is not consulted again.
            dest.backColor = src.backColor.createCopy();
        }
        else
        {
            if (src.backColor.isDefault())
            {
                dest.backColor = src.backColor;
            }
            else
            {
                dest.backColor.setValue(src.backColor);
            }
        }
    }

    public void bold()
    {
        if (dest.bold.isDefault())
        {
            dest.bold = src.bold.createCopy();
        }
        else
        {
            if (src.bold.isDefault())
            {
                // After this assignment, dest.bold and src.bold name one object. A later setValue
                // call on dest.bold, from anywhere, acts on the object src holds too.
                dest.bold = src.bold;
            }
            else
            {
                dest.bold.setValue(src.bold);
            }
        }

    }

    /**
     * Four cases as (dest default, src default): (yes, yes) and (yes, no) take the createCopy
     * branch, (no, yes) shares src's caption object, and (no, no) calls setValue on dest's own
     * object.
     */
    public void caption()
    {
        if (dest.caption.isDefault())
        {
            dest.caption = src.caption.createCopy();
        }
        else
        {
            if (src.caption.isDefault())
            {
                dest.caption = src.caption;
            }
            else
            {
                dest.caption.setValue(src.caption);
            }
        }
    }

    /**
     * Like every callback here, it takes no arguments. src and dest must already be set by copy;
     * otherwise the first dereference of dest throws NullPointerException.
     */
    public void clientIPAddress()
    {
        if (dest.clientIPAddress.isDefault())
        {
            dest.clientIPAddress = src.clientIPAddress.createCopy();
        }
        else
        {
            if (src.clientIPAddress.isDefault())
            {
                dest.clientIPAddress = src.clientIPAddress;
            }
            else
            {
                dest.clientIPAddress.setValue(src.clientIPAddress);
            }
        }
    }

    public void clientMachineName()
    {
        if (dest.clientMachineName.isDefault())
        {
            dest.clientMachineName = src.clientMachineName.createCopy();
        }
        else
        {
            if (src.clientMachineName.isDefault())
            {
                dest.clientMachineName = src.clientMachineName;
            }
            else
            {
                // setValue receives the whole src.clientMachineName object. What it reads from
                // that object is decided inside setValue, not here.
                dest.clientMachineName.setValue(src.clientMachineName);
            }
        }
    }

    public void clientUserAgent()
    {
        if (dest.clientUserAgent.isDefault())
        {
            // Reached whenever dest.clientUserAgent reports default, whatever src reports,
            // including when src's object is default too.
            dest.clientUserAgent = src.clientUserAgent.createCopy();
        }
        else
        {
            if (src.clientUserAgent.isDefault())
            {
                dest.clientUserAgent = src.clientUserAgent;
            }
            else
            {
                dest.clientUserAgent.setValue(src.clientUserAgent);
            }
        }
    }

    public void clientUserName()
    {
        if (dest.clientUserName.isDefault())
        {
            dest.clientUserName = src.clientUserName.createCopy();
        }
        else
        {
            // This inner check runs only for a dest value that is not default. It chooses between
            // dropping that value for src's object and updating it in place.
            if (src.clientUserName.isDefault())
            {
                dest.clientUserName = src.clientUserName;
            }
            else
            {
                dest.clientUserName.setValue(src.clientUserName);
            }
        }
    }

    /**
     * Returns nothing. Its only effect is on dest.clientVersion: either a new reference in that
     * field, or whatever setValue does to the object already there.
     */
    public void clientVersion()
    {
        if (dest.clientVersion.isDefault())
        {
            dest.clientVersion = src.clientVersion.createCopy();
        }
        else
        {
            if (src.clientVersion.isDefault())
            {
                dest.clientVersion = src.clientVersion;
            }
            else
            {
                dest.clientVersion.setValue(src.clientVersion);
            }
        }
    }

    public void columnHeader()
    {
        if (dest.columnHeader.isDefault())
        {
            dest.columnHeader = src.columnHeader.createCopy();
        }
        else
        {
            if (src.columnHeader.isDefault())
            {
                // With dest set and src default, dest ends up pointing at src's columnHeader
                // object, not at a createCopy result. This callback calls createCopy only when
                // dest is default.
                dest.columnHeader = src.columnHeader;
            }
            else
            {
                dest.columnHeader.setValue(src.columnHeader);
            }
        }
    }

    /**
     * Running this twice on the same pair, with both values set, calls setValue twice on the same
     * dest object with the same src object.
     */
    public void confirmOnDelete()
    {
        if (dest.confirmOnDelete.isDefault())
        {
            dest.confirmOnDelete = src.confirmOnDelete.createCopy();
        }
        else
        {
            if (src.confirmOnDelete.isDefault())
            {
                dest.confirmOnDelete = src.confirmOnDelete;
            }
            else
            {
                dest.confirmOnDelete.setValue(src.confirmOnDelete);
            }
        }
    }

    public void curPagingSequence()
    {
        if (dest.curPagingSequence.isDefault())
        {
            // A default dest value is replaced even when src's value is default too. The field
            // then holds src's createCopy result instead of dest's original object.
            dest.curPagingSequence = src.curPagingSequence.createCopy();
        }
        else
        {
            if (src.curPagingSequence.isDefault())
            {
                dest.curPagingSequence = src.curPagingSequence;
            }
            else
            {
                dest.curPagingSequence.setValue(src.curPagingSequence);
            }
        }
    }

    /**
     * src.cursorGraphic is never assigned here. The callback only calls createCopy or isDefault on
     * it, passes it to setValue, or stores it into dest.
     */
    public void cursorGraphic()
    {
        if (dest.cursorGraphic.isDefault())
        {
            dest.cursorGraphic = src.cursorGraphic.createCopy();
        }
        else
        {
            if (src.cursorGraphic.isDefault())
            {
                dest.cursorGraphic = src.cursorGraphic;
            }
            else
            {
                dest.cursorGraphic.setValue(src.cursorGraphic);
            }
        }
    }

    public void defaultEscapeHotspot()
    {
        if (dest.defaultEscapeHotspot.isDefault())
        {
            dest.defaultEscapeHotspot = src.defaultEscapeHotspot.createCopy();
        }
        else
        {
            if (src.defaultEscapeHotspot.isDefault())
            {
                dest.defaultEscapeHotspot = src.defaultEscapeHotspot;
            }
            else
            {
                // Updating in place keeps the identity of dest.defaultEscapeHotspot, which the
                // other two branches replace.
                dest.defaultEscapeHotspot.setValue(src.defaultEscapeHotspot);
            }
        }
    }

    /**
     * Handled separately from defaultEscapeHotspot. Each callback reads and writes only the field
     * that shares its name.
     */
    public void defaultHotspot()
    {
        if (dest.defaultHotspot.isDefault())
        {
            dest.defaultHotspot = src.defaultHotspot.createCopy();
        }
        else
        {
            if (src.defaultHotspot.isDefault())
            {
                dest.defaultHotspot = src.defaultHotspot;
            }
            else
            {
                dest.defaultHotspot.setValue(src.defaultHotspot);
            }
        }
    }

    public void disableInterrupt()
    {
        if (dest.disableInterrupt.isDefault())
        {
            dest.disableInterrupt = src.disableInterrupt.createCopy();
        }
        else
        {
            if (src.disableInterrupt.isDefault())
            {
                // Here dest's non-default disableInterrupt is discarded, and src's default object
                // takes its place by reference.
                dest.disableInterrupt = src.disableInterrupt;
            }
            else
            {
                dest.disableInterrupt.setValue(src.disableInterrupt);
            }
        }
    }

    /**
     * Applies the same three-way choice as alignment, here to disabledGraphic. The callbacks call
     * no shared helper, so each one carries its own copy of this branching.
     */
    public void disabledGraphic()
    {
        if (dest.disabledGraphic.isDefault())
        {
            dest.disabledGraphic = src.disabledGraphic.createCopy();
        }
        else
        {
            if (src.disabledGraphic.isDefault())
            {
                dest.disabledGraphic = src.disabledGraphic;
            }
            else
            {
                dest.disabledGraphic.setValue(src.disabledGraphic);
            }
        }
    }

    public void displayType()
    {
        if (dest.displayType.isDefault())
        {
            // An object that another part of the program got from dest.displayType before this
            // point is no longer the one dest holds afterwards.
            dest.displayType = src.displayType.createCopy();
        }
        else
        {
            if (src.displayType.isDefault())
            {
                dest.displayType = src.displayType;
            }
            else
            {
                dest.displayType.setValue(src.displayType);
            }
        }
    }

    /**
     * Works on the enable field of both objects. It does not look at enableActions, which has its
     * own callback further down.
     */
    public void enable()
    {
        if (dest.enable.isDefault())
        {
            dest.enable = src.enable.createCopy();
        }
        else
        {
            if (src.enable.isDefault())
            {
                dest.enable = src.enable;
            }
            else
            {
                dest.enable.setValue(src.enable);
            }
        }
    }

    public void endPagingSequence()
    {
        if (dest.endPagingSequence.isDefault())
        {
            dest.endPagingSequence = src.endPagingSequence.createCopy();
        }
        else
        {
            // Only here is isDefault called on src's object, after dest's endPagingSequence has
            // already proved non-default.
            if (src.endPagingSequence.isDefault())
            {
                dest.endPagingSequence = src.endPagingSequence;
            }
            else
            {
                dest.endPagingSequence.setValue(src.endPagingSequence);
            }
        }
    }

    /**
     * With dest default and src set, dest gets src's createCopy result. With both set, dest keeps
     * its own object after setValue. The two paths differ in which object dest holds.
     */
    public void evenColor()
    {
        if (dest.evenColor.isDefault())
        {
            dest.evenColor = src.evenColor.createCopy();
        }
        else
        {
            if (src.evenColor.isDefault())
            {
                dest.evenColor = src.evenColor;
            }
            else
            {
                dest.evenColor.setValue(src.evenColor);
            }
        }
    }

    public void fontName()
    {
        if (dest.fontName.isDefault())
        {
            dest.fontName = src.fontName.createCopy();
        }
        else
        {
            if (src.fontName.isDefault())
            {
                // Shares the object instead of calling createCopy. After this case, dest.fontName
                // == src.fontName is true.
                dest.fontName = src.fontName;
            }
            else
            {
                dest.fontName.setValue(src.fontName);
            }
        }
    }

    /**
     * dest's foreColor object is left in place only when the setValue branch is taken. The other
     * two branches store a new reference.
     */
    public void foreColor()
    {
        if (dest.foreColor.isDefault())
        {
            dest.foreColor = src.foreColor.createCopy();
        }
        else
        {
            if (src.foreColor.isDefault())
            {
                dest.foreColor = src.foreColor;
            }
            else
            {
                dest.foreColor.setValue(src.foreColor);
            }
        }
    }

    /**
     * Handles only graphic. mouseOverGraphic, mousePressedGraphic and disabledGraphic each have
     * their own callback with the same branching.
     */
    public void graphic()
    {
        if (dest.graphic.isDefault())
        {
            dest.graphic = src.graphic.createCopy();
        }
        else
        {
            if (src.graphic.isDefault())
            {
                dest.graphic = src.graphic;
            }
            else
            {
                dest.graphic.setValue(src.graphic);
            }
        }
    }

    public void height()
    {
        if (dest.height.isDefault())
        {
            dest.height = src.height.createCopy();
        }
        else
        {
            if (src.height.isDefault())
            {
                // Trace: dest.height is set and src.height is default, so dest.height now refers
                // to src.height. dest's previous height object is no longer reachable through
                // dest.
                dest.height = src.height;
            }
            else
            {
                dest.height.setValue(src.height);
            }
        }
    }

    public void helpKeyWord()
    {
        if (dest.helpKeyWord.isDefault())
        {
            dest.helpKeyWord = src.helpKeyWord.createCopy();
        }
        else
        {
            if (src.helpKeyWord.isDefault())
            {
                dest.helpKeyWord = src.helpKeyWord;
            }
            else
            {
                // Both objects exist and report non-default here. setValue is the only call in
                // this callback that takes src's object as an argument.
                dest.helpKeyWord.setValue(src.helpKeyWord);
            }
        }
    }

    /**
     * Whether a value counts as default is decided only by the objects' isDefault. This callback
     * compares no values itself.
     */
    public void highlightColor()
    {
        if (dest.highlightColor.isDefault())
        {
            dest.highlightColor = src.highlightColor.createCopy();
        }
        else
        {
            if (src.highlightColor.isDefault())
            {
                dest.highlightColor = src.highlightColor;
            }
            else
            {
                dest.highlightColor.setValue(src.highlightColor);
            }
        }
    }

    public void highlightRecord()
    {
        if (dest.highlightRecord.isDefault())
        {
            // Chosen on the first isDefault answer alone; src.highlightRecord.isDefault() is never
            // called on this path.
            dest.highlightRecord = src.highlightRecord.createCopy();
        }
        else
        {
            if (src.highlightRecord.isDefault())
            {
                dest.highlightRecord = src.highlightRecord;
            }
            else
            {
                dest.highlightRecord.setValue(src.highlightRecord);
            }
        }
    }

    /**
     * Separate from horizontalScrollbar, which has its own callback. Each of the two touches only
     * its own field.
     */
    public void horizontalScroll()
    {
        if (dest.horizontalScroll.isDefault())
        {
            dest.horizontalScroll = src.horizontalScroll.createCopy();
        }
        else
        {
            if (src.horizontalScroll.isDefault())
            {
                dest.horizontalScroll = src.horizontalScroll;
            }
            else
            {
                dest.horizontalScroll.setValue(src.horizontalScroll);
            }
        }
    }

    public void inset()
    {
        if (dest.inset.isDefault())
        {
            dest.inset = src.inset.createCopy();
        }
        else
        {
            if (src.inset.isDefault())
            {
                // From here on, src and dest give the same isDefault answer for inset, since they
                // hold one object.
                dest.inset = src.inset;
            }
            else
            {
                dest.inset.setValue(src.inset);
            }
        }
    }

    /**
     * Reads no field other than italic, so its outcome does not depend on whether bold or
     * underline was visited first.
     */
    public void italic()
    {
        if (dest.italic.isDefault())
        {
            dest.italic = src.italic.createCopy();
        }
        else
        {
            if (src.italic.isDefault())
            {
                dest.italic = src.italic;
            }
            else
            {
                dest.italic.setValue(src.italic);
            }
        }
    }

    /**
     * labelX and labelY are copied independently. dest can end up with labelX shared with src and
     * labelY updated in place.
     */
    public void labelX()
    {
        if (dest.labelX.isDefault())
        {
            dest.labelX = src.labelX.createCopy();
        }
        else
        {
            if (src.labelX.isDefault())
            {
                dest.labelX = src.labelX;
            }
            else
            {
                dest.labelX.setValue(src.labelX);
            }
        }
    }

    /**
     * Example: dest.labelY is default and src.labelY is set, so dest.labelY becomes
     * src.labelY.createCopy() and src.labelY is never asked isDefault.
     */
    public void labelY()
    {
        if (dest.labelY.isDefault())
        {
            dest.labelY = src.labelY.createCopy();
        }
        else
        {
            if (src.labelY.isDefault())
            {
                dest.labelY = src.labelY;
            }
            else
            {
                dest.labelY.setValue(src.labelY);
            }
        }
    }

    /**
     * Only dest.lastRecordFound can change. src.lastRecordFound keeps its reference whichever
     * branch runs.
     */
    public void lastRecordFound()
    {
        if (dest.lastRecordFound.isDefault())
        {
            dest.lastRecordFound = src.lastRecordFound.createCopy();
        }
        else
        {
            if (src.lastRecordFound.isDefault())
            {
                dest.lastRecordFound = src.lastRecordFound;
            }
            else
            {
                dest.lastRecordFound.setValue(src.lastRecordFound);
            }
        }
    }

    public void left()
    {
        if (dest.left.isDefault())
        {
            dest.left = src.left.createCopy();
        }
        else
        {
            if (src.left.isDefault())
            {
                dest.left = src.left;
            }
            else
            {
                // In-place path: dest.left's object is given src.left and stays in dest
                // afterwards.
                dest.left.setValue(src.left);
            }
        }
    }

    /**
     * If createCopy or setValue throws here, the exception leaves this callback and copy's loop.
     * margin stays as it was, and so does every property not yet visited.
     */
    public void margin()
    {
        if (dest.margin.isDefault())
        {
            dest.margin = src.margin.createCopy();
        }
        else
        {
            if (src.margin.isDefault())
            {
                dest.margin = src.margin;
            }
            else
            {
                dest.margin.setValue(src.margin);
            }
        }
    }

    public void mouseOverCaption()
    {
        if (dest.mouseOverCaption.isDefault())
        {
            dest.mouseOverCaption = src.mouseOverCaption.createCopy();
        }
        else
        {
            if (src.mouseOverCaption.isDefault())
            {
                // Sharing src's default object here instead of calling createCopy leaves both
                // property sets holding one mouseOverCaption instance.
                dest.mouseOverCaption = src.mouseOverCaption;
            }
            else
            {
                dest.mouseOverCaption.setValue(src.mouseOverCaption);
            }
        }
    }

    /**
     * Each branch ends with exactly one action. No path both replaces and updates
     * dest.mouseOverCursorGraphic.
     */
    public void mouseOverCursorGraphic()
    {
        if (dest.mouseOverCursorGraphic.isDefault())
        {
            dest.mouseOverCursorGraphic = src.mouseOverCursorGraphic.createCopy();
        }
        else
        {
            if (src.mouseOverCursorGraphic.isDefault())
            {
                dest.mouseOverCursorGraphic = src.mouseOverCursorGraphic;
            }
            else
            {
                dest.mouseOverCursorGraphic.setValue(src.mouseOverCursorGraphic);
            }
        }
    }

    public void mouseOverGraphic()
    {
        if (dest.mouseOverGraphic.isDefault())
        {
            // dest.mouseOverGraphic reported default, so src's value, default or not, arrives
            // through createCopy.
            dest.mouseOverGraphic = src.mouseOverGraphic.createCopy();
        }
        else
        {
            if (src.mouseOverGraphic.isDefault())
            {
                dest.mouseOverGraphic = src.mouseOverGraphic;
            }
            else
            {
                dest.mouseOverGraphic.setValue(src.mouseOverGraphic);
            }
        }
    }

    /**
     * The nested if only chooses between two ways of handling a dest value that is already set. It
     * is never reached when dest is default.
     */
    public void mouseOverStyle()
    {
        if (dest.mouseOverStyle.isDefault())
        {
            dest.mouseOverStyle = src.mouseOverStyle.createCopy();
        }
        else
        {
            if (src.mouseOverStyle.isDefault())
            {
                dest.mouseOverStyle = src.mouseOverStyle;
            }
            else
            {
                dest.mouseOverStyle.setValue(src.mouseOverStyle);
            }
        }
    }

    public void mousePressedCaption()
    {
        if (dest.mousePressedCaption.isDefault())
        {
            dest.mousePressedCaption = src.mousePressedCaption.createCopy();
        }
        else
        {
            if (src.mousePressedCaption.isDefault())
            {
                dest.mousePressedCaption = src.mousePressedCaption;
            }
            else
            {
                // By this point both dest's and src's mousePressedCaption have proved non-default.
                // Only this branch sees set values on both sides.
                dest.mousePressedCaption.setValue(src.mousePressedCaption);
            }
        }
    }

    /**
     * Example: both fields default leads to the createCopy branch. dest ends up with src's copy
     * result, not its own original default object.
     */
    public void mousePressedCursorGraphic()
    {
        if (dest.mousePressedCursorGraphic.isDefault())
        {
            dest.mousePressedCursorGraphic = src.mousePressedCursorGraphic.createCopy();
        }
        else
        {
            if (src.mousePressedCursorGraphic.isDefault())
            {
                dest.mousePressedCursorGraphic = src.mousePressedCursorGraphic;
            }
            else
            {
                dest.mousePressedCursorGraphic.setValue(src.mousePressedCursorGraphic);
            }
        }
    }

    public void mousePressedGraphic()
    {
        if (dest.mousePressedGraphic.isDefault())
        {
            dest.mousePressedGraphic = src.mousePressedGraphic.createCopy();
        }
        else
        {
            if (src.mousePressedGraphic.isDefault())
            {
                // dest.mousePressedGraphic's object, which was not default, is dropped from dest
                // here in favour of src's default one.
                dest.mousePressedGraphic = src.mousePressedGraphic;
            }
            else
            {
                dest.mousePressedGraphic.setValue(src.mousePressedGraphic);
            }
        }
    }

    /**
     * mousePressedStyle and mouseOverStyle are separate fields with separate callbacks. This one
     * reads and writes mousePressedStyle only.
     */
    public void mousePressedStyle()
    {
        if (dest.mousePressedStyle.isDefault())
        {
            dest.mousePressedStyle = src.mousePressedStyle.createCopy();
        }
        else
        {
            if (src.mousePressedStyle.isDefault())
            {
                dest.mousePressedStyle = src.mousePressedStyle;
            }
            else
            {
                dest.mousePressedStyle.setValue(src.mousePressedStyle);
            }
        }
    }

    public void multiSelection()
    {
        if (dest.multiSelection.isDefault())
        {
            // Replaces rather than updates: the new dest.multiSelection is the object createCopy
            // returned.
            dest.multiSelection = src.multiSelection.createCopy();
        }
        else
        {
            if (src.multiSelection.isDefault())
            {
                dest.multiSelection = src.multiSelection;
            }
            else
            {
                dest.multiSelection.setValue(src.multiSelection);
            }
        }
    }

    /**
     * Independent of allowSelection and multiSelection. Each is copied by its own callback, with
     * no cross-check between them.
     */
    public void noFullSelect()
    {
        if (dest.noFullSelect.isDefault())
        {
            dest.noFullSelect = src.noFullSelect.createCopy();
        }
        else
        {
            if (src.noFullSelect.isDefault())
            {
                dest.noFullSelect = src.noFullSelect;
            }
            else
            {
                dest.noFullSelect.setValue(src.noFullSelect);
            }
        }
    }

    public void noNavigationField()
    {
        if (dest.noNavigationField.isDefault())
        {
            dest.noNavigationField = src.noNavigationField.createCopy();
        }
        else
        {
            if (src.noNavigationField.isDefault())
            {
                dest.noNavigationField = src.noNavigationField;
            }
            else
            {
                // setValue is told which object to take its value from. What
                // dest.noNavigationField's isDefault returns afterwards depends on setValue, not
                // on this callback.
                dest.noNavigationField.setValue(src.noNavigationField);
            }
        }
    }

    /**
     * noSortOnColumnClick and allowSortOnColumnClick are copied by two separate callbacks, so dest
     * gets each field's outcome independently.
     */
    public void noSortOnColumnClick()
    {
        if (dest.noSortOnColumnClick.isDefault())
        {
            dest.noSortOnColumnClick = src.noSortOnColumnClick.createCopy();
        }
        else
        {
            if (src.noSortOnColumnClick.isDefault())
            {
                dest.noSortOnColumnClick = src.noSortOnColumnClick;
            }
            else
            {
                dest.noSortOnColumnClick.setValue(src.noSortOnColumnClick);
            }
        }
    }

    /**
     * oddColor, evenColor and oddEvenType are copied one by one. This callback does not look at
     * the other two.
     */
    public void oddColor()
    {
        if (dest.oddColor.isDefault())
        {
            dest.oddColor = src.oddColor.createCopy();
        }
        else
        {
            if (src.oddColor.isDefault())
            {
                dest.oddColor = src.oddColor;
            }
            else
            {
                dest.oddColor.setValue(src.oddColor);
            }
        }
    }

    /**
     * Example: dest.oddEvenType and src.oddEvenType are both set, so dest's object stays and
     * setValue(src.oddEvenType) runs. No new object is created.
     */
    public void oddEvenType()
    {
        if (dest.oddEvenType.isDefault())
        {
            dest.oddEvenType = src.oddEvenType.createCopy();
        }
        else
        {
            if (src.oddEvenType.isDefault())
            {
                dest.oddEvenType = src.oddEvenType;
            }
            else
            {
                dest.oddEvenType.setValue(src.oddEvenType);
            }
        }
    }

    public void persistence()
    {
        if (dest.persistence.isDefault())
        {
            dest.persistence = src.persistence.createCopy();
        }
        else
        {
            if (src.persistence.isDefault())
            {
                // Pointing dest at src's object makes the two property sets share persistence from
                // here on.
                dest.persistence = src.persistence;
            }
            else
            {
                dest.persistence.setValue(src.persistence);
            }
        }
    }

    /**
     * All three outcomes leave dest.projection non-null unless createCopy returns null. The other
     * two branches use objects already shown non-null by the isDefault call on them.
     */
    public void projection()
    {
        if (dest.projection.isDefault())
        {
            dest.projection = src.projection.createCopy();
        }
        else
        {
            if (src.projection.isDefault())
            {
                dest.projection = src.projection;
            }
            else
            {
                dest.projection.setValue(src.projection);
            }
        }
    }

    public void raised()
    {
        if (dest.raised.isDefault())
        {
            // When dest.raised reports default, the src side decides the result entirely through
            // createCopy.
            dest.raised = src.raised.createCopy();
        }
        else
        {
            if (src.raised.isDefault())
            {
                dest.raised = src.raised;
            }
            else
            {
                dest.raised.setValue(src.raised);
            }
        }
    }

    /**
     * recordCount gets no special case here; the same three-way choice applies.
     */
    public void recordCount()
    {
        if (dest.recordCount.isDefault())
        {
            dest.recordCount = src.recordCount.createCopy();
        }
        else
        {
            if (src.recordCount.isDefault())
            {
                dest.recordCount = src.recordCount;
            }
            else
            {
                dest.recordCount.setValue(src.recordCount);
            }
        }
    }

    public void rememberSettings()
    {
        if (dest.rememberSettings.isDefault())
        {
            dest.rememberSettings = src.rememberSettings.createCopy();
        }
        else
        {
            if (src.rememberSettings.isDefault())
            {
                dest.rememberSettings = src.rememberSettings;
            }
            else
            {
                // The only branch that leaves dest.rememberSettings pointing at the object it held
                // before copy.
                dest.rememberSettings.setValue(src.rememberSettings);
            }
        }
    }

    /**
     * If dest.replyString is set but src.replyString is default, dest gives up its own
     * replyString. A default in src wins over a set value in dest.
     */
    public void replyString()
    {
        if (dest.replyString.isDefault())
        {
            dest.replyString = src.replyString.createCopy();
        }
        else
        {
            if (src.replyString.isDefault())
            {
                dest.replyString = src.replyString;
            }
            else
            {
                dest.replyString.setValue(src.replyString);
            }
        }
    }

    public void resizeableColumn()
    {
        if (dest.resizeableColumn.isDefault())
        {
            dest.resizeableColumn = src.resizeableColumn.createCopy();
        }
        else
        {
            if (src.resizeableColumn.isDefault())
            {
                // A reference copy: no new object is made on this path.
                dest.resizeableColumn = src.resizeableColumn;
            }
            else
            {
                dest.resizeableColumn.setValue(src.resizeableColumn);
            }
        }
    }

    /**
     * rightClickMenuName and rightClickMenus are separate fields. This callback handles only the
     * name field.
     */
    public void rightClickMenuName()
    {
        if (dest.rightClickMenuName.isDefault())
        {
            dest.rightClickMenuName = src.rightClickMenuName.createCopy();
        }
        else
        {
            if (src.rightClickMenuName.isDefault())
            {
                dest.rightClickMenuName = src.rightClickMenuName;
            }
            else
            {
                dest.rightClickMenuName.setValue(src.rightClickMenuName);
            }
        }
    }

    /**
     * Where this callback sits in the class has no effect on when it runs. copy's loop sets the
     * call order through the enum.
     */
    public void cssClassName()
    {
        if (dest.cssClassName.isDefault())
        {
            dest.cssClassName = src.cssClassName.createCopy();
        }
        else
        {
            if (src.cssClassName.isDefault())
            {
                dest.cssClassName = src.cssClassName;
            }
            else
            {
                dest.cssClassName.setValue(src.cssClassName);
            }
        }
    }

    public void rightClickMenus()
    {
        if (dest.rightClickMenus.isDefault())
        {
            dest.rightClickMenus = src.rightClickMenus.createCopy();
        }
        else
        {
            if (src.rightClickMenus.isDefault())
            {
                dest.rightClickMenus = src.rightClickMenus;
            }
            else
            {
                // setValue gets src.rightClickMenus itself. Whether anything inside it is
                // duplicated or shared is up to setValue.
                dest.rightClickMenus.setValue(src.rightClickMenus);
            }
        }
    }

    /**
     * Independent of scaleWallpaper. Copying one does not touch the other.
     */
    public void scale()
    {
        if (dest.scale.isDefault())
        {
            dest.scale = src.scale.createCopy();
        }
        else
        {
            if (src.scale.isDefault())
            {
                dest.scale = src.scale;
            }
            else
            {
                dest.scale.setValue(src.scale);
            }
        }
    }

    public void scaleWallpaper()
    {
        if (dest.scaleWallpaper.isDefault())
        {
            // dest.scaleWallpaper reported default, so it is replaced by createCopy's result, and
            // src's isDefault is not called on this path.
            dest.scaleWallpaper = src.scaleWallpaper.createCopy();
        }
        else
        {
            if (src.scaleWallpaper.isDefault())
            {
                dest.scaleWallpaper = src.scaleWallpaper;
            }
            else
            {
                dest.scaleWallpaper.setValue(src.scaleWallpaper);
            }
        }
    }

    /**
     * Trace with both non-default: the outer else, the inner else, then setValue. That makes two
     * isDefault calls and one setValue in total.
     */
    public void scroll()
    {
        if (dest.scroll.isDefault())
        {
            dest.scroll = src.scroll.createCopy();
        }
        else
        {
            if (src.scroll.isDefault())
            {
                dest.scroll = src.scroll;
            }
            else
            {
                dest.scroll.setValue(src.scroll);
            }
        }
    }

    public void selFirstRow()
    {
        if (dest.selFirstRow.isDefault())
        {
            dest.selFirstRow = src.selFirstRow.createCopy();
        }
        else
        {
            if (src.selFirstRow.isDefault())
            {
                // Here dest.selFirstRow becomes the same instance as src.selFirstRow, not an equal
                // copy.
                dest.selFirstRow = src.selFirstRow;
            }
            else
            {
                dest.selFirstRow.setValue(src.selFirstRow);
            }
        }
    }

    /**
     * shapeBold is its own field, separate from bold and headingBold, and each is handled by its
     * own callback.
     */
    public void shapeBold()
    {
        if (dest.shapeBold.isDefault())
        {
            dest.shapeBold = src.shapeBold.createCopy();
        }
        else
        {
            if (src.shapeBold.isDefault())
            {
                dest.shapeBold = src.shapeBold;
            }
            else
            {
                dest.shapeBold.setValue(src.shapeBold);
            }
        }
    }

    public void shapeStyle()
    {
        if (dest.shapeStyle.isDefault())
        {
            dest.shapeStyle = src.shapeStyle.createCopy();
        }
        else
        {
            if (src.shapeStyle.isDefault())
            {
                dest.shapeStyle = src.shapeStyle;
            }
            else
            {
                // Updates dest.shapeStyle in place. shapeStyleClient is left to its own callback.
                dest.shapeStyle.setValue(src.shapeStyle);
            }
        }
    }

    /**
     * Example: dest.shapeStyleClient and src.shapeStyleClient are both default, yet createCopy
     * still runs. dest stops holding its original object even though neither side was set.
     */
    public void shapeStyleClient()
    {
        if (dest.shapeStyleClient.isDefault())
        {
            dest.shapeStyleClient = src.shapeStyleClient.createCopy();
        }
        else
        {
            if (src.shapeStyleClient.isDefault())
            {
                dest.shapeStyleClient = src.shapeStyleClient;
            }
            else
            {
                dest.shapeStyleClient.setValue(src.shapeStyleClient);
            }
        }
    }

    /**
     * Makes at most three calls: dest's isDefault, then either createCopy, or src's isDefault
     * followed in one case by setValue.
     */
    public void singleClick()
    {
        if (dest.singleClick.isDefault())
        {
            dest.singleClick = src.singleClick.createCopy();
        }
        else
        {
            if (src.singleClick.isDefault())
            {
                dest.singleClick = src.singleClick;
            }
            else
            {
                dest.singleClick.setValue(src.singleClick);
            }
        }
    }

    public void singleLine()
    {
        if (dest.singleLine.isDefault())
        {
            dest.singleLine = src.singleLine.createCopy();
        }
        else
        {
            if (src.singleLine.isDefault())
            {
                // This path calls nothing on dest.singleLine beyond isDefault. Its old object is
                // simply no longer stored in dest.
                dest.singleLine = src.singleLine;
            }
            else
            {
                dest.singleLine.setValue(src.singleLine);
            }
        }
    }

    /**
     * There is no result value or success flag. A caller learns the outcome only by reading
     * dest.smoothModeSwitch after copy.
     */
    public void smoothModeSwitch()
    {
        if (dest.smoothModeSwitch.isDefault())
        {
            dest.smoothModeSwitch = src.smoothModeSwitch.createCopy();
        }
        else
        {
            if (src.smoothModeSwitch.isDefault())
            {
                dest.smoothModeSwitch = src.smoothModeSwitch;
            }
            else
            {
                dest.smoothModeSwitch.setValue(src.smoothModeSwitch);
            }
        }
    }

    public void startInNavigation()
    {
        if (dest.startInNavigation.isDefault())
        {
            // The first test alone settles this path. A default dest.startInNavigation is always
            // replaced, never updated in place.
            dest.startInNavigation = src.startInNavigation.createCopy();
        }
        else
        {
            if (src.startInNavigation.isDefault())
            {
                dest.startInNavigation = src.startInNavigation;
            }
            else
            {
                dest.startInNavigation.setValue(src.startInNavigation);
            }
        }
    }

    /**
     * startPagingSequence, curPagingSequence and endPagingSequence are copied separately. dest may
     * end up with a mix of shared, replaced and updated objects across the three.
     */
    public void startPagingSequence()
    {
        if (dest.startPagingSequence.isDefault())
        {
            dest.startPagingSequence = src.startPagingSequence.createCopy();
        }
        else
        {
            if (src.startPagingSequence.isDefault())
            {
                dest.startPagingSequence = src.startPagingSequence;
            }
            else
            {
                dest.startPagingSequence.setValue(src.startPagingSequence);
            }
        }
    }

    public void strikeout()
    {
        if (dest.strikeout.isDefault())
        {
            dest.strikeout = src.strikeout.createCopy();
        }
        else
        {
            if (src.strikeout.isDefault())
            {
                dest.strikeout = src.strikeout;
            }
            else
            {
                // Both strikeout values are set. dest's reference is kept and only setValue runs.
                dest.strikeout.setValue(src.strikeout);
            }
        }
    }

    /**
     * style is separate from shapeStyle, mouseOverStyle and mousePressedStyle, each copied by its
     * own callback.
     */
    public void style()
    {
        if (dest.style.isDefault())
        {
            dest.style = src.style.createCopy();
        }
        else
        {
            if (src.style.isDefault())
            {
                dest.style = src.style;
            }
            else
            {
                dest.style.setValue(src.style);
            }
        }
    }

    public void tabNavigation()
    {
        if (dest.tabNavigation.isDefault())
        {
            dest.tabNavigation = src.tabNavigation.createCopy();
        }
        else
        {
            if (src.tabNavigation.isDefault())
            {
                // dest gives up its set tabNavigation object here. src's default object is stored
                // instead, by reference.
                dest.tabNavigation = src.tabNavigation;
            }
            else
            {
                dest.tabNavigation.setValue(src.tabNavigation);
            }
        }
    }

    /**
     * Example: dest.textBox is set and src.textBox is set, so dest.textBox.setValue(src.textBox)
     * runs and the field's reference does not change.
     */
    public void textBox()
    {
        if (dest.textBox.isDefault())
        {
            dest.textBox = src.textBox.createCopy();
        }
        else
        {
            if (src.textBox.isDefault())
            {
                dest.textBox = src.textBox;
            }
            else
            {
                dest.textBox.setValue(src.textBox);
            }
        }
    }

    @Override
    public void toolTip() {
        if (dest.toolTip.isDefault())
        {
            dest.toolTip = src.toolTip.createCopy();
        }
        else
        {
            if (src.toolTip.isDefault())
            {
                dest.toolTip = src.toolTip;
            }
            else
            {
                dest.toolTip.setValue(src.toolTip);
            }
        }
    }

    public void top()
    {
        if (dest.top.isDefault())
        {
            // dest.top's identity changes on this path. Code holding the previous top object does
            // not see the new one.
            dest.top = src.top.createCopy();
        }
        else
        {
            if (src.top.isDefault())
            {
                dest.top = src.top;
            }
            else
            {
                dest.top.setValue(src.top);
            }
        }
    }

    public void underline()
    {
        if (dest.underline.isDefault())
        {
            dest.underline = src.underline.createCopy();
        }
        else
        {
            if (src.underline.isDefault())
            {
                // Only reached when dest.underline is set. It swaps that set object for src's
                // default one.
                dest.underline = src.underline;
            }
            else
            {
                dest.underline.setValue(src.underline);
            }
        }
    }

    /**
     * Reads and writes only userAction. A null userAction on either side throws
     * NullPointerException and ends copy's loop early.
     */
    public void userAction()
    {
        if (dest.userAction.isDefault())
        {
            dest.userAction = src.userAction.createCopy();
        }
        else
        {
            if (src.userAction.isDefault())
            {
                dest.userAction = src.userAction;
            }
            else
            {
                dest.userAction.setValue(src.userAction);
            }
        }
    }

    public void visible()
    {
        if (dest.visible.isDefault())
        {
            dest.visible = src.visible.createCopy();
        }
        else
        {
            if (src.visible.isDefault())
            {
                dest.visible = src.visible;
            }
            else
            {
                // Both visible values are set. This keeps dest's object and has setValue read from
                // src's.
                dest.visible.setValue(src.visible);
            }
        }
    }

    /**
     * The callback is named wallPaper, but it reads and writes the fields named wallpaper on both
     * objects.
     */
    public void wallPaper()
    {
        if (dest.wallpaper.isDefault())
        {
            dest.wallpaper = src.wallpaper.createCopy();
        }
        else
        {
            if (src.wallpaper.isDefault())
            {
                dest.wallpaper = src.wallpaper;
            }
            else
            {
                dest.wallpaper.setValue(src.wallpaper);
            }
        }
    }

    /**
     * width is copied independently of height, maxWidth and maxPagingWidth, each through its own
     * callback.
     */
    public void width()
    {
        if (dest.width.isDefault())
        {
            dest.width = src.width.createCopy();
        }
        else
        {
            if (src.width.isDefault())
            {
                dest.width = src.width;
            }
            else
            {
                dest.width.setValue(src.width);
            }
        }
    }

    /**
     * Empty body: when the loop reaches this callback, neither src nor dest is read or changed.
     */
    public void maxScreenSize() {
    }

    /**
     * Returns this copier itself. A visitor obtained here acts on whatever src and dest the latest
     * copy stored, and any callback that reads them throws NullPointerException before the first
     * copy.
     */
    public IClientKernelPropertiesVisitor getPropertyVisitor()
    {
        return this;
    }

    @Override
    public void allowSortOnColumnClick() {
        if (dest.allowSortOnColumnClick.isDefault())
        {
            dest.allowSortOnColumnClick = src.allowSortOnColumnClick.createCopy();
        }
        else
        {
            if (src.allowSortOnColumnClick.isDefault())
            {
                dest.allowSortOnColumnClick = src.allowSortOnColumnClick;
            }
            else
            {
                // Both allowSortOnColumnClick values are set. dest's object is updated through
                // setValue, not replaced.
                dest.allowSortOnColumnClick.setValue(src.allowSortOnColumnClick);
            }
        }
    }

    /**
     * Follows the same three-way choice. Nothing here depends on the name; the value travels
     * exactly as it would for any other property.
     */
    @Override
    public void autoResizeDebugMode() {
        if (dest.autoResizeDebugMode.isDefault())
        {
            dest.autoResizeDebugMode = src.autoResizeDebugMode.createCopy();
        }
        else
        {
            if (src.autoResizeDebugMode.isDefault())
            {
                dest.autoResizeDebugMode = src.autoResizeDebugMode;
            }
            else
            {
                dest.autoResizeDebugMode.setValue(src.autoResizeDebugMode);
            }
        }
    }

    @Override
    public void headingAlignment() {
        if (dest.headingAlignment.isDefault())
        {
            // dest.headingAlignment is default, so createCopy's result replaces it. alignment is a
            // different field with its own callback.
            dest.headingAlignment = src.headingAlignment.createCopy();
        }
        else
        {
            if (src.headingAlignment.isDefault())
            {
                dest.headingAlignment = src.headingAlignment;
            }
            else
            {
                dest.headingAlignment.setValue(src.headingAlignment);
            }
        }
    }

    /**
     * headingBackColor and backColor are separate fields. This callback touches only the heading
     * one.
     */
    @Override
    public void headingBackColor() {
        if (dest.headingBackColor.isDefault())
        {
            dest.headingBackColor = src.headingBackColor.createCopy();
        }
        else
        {
            if (src.headingBackColor.isDefault())
            {
                dest.headingBackColor = src.headingBackColor;
            }
            else
            {
                dest.headingBackColor.setValue(src.headingBackColor);
            }
        }
    }

    @Override
    public void headingForeColor() {
        if (dest.headingForeColor.isDefault())
        {
            dest.headingForeColor = src.headingForeColor.createCopy();
        }
        else
        {
            if (src.headingForeColor.isDefault())
            {
                // dest.headingForeColor gives up its set object for src's default object, which
                // both sides then share.
                dest.headingForeColor = src.headingForeColor;
            }
            else
            {
                dest.headingForeColor.setValue(src.headingForeColor);
            }
        }
    }

    /**
     * Example: dest.headingBold is default and src.headingBold is set, so dest gets
     * src.headingBold.createCopy() and src is never asked isDefault.
     */
    @Override
    public void headingBold() {
        if (dest.headingBold.isDefault())
        {
            dest.headingBold = src.headingBold.createCopy();
        }
        else
        {
            if (src.headingBold.isDefault())
            {
                dest.headingBold = src.headingBold;
            }
            else
            {
                dest.headingBold.setValue(src.headingBold);
            }
        }
    }

    @Override
    public void headingFontName() {
        if (dest.headingFontName.isDefault())
        {
            dest.headingFontName = src.headingFontName.createCopy();
        }
        else
        {
            if (src.headingFontName.isDefault())
            {
                dest.headingFontName = src.headingFontName;
            }
            else
            {
                // Here dest.headingFontName keeps its reference, and only setValue acts on it.
                dest.headingFontName.setValue(src.headingFontName);
            }
        }
    }

    /**
     * headingItalic, headingBold, headingStrikeout and headingUnderline are each copied by
     * separate callbacks with no cross-check.
     */
    @Override
    public void headingItalic() {
        if (dest.headingItalic.isDefault())
        {
            dest.headingItalic = src.headingItalic.createCopy();
        }
        else
        {
            if (src.headingItalic.isDefault())
            {
                dest.headingItalic = src.headingItalic;
            }
            else
            {
                dest.headingItalic.setValue(src.headingItalic);
            }
        }

    }

    @Override
    public void headingStrikeout() {
        if (dest.headingStrikeout.isDefault())
        {
            dest.headingStrikeout = src.headingStrikeout.createCopy();
        }
        else
        {
            if (src.headingStrikeout.isDefault())
            {
                // After this, dest.headingStrikeout == src.headingStrikeout is true.
                dest.headingStrikeout = src.headingStrikeout;
            }
            else
            {
                dest.headingStrikeout.setValue(src.headingStrikeout);
            }
        }
    }

    @Override
    public void headingUnderline() {
        if (dest.headingUnderline.isDefault())
        {
            // A default dest.headingUnderline is replaced even when src's is also default.
            dest.headingUnderline = src.headingUnderline.createCopy();
        }
        else
        {
            if (src.headingUnderline.isDefault())
            {
                dest.headingUnderline = src.headingUnderline;
            }
            else
            {
                dest.headingUnderline.setValue(src.headingUnderline);
            }
        }
    }

    /**
     * Copies horizontalScrollbar only. horizontalScroll was handled by its own callback,
     * independently of this one.
     */
    @Override
    public void horizontalScrollbar() {
        if (dest.horizontalScrollbar.isDefault())
        {
            dest.horizontalScrollbar = src.horizontalScrollbar.createCopy();
        }
        else
        {
            if (src.horizontalScrollbar.isDefault())
            {
                dest.horizontalScrollbar = src.horizontalScrollbar;
            }
            else
            {
                dest.horizontalScrollbar.setValue(src.horizontalScrollbar);
            }
        }
    }

    /**
     * Applies the same three-way choice to lockColumn. If lockColumn is null on either side, copy
     * stops here with NullPointerException.
     */
    @Override
    public void lockColumn() {
        if (dest.lockColumn.isDefault())
        {
            dest.lockColumn = src.lockColumn.createCopy();
        }
        else
        {
            if (src.lockColumn.isDefault())
            {
                dest.lockColumn = src.lockColumn;
            }
            else
            {
                dest.lockColumn.setValue(src.lockColumn);
            }
        }
    }

    /**
     * Unlike maxScreenSize, which has an empty body, maxHeight goes through the full three-way
     * choice.
     */
    @Override
    public void maxHeight() {
        if (dest.maxHeight.isDefault())
        {
            dest.maxHeight = src.maxHeight.createCopy();
        }
        else
        {
            if (src.maxHeight.isDefault())
            {
                dest.maxHeight = src.maxHeight;
            }
            else
            {
                dest.maxHeight.setValue(src.maxHeight);
            }
        }
    }

    /**
     * maxPagingHeight is independent of maxHeight, so copying one never changes the other.
     */
    @Override
    public void maxPagingHeight() {
        if (dest.maxPagingHeight.isDefault())
        {
            dest.maxPagingHeight = src.maxPagingHeight.createCopy();
        }
        else
        {
            if (src.maxPagingHeight.isDefault())
            {
                dest.maxPagingHeight = src.maxPagingHeight;
            }
            else
            {
                dest.maxPagingHeight.setValue(src.maxPagingHeight);
            }
        }
    }

    @Override
    public void maxPagingWidth() {
        if (dest.maxPagingWidth.isDefault())
        {
            dest.maxPagingWidth = src.maxPagingWidth.createCopy();
        }
        else
        {
            if (src.maxPagingWidth.isDefault())
            {
                dest.maxPagingWidth = src.maxPagingWidth;
            }
            else
            {
                // Both maxPagingWidth values are set. setValue runs on dest's object, and no new
                // object is stored.
                dest.maxPagingWidth.setValue(src.maxPagingWidth);
            }
        }
    }

    @Override
    public void maxWidth() {
        if (dest.maxWidth.isDefault())
        {
            dest.maxWidth = src.maxWidth.createCopy();
        }
        else
        {
            if (src.maxWidth.isDefault())
            {
                // The set maxWidth object in dest is replaced by src's default object, by
                // reference.
                dest.maxWidth = src.maxWidth;
            }
            else
            {
                dest.maxWidth.setValue(src.maxWidth);
            }
        }
    }

    /**
     * Example: dest.popupWindowResize is set and src.popupWindowResize is default, so
     * dest.popupWindowResize becomes src.popupWindowResize and dest's set object is dropped.
     */
    @Override
    public void popupWindowResize() {
        if (dest.popupWindowResize.isDefault())
        {
            dest.popupWindowResize = src.popupWindowResize.createCopy();
        }
        else
        {
            if (src.popupWindowResize.isDefault())
            {
                dest.popupWindowResize = src.popupWindowResize;
            }
            else
            {
                dest.popupWindowResize.setValue(src.popupWindowResize);
            }
        }
    }

    @Override
    public void singleRowExpand() {
        if (dest.singleRowExpand.isDefault())
        {
            // dest.singleRowExpand reported default, so it now holds the object createCopy
            // returned.
            dest.singleRowExpand = src.singleRowExpand.createCopy();
        }
        else
        {
            if (src.singleRowExpand.isDefault())
            {
                dest.singleRowExpand = src.singleRowExpand;
            }
            else
            {
                dest.singleRowExpand.setValue(src.singleRowExpand);
            }
        }
    }

    /**
     * dragEnabled and dropEnabled are separate fields. This callback copies only dragEnabled.
     */
    @Override
    public void dragEnabled() {
        if (dest.dragEnabled.isDefault())
        {
            dest.dragEnabled = src.dragEnabled.createCopy();
        }
        else
        {
            if (src.dragEnabled.isDefault())
            {
                dest.dragEnabled = src.dragEnabled;
            }
            else
            {
                dest.dragEnabled.setValue(src.dragEnabled);
            }
        }
    }

    @Override
    public void dropEnabled() {
        if (dest.dropEnabled.isDefault())
        {
            dest.dropEnabled = src.dropEnabled.createCopy();
        }
        else
        {
            if (src.dropEnabled.isDefault())
            {
                // Sharing src's default dropEnabled object means both sets hold one instance
                // afterwards.
                dest.dropEnabled = src.dropEnabled;
            }
            else
            {
                dest.dropEnabled.setValue(src.dropEnabled);
            }
        }
    }

    /**
     * dropItemLimit gets no range or overflow check here. Whatever createCopy or setValue does
     * with it is all that happens.
     */
    @Override
    public void dropItemLimit() {
        if (dest.dropItemLimit.isDefault())
        {
            dest.dropItemLimit = src.dropItemLimit.createCopy();
        }
        else
        {
            if (src.dropItemLimit.isDefault())
            {
                dest.dropItemLimit = src.dropItemLimit;
            }
            else
            {
                dest.dropItemLimit.setValue(src.dropItemLimit);
            }
        }
    }

    /**
     * dragType and dropTypeAllowed are copied independently. Neither callback reads the other
     * field.
     */
    @Override
    public void dragType() {
        if (dest.dragType.isDefault())
        {
            dest.dragType = src.dragType.createCopy();
        }
        else
        {
            if (src.dragType.isDefault())
            {
                dest.dragType = src.dragType;
            }
            else
            {
                dest.dragType.setValue(src.dragType);
            }
        }
    }

    @Override
    public void dropTypeAllowed() {
        if (dest.dropTypeAllowed.isDefault())
        {
            dest.dropTypeAllowed = src.dropTypeAllowed.createCopy();
        }
        else
        {
            if (src.dropTypeAllowed.isDefault())
            {
                dest.dropTypeAllowed = src.dropTypeAllowed;
            }
            else
            {
                // Both dropTypeAllowed values are set, so dest's object is kept and updated
                // through setValue.
                dest.dropTypeAllowed.setValue(src.dropTypeAllowed);
            }
        }
    }

    /**
     * dragData is handled like the other properties. This callback does nothing about what the
     * object contains beyond passing it to createCopy or setValue, or storing it by reference.
     */
    @Override
    public void dragData() {
        if (dest.dragData.isDefault())
        {
            dest.dragData = src.dragData.createCopy();
        }
        else
        {
            if (src.dragData.isDefault())
            {
                dest.dragData = src.dragData;
            }
            else
            {
                dest.dragData.setValue(src.dragData);
            }
        }
    }

    @Override
    public void sendHiddenColumn() {
        if (dest.sendHiddenColumn.isDefault())
        {
            // dest.sendHiddenColumn is default, so src's createCopy result goes into dest whatever
            // src reports.
            dest.sendHiddenColumn = src.sendHiddenColumn.createCopy();
        }
        else
        {
            if (src.sendHiddenColumn.isDefault())
            {
                dest.sendHiddenColumn = src.sendHiddenColumn;
            }
            else
            {
                dest.sendHiddenColumn.setValue(src.sendHiddenColumn);
            }
        }
    }

    /**
     * componentGroup and componentGroupType are copied separately. dest may end up sharing one
     * with src while the other is updated in place.
     */
    @Override
    public void componentGroup() {
        if (dest.componentGroup.isDefault())
        {
            dest.componentGroup = src.componentGroup.createCopy();
        }
        else
        {
            if (src.componentGroup.isDefault())
            {
                dest.componentGroup = src.componentGroup;
            }
            else
            {
                dest.componentGroup.setValue(src.componentGroup);
            }
        }
    }

    @Override
    public void componentGroupType() {
        if (dest.componentGroupType.isDefault())
        {
            dest.componentGroupType = src.componentGroupType.createCopy();
        }
        else
        {
            if (src.componentGroupType.isDefault())
            {
                dest.componentGroupType = src.componentGroupType;
            }
            else
            {
                // setValue acts on dest's componentGroupType object. The field's reference is
                // unchanged afterwards.
                dest.componentGroupType.setValue(src.componentGroupType);
            }
        }
    }

    /**
     * templateName and templateGroup are independent fields, each with its own callback and the
     * same three-way choice.
     */
    @Override
    public void templateName() {
        if (dest.templateName.isDefault())
        {
            dest.templateName = src.templateName.createCopy();
        }
        else
        {
            if (src.templateName.isDefault())
            {
                dest.templateName = src.templateName;
            }
            else
            {
                dest.templateName.setValue(src.templateName);
            }
        }
    }

    @Override
    public void templateGroup() {
        if (dest.templateGroup.isDefault())
        {
            dest.templateGroup = src.templateGroup.createCopy();
        }
        else
        {
            if (src.templateGroup.isDefault())
            {
                // dest gives up its set templateGroup object and refers to src's default one from
                // here on.
                dest.templateGroup = src.templateGroup;
            }
            else
            {
                dest.templateGroup.setValue(src.templateGroup);
            }
        }
    }

    /**
     * Copies enableActions, which is separate from enable. A null enableActions on either side
     * throws NullPointerException here.
     */
    @Override
    public void enableActions() {
        if (dest.enableActions.isDefault())
        {
            dest.enableActions = src.enableActions.createCopy();
        }
        else
        {
            if (src.enableActions.isDefault())
            {
                dest.enableActions = src.enableActions;
            }
            else
            {
                dest.enableActions.setValue(src.enableActions);
            }
        }

    }

    /**
     * deleteActionImage, updateActionImage and cancelActionImage are copied one by one, and each
     * callback reads only its own field.
     */
    @Override
    public void deleteActionImage() {
        if (dest.deleteActionImage.isDefault())
        {
            dest.deleteActionImage = src.deleteActionImage.createCopy();
        }
        else
        {
            if (src.deleteActionImage.isDefault())
            {
                dest.deleteActionImage = src.deleteActionImage;
            }
            else
            {
                dest.deleteActionImage.setValue(src.deleteActionImage);
            }
        }
    }

    @Override
    public void updateActionImage() {
        if (dest.updateActionImage.isDefault())
        {
            // A default dest.updateActionImage is replaced by src's createCopy result, even when
            // src's value is default too.
            dest.updateActionImage = src.updateActionImage.createCopy();
        }
        else
        {
            if (src.updateActionImage.isDefault())
            {
                dest.updateActionImage = src.updateActionImage;
            }
            else
            {
                dest.updateActionImage.setValue(src.updateActionImage);
            }
        }
    }

    @Override
    public void cancelActionImage() {
        if (dest.cancelActionImage.isDefault())
        {
            dest.cancelActionImage = src.cancelActionImage.createCopy();
        }
        else
        {
            if (src.cancelActionImage.isDefault())
            {
                dest.cancelActionImage = src.cancelActionImage;
            }
            else
            {
                // Both cancelActionImage values are set, so dest keeps its object and setValue
                // reads from src's.
                dest.cancelActionImage.setValue(src.cancelActionImage);
            }
        }
    }

    /**
     * Example: dest.actionsHeader is set and src.actionsHeader is default, so the inner if is true
     * and dest.actionsHeader becomes the same object as src.actionsHeader.
     */
    @Override
    public void actionsHeader() {
        if (dest.actionsHeader.isDefault())
        {
            dest.actionsHeader = src.actionsHeader.createCopy();
        }
        else
        {
            if (src.actionsHeader.isDefault())
            {
                dest.actionsHeader = src.actionsHeader;
            }
            else
            {
                dest.actionsHeader.setValue(src.actionsHeader);
            }
        }
    }

    @Override
    public void floatingLabelMode() {
        if (dest.floatingLabelMode.isDefault())
        {
            // dest.floatingLabelMode reported default, so createCopy's result is stored and src's
            // isDefault is not consulted.
            dest.floatingLabelMode = src.floatingLabelMode.createCopy();
        }
        else
        {
            if (src.floatingLabelMode.isDefault())
            {
                dest.floatingLabelMode = src.floatingLabelMode;
            }
            else
            {
                dest.floatingLabelMode.setValue(src.floatingLabelMode);
            }
        }
    }

    /**
     * href is copied exactly like the other properties: no parsing or checking of its contents
     * happens here.
     */
    @Override
    public void href() {
        if (dest.href.isDefault())
        {
            dest.href = src.href.createCopy();
        }
        else
        {
            if (src.href.isDefault())
            {
                dest.href = src.href;
            }
            else
            {
                dest.href.setValue(src.href);
            }
        }
    }

    /**
     * headerGroup is independent of componentGroup and templateGroup, each copied by its own
     * callback.
     */
    @Override
    public void headerGroup() {
        if (dest.headerGroup.isDefault())
        {
            dest.headerGroup = src.headerGroup.createCopy();
        }
        else
        {
            if (src.headerGroup.isDefault())
            {
                dest.headerGroup = src.headerGroup;
            }
            else
            {
                dest.headerGroup.setValue(src.headerGroup);
            }
        }
    }
}
