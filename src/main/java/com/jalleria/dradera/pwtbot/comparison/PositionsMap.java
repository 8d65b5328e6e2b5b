/*
 * Groups the located screen entities of an expected and an actual container by row and column,
 * tagging each with the side it came from, so callers can pair entities that share a position.
 * addExpected and addActual set the shared isActual flag and then walk the container. Each visit
 * callback files its entity under that entity's position with the current flag. The three key
 * queries then split the filled map's positions into expected-only, actual-only and shared.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A HashMap-based map of screen entities keyed by their location.
 */
public class PositionsMap extends HashMap<IntegerPair, EntityWrappers> implements IScreenVisitor {
    
    /**
     * Side of the container currently being walked. add reads it, so it has to be set before
     * visiting, which addExpected and addActual both do.
     */
    boolean isActual = false;
    
    /**
     * Call this before addActual. PositionBasedComparator counts expected entries by scanning each
     * bucket until the first actual one, so it relies on expected wrappers coming first in every
     * bucket.
     */
    public void addExpected(IScreenEntityContainer expected) {
        isActual = false;
        expected.visitChildren(this);
    }
    
    public void addActual(IScreenEntityContainer actual) {
        isActual = true;
        actual.visitChildren(this);
    }
    
    /**
     * Returns positions whose bucket holds no actual entry. add gives every bucket at least one
     * entry when it creates it, so each position falls into exactly one of the three key lists.
     * Keys come in HashMap order, so the returned order is unspecified.
     */
    public List<IntegerPair> getExpectedOnlyKeys() {
        List<IntegerPair> list = new ArrayList<IntegerPair>();
        for(Iterator<IntegerPair> i = keySet().iterator();i.hasNext();) {
            IntegerPair pos = i.next();
            EntityWrappers entities = get(pos);
            boolean isExpectedOnly = true;
            for(EntityWrapper ew:entities) {
                if(ew.isActual) {
                    isExpectedOnly = false;
                    break;
                }
            }
            if(isExpectedOnly) {
                list.add(pos);
            }
        }
        return list;
    }

    /**
     * Mirror of getExpectedOnlyKeys, returning positions whose bucket holds no expected entry.
     */
    public List<IntegerPair> getActualOnlyKeys() {
        List<IntegerPair> list = new ArrayList<IntegerPair>();
        for(Iterator<IntegerPair> i = keySet().iterator();i.hasNext();) {
            IntegerPair pos = i.next();
            EntityWrappers entities = get(pos);
            boolean isActualOnly = true;
            for(EntityWrapper ew:entities) {
                if(!ew.isActual) {
                    isActualOnly = false;
                    break;
                }
            }
            if(isActualOnly) {
                list.add(pos);
            }
        }
        return list;
    }

    /**
     * Returns positions holding at least one entry from each side. Example: an expected button
     * plus an actual button and an actual text at the same row and column give one shared key. The
     * caller then pairs the two buttons and reports the text as not expected.
     */
    public List<IntegerPair> getInBothKeys() {
        List<IntegerPair> list = new ArrayList<IntegerPair>();
        for(Iterator<IntegerPair> i = keySet().iterator();i.hasNext();) {
            IntegerPair pos = i.next();
            EntityWrappers entities = get(pos);
            boolean hasActual = false;
            boolean hasExpected = false;
            for(EntityWrapper ew:entities) {
                if(ew.isActual) {
                    hasActual |=true;
                } else {
                    hasExpected |=true;
                }
            }
            if(hasActual & hasExpected) {
                list.add(pos);
            }
        }
        return list;
    }

    @Override
    public Object visitButton(IButton button) {
        add(button);
        return null;
    }

    @Override
    public Object visitChart(IChart chart) {
        add(chart);
        return null;
    }

    @Override
    public Object visitCheckbox(ICheckbox checkbox) {
        add(checkbox);
        return null;
    }

    @Override
    public Object visitCombobox(ICombobox combobox) {
        add(combobox);
        return null;
    }

    @Override
    public Object visitEmbeddedObject(IEmbeddedObject embeddedObject) {
        add(embeddedObject);
        return null;
    }

    @Override
    public Object visitFrame(IFrame frame) {
        add(frame);
        return null;
    }

    @Override
    public Object visitIcon(IIcon icon) {
        add(icon);
        return null;
    }

    @Override
    public Object visitLine(ILine line) {
        add(line);
        return null;
    }

    @Override
    public Object visitListbox(IListBox listBox) {
        add(listBox);
        return null;
    }

    /**
     * Paging areas are the only entities here whose children are walked too, so entities inside
     * them are keyed alongside the top-level ones; every other visit method files only the visited
     * entity itself.
     */
    @Override
    public Object visitPagingArea(IPagingArea pagingArea) {
        add(pagingArea);
        pagingArea.visitChildren(this);
        return null;
    }

    @Override
    public Object visitRadioGroup(IRadioGroup radioGroup) {
        add(radioGroup);
        return null;
    }

    @Override
    public Object visitSlider(ISlider slider) {
        add(slider);
        return null;
    }

    @Override
    public Object visitSpinner(ISpinner spinner) {
        add(spinner);
        return null;
    }

    @Override
    public Object visitStaticText(IStaticText staticText) {
        add(staticText);
        return null;
    }

    @Override
    public Object visitTextField(ITextField textField) {
        add(textField);
        return null;
    }

    @Override
    public Object visitExpander(IExpander expander) {
        add(expander);
        return null;
    }

    /**
     * Files an entity under its row and column, creating the bucket on first use. A new
     * IntegerPair is built for each entity, so entities end up sharing a bucket only through
     * IntegerPair equality on equal row and column values.
     */
    void add(ILocatedScreenEntity located) {
        IntegerPair pos = new IntegerPair(located.getRow(), located.getCol());
        EntityWrappers list = get(pos);
        if (list == null) {
            list = new EntityWrappers();
            put(pos, list);
        }
        // The wrapper records which side the entity came from; the key queries and the pairing in
        // PositionBasedComparator both read this.
        list.add(new EntityWrapper(located, isActual));
    }
}
