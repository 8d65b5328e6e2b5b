package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFontAccessor;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

/**
 * Compares entities to determine whether or not their fonts differ.
 *
 */
public class FontComparator extends BaseComparator implements IScreenVisitor {

    /**
     * Compares the string representations of the fonts of two entities and returns
     * a difference object if they are different. If they are the same,
     * it returns null.
     * @param expected The first entity.
     * @param actual The second entity.
     * @return Differences between the two entities
     */
    protected IDifference doCompare(
        IVisitableScreenEntity expected,
        IVisitableScreenEntity actual) {
        // Null is kept when the fonts match or both are absent.
        IDifference diff = null;
        String expFont = (String)expected.acceptScreenVisitor(this);
        String actFont = (String)actual.acceptScreenVisitor(this);
        
        // Font-bearing entities always give a string, possibly empty, while entities without a
        // font give null. So a null only matches another null.
        if(expFont != null) {
            diff = expFont.equals(actFont) ? null : buildDiff(expFont, actFont);
        }
        else {
            // When both are null, neither entity has a font, and no difference is reported.
            if(actFont != null) {
                diff = buildDiff(expFont, actFont);
            }
        }

        return diff;
    }

    /**
     * Returns the string representation of <code>button</code>'s font.
     * @param button The button whose font information is required.
     * @return A string representation of <code>button</code>'s font.
     */
    public Object visitButton(IButton button) {
        return getFont(button);
    }

    /**
     * Returns null (charts do not have fonts).
     * @param chart The chart whose font information is required.
     * @return null.
     */
    public Object visitChart(IChart chart) {
        // Returning null marks the entity as fontless, which doCompare treats differently from an
        // empty font string.
        return null;
    }

    /**
     * Returns null (check boxes do not have fonts).
     * @param checkbox The check box whose font information is required.
     * @return null.
     */
    public Object visitCheckbox(ICheckbox checkbox) {
        return null;
    }

    /**
     * Returns the string representation of <code>combobox</code>'s font.
     * @param combobox The combobox whose font information is required.
     * @return A string representation of <code>combobox</code>'s font.
     */
    public Object visitCombobox(ICombobox combobox) {
        return getFont(combobox);
    }

    /**
     * Returns null (embedded objects do not have fonts).
     * @param object The embedded object whose font information is required.
     * @return null.
     */
    public Object visitEmbeddedObject(IEmbeddedObject object) {
        return null;
    }

    /**
     * Returns null (frames do not have fonts).
     * @param frame The frame whose font information is required.
     * @return null.
     */
    public Object visitFrame(IFrame frame) {
        return null;
    }

    /**
     * Returns the string representation of <code>icon</code>'s font.
     * @param icon The icon whose font information is required.
     * @return A string representation of <code>icon</code>'s font.
     */
    public Object visitIcon(IIcon icon) {
        return getFont(icon);
    }

    /**
     * Returns the string representation of <code>line</code>'s font.
     * @param line The line whose font information is required.
     * @return A string representation of <code>line</code>'s font.
     */
    public Object visitLine(ILine line) {
        return getFont(line);
    }

    /**
     * Returns the string representation of <code>listbox</code>'s font.
     * @param listbox The listbox whose font information is required.
     * @return A string representation of <code>listbox</code>'s font.
     */
    public Object visitListbox(IListBox listbox) {
        return getFont(listbox);
    }

    /**
     * Returns null (paging areas do not have fonts).
     * @param pagingarea The paging area whose font information is required.
     * @return null.
     */
    public Object visitPagingArea(IPagingArea pagingarea) {
        return null;
    }

    /**
     * Returns the string representation of <code>radiogroup</code>'s font.
     * @param radiogroup The radiogroup whose font information is required.
     * @return A string representation of <code>radiogroup</code>'s font.
     */
    public Object visitRadioGroup(IRadioGroup radiogroup) {
        return getFont(radiogroup);
    }

    /**
     * Returns null (sliders do not have fonts).
     * @param slider The slider whose font information is required.
     * @return null.
     */
    public Object visitSlider(ISlider slider) {
        return null;
    }

    /**
     * Returns null (spinners do not have fonts).
     * @param spinner The spinner whose font information is required.
     * @return null.
     */
    public Object visitSpinner(ISpinner spinner) {
        return null;
    }

    /**
     * Returns the string representation of <code>statictext</code>'s font.
     * @param statictext The static text whose font information is required.
     * @return A string representation of <code>statictext</code>'s font.
     */
    public Object visitStaticText(IStaticText statictext) {
        return getFont(statictext);
    }

    /**
     * Returns the string representation of <code>textfield</code>'s font.
     * @param textfield The text field whose font information is required.
     * @return A string representation of <code>textfield</code>'s font.
     */
    public Object visitTextField(ITextField textfield) {
        return getFont(textfield);
    }

    /**
     * Returns the string representation of <code>expander</code>'s font.
     * @param expander The expander whose font information is required.
     * @return A string representation of <code>expander</code>'s font.
     */
    public Object visitExpander(IExpander expander) {
        return getFont(expander);
    }

    /**
     * Calls <code>fa</code> to obtain a <code>FontProperty</code> object and stringifies
     * the result.
     * @param fa The object from which to obtain font information.
     * @return A string representation of an object's font information.
     */
    String getFont(IFontAccessor fa) {
        // Fonts are compared by their stringified form. Case is ignored, and unset style flags add
        // nothing.
        return FontStringifyer.toString(fa.getFont());
    }

    /**
     * Builds a StringDifference object representing the string representations of
     * font information of two entities.
     * @param expFontString The expected font information.
     * @param actFontString The actual font information.
     * @return A difference object.
     */
    IDifference buildDiff(String expFontString, String actFontString) {
        // A null string is passed through when one entity has no font.
        return new StringDifference(expFontString, actFontString,
                locationInfo.getLocation(), locationInfo.getWindowLevel(),
                EDifferenceType.FONT);
    }
}
