/*
 * Turns the field given to setField into a screen entity of the kind named by the called widget
 * method and adds it to the current container. A ScreenEntityFactory builds each entity, and
 * addToScreenContainer then gives it a base z-order, raised by 9 on paging logical screens, and
 * links entity and field both ways. Most builders do nothing when there is no container.
 * setContainer lets a caller swap the target container and later restore it.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.enumerations.IWidgetTypeVisitor;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;

public class InvalidFieldWidgetTypeVisitor implements IWidgetTypeVisitor {

  IStateMachine sm;
  /**
   * Field being visited; setField must run before any builder method, because the builders use it
   * without a null check.
   */
  IField field;
  /**
   * Destination of created entities. It is first taken from the state machine, and while it is
   * null most builders add nothing.
   */
  IScreenEntityContainer container;
  ScreenEntityFactory factory;

  public InvalidFieldWidgetTypeVisitor(IStateMachine sm) {
    this.sm = sm;
    container = this.sm.getScreenEntityContainer();
    factory = new ScreenEntityFactory();
  }

  @Override
  public void setField(IField field) {
    this.field = field;
  }

  /**
   * Replaces the target container and returns the old one, so a caller can build entities into
   * another container and then put the original back.
   */
  public IScreenEntityContainer setContainer(IScreenEntityContainer cont) {
    IScreenEntityContainer toReturn = container;
    container = cont;
    return toReturn;
  }

  @Override
  public void activexObject() {
  }

  /**
   * Yields 9 when the current function's logical screen for this field is paging, otherwise 0. It
   * also yields 0 when there is no current function or no such screen. For example, a list box
   * (base 5) on a paging screen gets z-order 14.
   */
  private int getPagingZorderFactor(IField field) {
    int retVal = 0;
    IFunction f = sm.getCurrentFunction();
    if (f != null) {
      ILogicalScreen ls = f.getLogicalScreen(field.getLSNumber());
      if (ls != null) {
        retVal = ls.isPaging() ? 9 : 0;
      }
    }
    return retVal;
  }

  @Override
  public void button() {
    if (container != null) {
      IButton b = null;
      ICharScreenMap screenMap = null;
      Point translationPoint  = null;

      // screen map and translation point stay null when they are not available yet
      if (sm != null) {
        screenMap = sm.getScreenMap();
        IFunction f = sm.getCurrentFunction();
        if (f != null) {
          ILogicalScreen ls = f.getLogicalScreen(field.getLSNumber());
          if(ls != null) {
            translationPoint = ls.getTranslationPoint();
          }
        }
      }

      b = factory.createButton(field, screenMap, translationPoint);
      addToScreenContainer(b, 7);
    }
  }

  @Override
  public void checkBox() {
    if (container != null) {
      IVisitableScreenEntity se = factory.createCheckbox(field);
      addToScreenContainer(se, 4);
    }
  }

  @Override
  public void comboBox() {
    // Display-only combo boxes become plain text fields, and a DEFAULT alignment first moves the
    // label to BELOW_LEFT so the factory sees the new position. The container check happens only
    // inside addToScreenContainer, so with no container the text field is built but not added.
    if (field.isDisplayOnly()) {
      if (field.getFieldAlignment().equals(EFieldAlignment.DEFAULT)) {
        field.setLabelPosition(ELabelPosition.BELOW_LEFT);
      }
      ITextField f = factory.createTextField(field);
      // Keeps the date flag only when the calendar control is active; a date field with the
      // calendar off ends up false.
      f.setDateField(sm.isCalendarControlActive() && f.isDateField());
      addToScreenContainer(f, 4);
    } else {
      if (container != null) {
        // Editable combo boxes need an IFieldWithList, and any other field makes this cast throw
        // ClassCastException.
        IFieldWithList f2 = (IFieldWithList) field;
        ICombobox f = factory.createCombobox(f2);
        f.setDateField(sm.isCalendarControlActive() && f.isDateField());
        addToScreenContainer(f, 5);
      }

    }
  }

  @Override
  public void editControl() {
    if (container != null) {
      ITextField f = factory.createTextField(field);
      f.setDateField(sm.isCalendarControlActive() && f.isDateField());
      addToScreenContainer(f, 4);
    }
  }

  @Override
  public void editControlWithButton() {
  }

  @Override
  public void expander() {
  }

  @Override
  public void listBox() {
    if (container != null) {
      IVisitableScreenEntity se = factory.createListBox((IFieldWithList) field);
      addToScreenContainer(se, 5);
    }
  }

  @Override
  public void pagingIcon() {
    if (container != null) {
      ICharScreenMap screenMap = null;
      Point translationPoint = null;
      if (sm != null) {
        screenMap = sm.getScreenMap();
        IFunction f = sm.getCurrentFunction();
        if (f != null) {
          ILogicalScreen ls = f.getLogicalScreen(field.getLSNumber());
          if(ls != null) {
            translationPoint = ls.getTranslationPoint();
          }
        }
      }
      IVisitableScreenEntity se = factory.createPagingIcon(field, screenMap, translationPoint);
      addToScreenContainer(se, 3);
    }
  }

  @Override
  public void radioButton() {
    if (container != null) {
      // Reads the current function without a null check, so one must exist; the radio group is
      // looked up by field number.
      IRadioGroupDefinition rgd = this.sm.getCurrentFunction()
          .getRadioGroup(field.getFieldNumber());
      String pie = getPagingIdExtension(field);
      // The id is the state machine's entity id for the tag plus the paging suffix, e.g. suffix 3
      // for record 3 of a relative-line field.
      field.setId(sm.getEntityId(field.getTagName()) + pie);
      IVisitableScreenEntity se = factory.createRadioGroup(field, rgd);
      se.setId(field.getId());
      se.setTagName(field.getTagName());
      // Passes false because the id is already set; the helper still copies the entity id back to
      // the field.
      addToScreenContainer(se, 4, false);
    }
  }

  @Override
  public void simpleEditControl() {
    if (field.isDisplayOnly()) {
      // Builds no entity; the state machine handles the display-only field whether or not a
      // container exists.
      sm.synchronizeInvalidDisplayOnlyTextField(field);
    } else if (container != null) {
      ITextField f = factory.createTextField(field);
      f.setDateField(sm.isCalendarControlActive() && f.isDateField());
      addToScreenContainer(f, 4);
    }
  }

  @Override
  public void icon() {
    if (container != null) {
      ICharScreenMap screenMap = null;
      Point translationPoint = null;
      if (sm != null) {
        screenMap = sm.getScreenMap();
        IFunction f = sm.getCurrentFunction();
        if (f != null) {
          ILogicalScreen ls = f.getLogicalScreen(field.getLSNumber());
          if(ls != null) {
            translationPoint = ls.getTranslationPoint();
          }
        }
      }
      IVisitableScreenEntity se = factory.createIcon(field, screenMap, translationPoint);
      addToScreenContainer(se, 3);
    }
  }

  @Override
  public void unknown() {
  }

  @Override
  public void text() {
    if (container != null) {
      ITextField f = factory.createTextField(field);
      f.setDateField(sm.isCalendarControlActive() && f.isDateField());
      // Text is forced display-only with a black foreground and gets the lowest base z-order used
      // here, 1.
      f.setDisplayOnly(true);
      f.setForegroundColor(ColourMapping.get("BLACK"));
      addToScreenContainer(f, 1);
    }
  }

  @Override
  public void chart() {
    if (container != null) {
      IVisitableScreenEntity se = factory.createChart((IFieldWithList) field);
      addToScreenContainer(se, 5);
    }
  }

  @Override
  public void slider() {
    if (container != null) {
      IVisitableScreenEntity se = factory.createSlider((IFieldWithList) field);
      addToScreenContainer(se, 5);
    }
  }

  @Override
  public void spinner() {
    if (container != null) {
      IVisitableScreenEntity se = factory.createSpinner((IFieldWithList) field);
      addToScreenContainer(se, 5);
    }
  }

  private void addToScreenContainer(IVisitableScreenEntity se, int zorder) {
    addToScreenContainer(se, zorder, true);
  }

  /**
   * The z-order is set before the entity joins the container. assignId may overwrite the entity
   * id, and only after that is the id copied to the field, so both end with the same value. The
   * cast needs every entity built here to be an ILocatedScreenEntity.
   */
  private void addToScreenContainer(IVisitableScreenEntity se, int zorder,
      boolean assignId) {

    if (container != null) {
      ((ILocatedScreenEntity) se).setZOrder(zorder + getPagingZorderFactor(field));
      field.setScreenEntity(se);
      if (assignId) {
        assignId(se, field);
      }
      container.addScreenEntity(se);
      field.setId(se.getId());
    }
  }

  /**
   * Returns the record number as text for a relative-line field whose record is above 0, else an
   * empty string; record 2 gives 2.
   */
  private String getPagingIdExtension(IField field) {
    String retVal = "";
    if (!field.isAbsoluteLineNumber() && field.getRecordNumber() > 0) {
      retVal  = "" + field.getRecordNumber();
    }
    return retVal;
  }

  /**
   * A non-empty paging suffix becomes the entity id before the state machine's assignId runs with
   * the tag name.
   */
  private void assignId(IVisitableScreenEntity se, IField field) {
    String id = getPagingIdExtension(field);
    if (!id.isEmpty()) {
      se.setId(id);
    }
    sm.assignId(se, field.getTagName());
  }

}
