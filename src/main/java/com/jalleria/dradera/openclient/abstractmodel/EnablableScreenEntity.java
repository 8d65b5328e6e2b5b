/*
 * Adds seven state flags to a located screen entity: enabled, visible, orphaned, paging data-only,
 * highlight, display-only and linked-field. Every setter except setHasLinkedField stores the new
 * value and fires a matching change event only when the value actually changes. setDisplayOnly
 * alone also checks haveEventListeners before firing; the other setters call fireChangeEvent
 * directly. Each value is stored before its event fires, so listeners reading the entity see the
 * new state.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.DataOnlyChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.DisplayOnlyChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.EnableChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.HighlightItemChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.OrphanChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.VisibleChangeEvent;

/*
 * EnablableScreenEntity: abstract superclass of located screen elements
 * (row, col, etc.) that also carries the enabled/disabled flag.
 */
public abstract class EnablableScreenEntity extends LocatedScreenEntity implements IEnablableScreenEntity {

   /**
    * Package-private, so code in this package can read or write these flags directly, bypassing
    * the setters and their events.
    */
   boolean enabled = true;
   boolean visible = true;
   boolean orphaned = false;
   // Whether this entity is a data only field when paging
   boolean isPagingDataOnly = false;
   // Whole line highlighter on paging
   boolean highlightItem = false;
   // Client Display Only Label attribute.
   boolean displayOnly = false;
   // Whether this entity has a linked field
   boolean linkedField = false;

   public EnablableScreenEntity(int row, int col, int width, int height,
      IColour foregroundColor, IColour backgroundColor, String toolTip, boolean enabled,
      boolean visible, String templateName) {
      super(row, col, width, height, foregroundColor, backgroundColor, toolTip, templateName);
      // Assigned directly rather than through the setters, so no change events fire during
      // construction.
      this.enabled = enabled;
      this.visible = visible;
   }

   @Override
   public boolean isDisplayOnly() {
      return displayOnly;
   }

   @Override
   public void setDisplayOnly(boolean state) {
      // For example, calling setDisplayOnly(true) twice from false fires one
      // DisplayOnlyChangeEvent, on the first call only.
      boolean isChanged = (displayOnly != state);
      displayOnly = state;
      if (isChanged && haveEventListeners()) {
         fireChangeEvent(new DisplayOnlyChangeEvent(this));
      }
   }

   @Override
   public void setEnabled(boolean value) {
      boolean fireEvent = enabled != value;
      enabled = value;
      // The event fires only on a real change; setting the current value again is silent.
      if (fireEvent) {
         fireChangeEvent(new EnableChangeEvent(this));
      }
   }

   @Override
   public boolean isEnabled() {
      return enabled;
   }

   @Override
   public void setVisible(boolean value) {
      boolean fireEvent = visible != value;
      visible = value;
      if (fireEvent) {
         fireChangeEvent(new VisibleChangeEvent(this));
      }
   }

   @Override
   public boolean isVisible() {
      return visible;
   }

   @Override
   public void setDataOnly(boolean value) {
      boolean fireEvent = isPagingDataOnly != value;
      isPagingDataOnly = value;
      if (fireEvent) {
         fireChangeEvent(new DataOnlyChangeEvent(this));
      }
   }

   @Override
   public boolean isDataOnly() {
      return isPagingDataOnly;
   }

   @Override
   public void setHighlightItem(boolean value) {
      boolean fireEvent = highlightItem != value;
      highlightItem = value;
      if (fireEvent) {
         fireChangeEvent(new HighlightItemChangeEvent(this));
      }
   }

   @Override
   public boolean isHighlightItem() {
      return highlightItem;
   }

   @Override
   public void setHasLinkedField(boolean linkedField) {
      // No event is fired, even when the value changes.
      this.linkedField = linkedField;
   }

   @Override
   public boolean hasLinkedField() {
      return linkedField;
   }

   @Override
   public void setOrphaned(boolean value) {
      boolean fireEvent = orphaned != value;
      orphaned = value;
      if (fireEvent) {
         fireChangeEvent(new OrphanChangeEvent(this));
      }
   }

   @Override
   public boolean isOrphaned() {
      return orphaned;
   }

}
