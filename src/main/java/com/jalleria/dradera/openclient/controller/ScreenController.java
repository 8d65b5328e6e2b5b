/*
 * Handles property requests aimed at a logical screen, acting on the state machine and on the
 * screen it was built with. Most handlers mark the property supported and clear value. Some first
 * pass the value on: to the state machine's screen entity container (CSS class, template name and
 * group), to wallpaper synchronisation, to the linked paging screen's properties, or to the paging
 * area's size limits. Visibility is the involved case: it walks the state machine's stack for
 * items of this screen's GUI object, then either hides the screen and removes its fields or pushes
 * the value to its dirty fields. No handler here fills value for a get.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.TextStyle;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.IFunction;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.statemachine.IPagingField;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;
import com.jalleria.dradera.openclient.statemachine.visitors.IStackVisitor;

/**
 * <p>
 * Updates screen entities and controls their visibility.
 * </p>
 * 
 */
public class ScreenController extends DRADERAController {

    private static final String NAME = "Logical Screen Controller";

    /**
     * Gives access to the current function, screen map, stack, wallpaper and screen entity
     * container.
     */
    private IStateMachine sm;
    /**
     * Screen being controlled; setLogicalScreenItemsVisibility may replace it with the one found
     * by GUI object id, or set it to null.
     */
    private ILogicalScreen entity;

    /**
     * Create a Screen Controller with no state machine and no logical screen.
     */
    public ScreenController() {
        // With neither state machine nor screen, hasEntity reports false.
        this( null, null );
    }

    public ScreenController( final IStateMachine sm, final ILogicalScreen ls ) {
        this.sm = sm;
        this.entity = ls;
        setScreen( true );
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void graphic() {
        // A graphic change is handled as a wallpaper change.
        wallPaper();
    }

    /**
     * Where updates need to update an attribute and instantly reflect that visually.
     */

    @Override
    public void scaleWallpaper() {
        supported = true;
        if( isSettable() ) {
            // Only set mode resynchronises the wallpaper from the state machine; value is cleared
            // in either mode, so nothing is carried back.
            sm.synchronizeWallpaper();
        }
        value = null;
    }

    /**
     * Where updates need to update an attribute and instantly reflect that visually.
     */
    @Override
    public void wallPaper() {
        supported = true;
        if( isSettable() ) {
            sm.synchronizeWallpaper();
        }
        value = null;
    }

    @Override
    public void cssClassName() {
        supported = true;
        if( isSettable()) {
            // The CSS class name is stored on the state machine's screen entity container, not on
            // the logical screen.
            sm.getScreenEntityContainer().setCssClassName( value.getStringValue());
        }
        value = null;
    }

    @Override
    public void visible() {
        supported = true;
        if( isSettable() ) {
            // The value is read as an int: 0 hides the screen and removes its fields, any other
            // number shows them.
            setLogicalScreenItemsVisibility( value.getIntValue() );
        }
        value = null;
    }

    @Override
    public void popupWindowResize() {
        // Accepted with no effect: the property is flagged supported and its value dropped, as in
        // the other handlers below that only do these two steps.
        supported = true;

        value = null;
    }

    @Override
    public void maxHeight() {
        supported = true;

        value = null;
    }

    @Override
    public void maxWidth() {
        supported = true;

        value = null;
    }

    /**
     * Hide or show everything clipped by this screen
     */
    private void setLogicalScreenItemsVisibility( int val ) {
        // Captured first and used by the visitor and by the field loops to pick out items that
        // belong to this screen.
        int GUIObjectId = entity.getGUIObjectId();
        IFunction fitem = sm.getCurrentFunction();
        // If the screen's id no longer matches, the screen is looked up again. findLogicalScreen
        // returns the function in slot 0 and the screen in slot 1. When slot 0 is null, entity
        // stays null and nothing below runs.
        if( entity.getGUIObjectId() != GUIObjectId ) {
            // It may have been updated
            entity = null; // Don't hold onto old one
            final Object[] fnLs = sm.findLogicalScreen( GUIObjectId );
            if( fnLs[0] != null ) {
                fitem = (IFunction) fnLs[0];
                entity = (ILogicalScreen) fnLs[1];
            }
        }
        if( entity != null ) {
            // Visits the state machine's stack; the visitor reports this screen's GUI object id,
            // and each format or graphic item receives the property name and value being
            // processed.
            sm.accept( new IStackVisitor() {
                @Override
                public void visit( IFormatItem item ) {
                    final TextStyle ts = item.getTextStyle();
                    // The throwaway controller handed to the property name clears the item's
                    // visible or enabled text-style flag, only if it is set, before the value is
                    // applied to the item's properties.
                    name.accept( new DRADERAController() {
                        @Override
                        public void visible() {
                            if( ts.isVisible() ) {
                                ts.updateVisible( false );
                            }
                        }

                        @Override
                        public void enable() {
                            if( ts.isEnabled() ) {
                                ts.updateEnabled( false );
                            }
                        }

                        @Override
                        protected boolean hasEntity() {
                            return false;
                        }

                        @Override
                        public String getName() {
                            return "StackVisitorController";
                        }
                    } );
                    item.getProperties().setValue( name, value );
                }

                @Override
                public void visit( IGraphicItem item ) {
                    final TextStyle ts = item.getTextStyle();
                    name.accept( new DRADERAController() {
                        @Override
                        public void visible() {
                            if( ts.isVisible() ) {
                                ts.updateVisible( false );
                            }
                        }

                        @Override
                        public void enable() {
                            if( ts.isEnabled() ) {
                                ts.updateEnabled( false );
                            }
                        }

                        @Override
                        protected boolean hasEntity() {
                            return false;
                        }

                        @Override
                        public String getName() {
                            return "StackVisitorController";
                        }
                    } );
                    item.getProperties().setValue( name, value );
                }

                @Override
                public int getGUIObjectId() {
                    return GUIObjectId;
                }
            } );
            // Hiding marks the screen hidden and erases its rectangle from the screen map before
            // its fields are removed.
            if( val == 0 ) {
                entity.setHidden( true );
                final int top = entity.getTop();
                final int left = entity.getLeft();
                final int right = entity.getRight();
                final int bottom = entity.getBottom();
                sm.getScreenMap().eraseRectangle( left, top, right, bottom );
                // Now hide the fields on the screen
                final int ffn = entity.getFirstFieldNumber();
                final int lfn = entity.getLastFieldInExpanded();
                for( final IField f : fitem.getFields().values()) {
                    final int cfgi = f.getGUIObjectId();
                    final int cfn = f.getFieldNumber();
                    // Fields with this screen's GUI object id are removed when their number is at
                    // or after the first field number and at or before the last expanded field
                    // number (the range FunctionStateMachineItem.bindFields gives the screen).
                    if( cfgi == GUIObjectId && (cfn >= ffn && cfn <= lfn) ) {
                        // Paging fields without an id are skipped; the others are removed from the
                        // container, detached and reset to DEAD, as the owning field is after
                        // them.
                        if( !f.getPagingFields().isEmpty() ) {
                            for( final IPagingField pf : f.getPagingFields()) {
                                if( pf.getId() != null ) {
                                    // Remove from ScreenEntityContainer
                                    sm.removeScreenEntity( pf );
                                    pf.setController( null );
                                    pf.resetState( EFieldFormatState.DEAD );
                                }
                            }
                        }
                        sm.removeScreenEntity( f );
                        f.setController( null );
                        f.resetState( EFieldFormatState.DEAD );
                    }
                }
            } else {
                // Now make all the fields in the current stack visible
                for( final IField field : fitem.getFields().values()) {
                    // When showing, only dirty fields of this screen receive the value.
                    if( field.isDirty() && field.getGUIObjectId() == GUIObjectId ) {
                        field.getProperties().setValue( name, value );
                    }
                }
            }
            // The paging area screen and its furniture are deleted from the container whether the
            // screen was hidden or shown.
            if( entity.isPaging() ) {
                final IPagingAreaModel pam = entity.getPagingAreaModel();
                if( pam != null ) {
                    final IScreenEntityContainer sec = sm.getScreenEntityContainer();
                    pam.deletePagingAreaScreenFurniture( sec );
                    pam.deletePagingAreaScreen( sec );
                }
            }
        }
    }

    @Override
    public void caption() {
        supported = true;
        value = null;
    }

    @Override
    public void lastRecordFound() {
        supported = true;
        // Forwarded under the same property name to the linked paging screen this screen contains;
        // in get mode, with a null value or with no linked screen, the value is just cleared. The
        // other paging-sequence handlers below do the same.
        if( isSettable() && value != null && entity.containsLinkedPagingScreen() ) {
            entity.getContainedLinkedPagingScreen().getProperties().setValue( this.name, value );
        }
        value = null;
    }

    @Override
    public void startPagingSequence() {
        supported = true;
        if( isSettable() && value != null && entity.containsLinkedPagingScreen() ) {
            entity.getContainedLinkedPagingScreen().getProperties().setValue( this.name, value );
        }
        value = null;
    }

    @Override
    public void smoothModeSwitch() {
        supported = true;

        value = null;
    }

    @Override
    public void endPagingSequence() {
        supported = true;
        if( isSettable() && value != null && entity.containsLinkedPagingScreen() ) {
            entity.getContainedLinkedPagingScreen().getProperties().setValue( this.name, value );
        }
        value = null;
    }

    @Override
    public void highlightRecord() {
        supported = true;
        if( isSettable() && value != null && entity.containsLinkedPagingScreen() ) {
            entity.getContainedLinkedPagingScreen().getProperties().setValue( this.name, value );
        }
        value = null;
    }

    @Override
    public void highlightColor() {
        supported = true;

        value = null;
    }

    @Override
    public void oddColor() {
        supported = true;

        value = null;
    }

    @Override
    public void evenColor() {
        supported = true;

        value = null;
    }

    @Override
    public void oddEvenType() {
        supported = true;

        value = null;
    }

    @Override
    public void confirmOnDelete() {
        supported = true;

        value = null;
    }

    @Override
    public void curPagingSequence() {
        supported = true;
        if( isSettable() && value != null && entity.containsLinkedPagingScreen() ) {
            entity.getContainedLinkedPagingScreen().getProperties().setValue( this.name, value );
        }
        value = null;
    }

    @Override
    public void horizontalScroll() {
        supported = true;

        value = null;
    }

    @Override
    public void startInNavigation() {
        supported = true;

        value = null;
    }

    @Override
    public void recordCount() {
        supported = true;
        if( isSettable() && value != null && entity.containsLinkedPagingScreen() ) {
            entity.getContainedLinkedPagingScreen().getProperties().setValue( this.name, value );
        }
        value = null;
    }

    @Override
    protected boolean hasEntity() {
        // Requires both the screen and the state machine.
        return entity != null && sm != null;
    }

    @Override
    public void scroll() {
        supported = true;

        value = null;
    }

    @Override
    public void helpKeyWord() {
        supported = true;

        value = null;
    }

    @Override
    public void top() {
        supported = true;

        value = null;
    }

    @Override
    public void width() {
        supported = true;

        value = null;
    }

    @Override
    public void height() {
        supported = true;

        value = null;
    }

    @Override
    public void left() {
        supported = true;

        value = null;
    }

    @Override
    public void resizeableColumn() {
        supported = true;

        value = null;
    }

    @Override
    public void allowSelection() {
        supported = true;

        value = null;
    }

    @Override
    public void noSortOnColumnClick() {
        supported = true;

        value = null;
    }

    @Override
    public void noNavigationField() {
        supported = true;

        value = null;
    }

    @Override
    public void maxPagingHeight() {
        supported = true;
        if( isSettable() && value != null ) {
            // The linked paging screen's paging area model takes precedence over the screen's own;
            // a null model leaves the limit unchanged.
            IPagingAreaModel pam = entity.getPagingAreaModel();
            if( entity.containsLinkedPagingScreen() ) {
                pam = entity.getContainedLinkedPagingScreen().getPagingAreaModel();
            }
            if( pam != null ) {
                pam.getPagingArea().setMaxHeight( value.getIntValue() );
            }
        }
        value = null;
    }

    @Override
    public void maxPagingWidth() {
        supported = true;
        if( isSettable() && value != null ) {
            IPagingAreaModel pam = entity.getPagingAreaModel();
            if( entity.containsLinkedPagingScreen() ) {
                pam = entity.getContainedLinkedPagingScreen().getPagingAreaModel();
            }
            if( pam != null ) {
                pam.getPagingArea().setMaxWidth( value.getIntValue() );
            }
        }
        value = null;
    }

    @Override
    public void singleRowExpand() {
        supported = true;

        value = null;
    }

    @Override
    public void horizontalScrollbar() {
        supported = true;

        value = null;
    }

    @Override
    public void lockColumn() {
        supported = true;

        value = null;
    }

    @Override
    public void rememberSettings() {
        supported = true;

        value = null;
    }

    @Override
    public void enableActions() {
        supported = true;

        value = null;
    }

    @Override
    public void templateName() {
        supported = true;
        if( isSettable() ) {
            // Template name and group are stored on the screen entity container, like the CSS
            // class name.
            sm.getScreenEntityContainer().setTemplateName( value.getStringValue() );
        }
        value = null;
    }

    @Override
    public void templateGroup() {
        supported = true;
        if( isSettable() ) {
            sm.getScreenEntityContainer().setTemplateGroup( value.getStringValue() );
        }
        value = null;
    }
}
