/*
 * Maps integer codes to named client kernel properties and kernel methods, and sends each one to a
 * matching callback on one of two visitor interfaces. A caller turns a numeric code into a
 * constant with convert. convert scans every constant for an equal code and throws
 * HintFactoryException when the value is not positive or nothing matches. The caller then hands a
 * visitor to one of the two accept overloads, and each accept call makes at most one visitor call,
 * so the per-code behaviour lives in the visitor rather than in a switch. Constants with codes 1
 * to 165 reach only the properties visitor, those with 170 to 183 reach only the methods visitor,
 * and code 0 reaches neither.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Codes are assigned in four runs: 0 to 97, 128 to 137, 148 to 165 and 170 to 183, 140 constants
 * in all. Because of the gaps, ordinal() equals the code only up to 97. For example,
 * ePropDisplayType has ordinal 98 but code 128, so a lookup must compare getProperty() values and
 * cannot index values() by code.
 */
public enum EClientKernelProperties {
    /**
     * Code 0 does nothing for either visitor. convert rejects any value below 1, so it never
     * returns this constant; it is reachable only by naming it, through values(), or through
     * valueOf.
     */
    eInvalid(0) {
        // Left empty like its methods-visitor twin, so a properties visitor handed this constant
        // is called for nothing and no callback has to exist for it.
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    /**
     * First of the contiguous property run: from here to ePropFloatingLabelMode each code is one
     * more than the previous, 1 through 97, and each constant's properties accept makes exactly
     * one callback.
     */
    ePropAlignment(1) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            // The callback takes no arguments, so this enum passes no property value to the
            // visitor; anything the callback needs must already be reachable from the visitor
            // object itself.
            visitor.alignment();
        }

        // Both accept overloads are abstract in the enum, so every constant body must implement
        // both. This empty one means a methods visitor handed a property constant simply sees no
        // call, rather than getting an error.
        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropBackColor(2) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.backColor();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropForeColor(3) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.foreColor();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropGraphic(4) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.graphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropCaption(5) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.caption();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropEnable(6) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.enable();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    /**
     * Bold, italic, underline and strikeout (7, 8, 12, 13) are each their own code and callback,
     * and nothing here combines them, so applying several of them takes a separate convert and
     * accept for each code.
     */
    ePropBold(7) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.bold();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropItalic(8) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.italic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropScale(9) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.scale();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropFontName(10) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.fontName();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropRaised(11) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.raised();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropUnderline(12) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.underline();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },  
    ePropStrikeout(13) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.strikeout();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },       
    ePropInset(14) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.inset();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },  
    /**
     * ePropShapeStyleClient at 15 and ePropShapeStyle at 34 are separate codes with separate
     * callbacks, shapeStyleClient and shapeStyle. A properties visitor receives one or the other
     * depending on the code, never both from one accept call.
     */
    ePropShapeStyleClient(15) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.shapeStyleClient();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropVisible(16) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.visible();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropStyle(17) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.style();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropCursorGraphic(18) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.cursorGraphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropWallPaper(19) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.wallPaper();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    /**
     * Codes 20 to 27 form two groups of four: mouse-over style, caption, graphic and cursor
     * graphic, then the same four for mouse pressed. Each is its own constant, and this enum does
     * no fallback between them or to the plain forms at codes 17, 5, 4 and 18.
     */
    ePropMouseOverStyle(20) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mouseOverStyle();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropMouseOverCaption(21) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mouseOverCaption();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },  
    ePropMouseOverGraphic(22) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mouseOverGraphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropMouseOverCursorGraphic(23) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mouseOverCursorGraphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropMousePressedStyle(24) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mousePressedStyle();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },          
    ePropMousePressedCaption(25) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mousePressedCaption();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },       
    ePropMousePressedGraphic(26) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mousePressedGraphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropMousePressedCursorGraphic(27) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.mousePressedCursorGraphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropReplyString(28) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.replyString();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
   /**
    * Indentation differs from its neighbours but the constant is built the same way, with code 29
    * in sequence.
    */
   ePropUserAction(29) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.userAction();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },            
    ePropHelpKeyWord(30) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.helpKeyWord();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },         
    ePropToolTip(31) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.toolTip();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },         
    ePropMargin(32) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.margin();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },           
    ePropProjection(33) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.projection();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },         
    ePropShapeStyle(34) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.shapeStyle();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropShapeBold(35) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.shapeBold();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropLabelX(36) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.labelX();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropLabelY(37) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.labelY();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDisableInterrupt(38) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.disableInterrupt();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropMultiSelection(39) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.multiSelection();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropDisabledGraphic(40) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.disabledGraphic();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropTextBox(41) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.textBox();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropNoFullSelect(42) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.noFullSelect();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },   
    ePropTabNavigation(43) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.tabNavigation();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDefaultHotspot(44) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.defaultHotspot();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropDefaultEscapeHotspot(45) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.defaultEscapeHotspot();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },      
    /**
     * Code 46 and eAllowSortOnColumnClick at 162 are separate constants with separate callbacks,
     * noSortOnColumnClick and allowSortOnColumnClick. This enum does not relate them, so any
     * precedence between the two has to be decided in the visitor.
     */
    ePropNoSortOnColumnClick (46) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.noSortOnColumnClick();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropRightClickMenus(47) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.rightClickMenus();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropSmoothModeSwitch(48) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.smoothModeSwitch();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropConfirmOnDelete(49) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.confirmOnDelete();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
   ePropAllowSelection(50) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.allowSelection();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropHighlightColor(51) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.highlightColor();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropScroll(52) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.scroll();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropRecordCount(53) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.recordCount();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropNoNavigationField(54) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.noNavigationField();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropResizeableColumn(55) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.resizeableColumn();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropHorizontalScroll(56) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.horizontalScroll();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropColumnHeader(57) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.columnHeader();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    /**
     * Codes 58, 59 and 61 each name one paging-sequence callback, with ePropStartInNavigation at
     * 60 between them. The numeric order implies no calling order, because each accept call
     * dispatches one callback independently of any earlier call.
     */
    ePropStartPagingSequence(58) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.startPagingSequence();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },           
    ePropCurPagingSequence(59) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.curPagingSequence();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },         
    ePropStartInNavigation(60) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.startInNavigation();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropEndPagingSequence(61)
    {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.endPagingSequence();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropHighlightRecord(62) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.highlightRecord();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropOddEvenType(63) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.oddEvenType();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    /**
     * Odd colour at 64 and even colour at 65 sit next to ePropOddEvenType at 63; visiting one of
     * the three never triggers the other two.
     */
    ePropOddColor(64) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.oddColor();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropEvenColor(65) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.evenColor();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropRememberSettings(66) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.rememberSettings();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropAutoCompleteEntry(67) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.autoCompleteEntry();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropScaleWallpaper(68) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.scaleWallpaper();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropPersistence(69) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.persistence();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropSelFirstRow(70) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.selFirstRow();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropLastRecordFound(71) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.lastRecordFound();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropApplicationIcon(72) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.applicationIcon();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropApplicationTitle(73) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.applicationTitle();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropSingleLine(74) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.singleLine();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropRightClickMenuName(75) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.rightClickMenuName();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropSingleClick(76) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.singleClick();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    /**
     * Unlike its neighbours this constant has no Prop prefix. It still sits in the contiguous run
     * at code 77 and calls the properties visitor, because which visitor a constant reaches is
     * fixed by its accept bodies, not by its name.
     */
    eAutoResizeDebugMode(77) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.autoResizeDebugMode();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDragEnabled(78) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.dragEnabled();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDropEnabled(79) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.dropEnabled();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDropItemLimit(80) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.dropItemLimit();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDragType(81) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.dragType();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDropTypeAllowed(82) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.dropTypeAllowed();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    ePropDragData(83) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.dragData();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },
    /**
     * The constant spells CSS in capitals while the callback is cssClassName, so a text search for
     * the constant's name will not find the visitor method.
     */
    ePropCSSClassName(84) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.cssClassName();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },   
   /**
    * Indented differently from its neighbours but built the same way, with code 85 in sequence
    * between 84 and 86.
    */
   ePropSendHiddenColumn(85) {
       @Override
       public void accept(IClientKernelPropertiesVisitor visitor) {
           visitor.sendHiddenColumn();
       }

       @Override
       public void accept(IClientKernelMethodsVisitor visitor) {
       }        
   },    
    ePropComponentGroup(86) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.componentGroup();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropComponentGroupType(87) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.componentGroupType();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropHref(88) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.href();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropTemplateName(89) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.templateName();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },        
    ePropTemplateGroup(90) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.templateGroup();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },            
    ePropHeaderGroup(91) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.headerGroup();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropEnableActions(92) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.enableActions();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropActionsHeader(93) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.actionsHeader();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropDeleteActionImage(94) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.deleteActionImage();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropUpdateActionImage(95) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.updateActionImage();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },    
    ePropCancelActionImage(96) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.cancelActionImage();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },   
    /**
     * Last of the contiguous run, at 97. No constant uses 98 to 127, so convert throws for any
     * value in that range, for example convert(100).
     */
    ePropFloatingLabelMode(97) {
        @Override
        public void accept(IClientKernelPropertiesVisitor visitor) {
            visitor.floatingLabelMode();
        }

        @Override
        public void accept(IClientKernelMethodsVisitor visitor) {
        }        
    },       
	/**
	 * Starts the second run at 128 with ordinal 98, the first point where ordinal and code differ.
	 * Constants in this run, up to ePropWidth at 137, still reach only the properties visitor.
	 */
	ePropDisplayType (128) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.displayType();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropClientUserName(129) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.clientUserName();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	/**
	 * Codes 129 to 133 give five separate callbacks for user name, machine name, address, version
	 * and agent. No value travels with any of them, so each callback works from what its visitor
	 * already holds.
	 */
	ePropClientMachineName(130) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.clientMachineName();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropClientIPAddress(131) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.clientIPAddress();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropClientVersion(132) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.clientVersion();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropClientUserAgent(133) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.clientUserAgent();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	/**
	 * Top, left, height and width use four consecutive codes, 134 to 137, one callback each. A
	 * change made of several of these needs one convert and one accept per code.
	 */
	ePropTop(134) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.top();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropLeft(135) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.left();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropHeight(136) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.height();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	ePropWidth(137) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.width();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	/**
	 * Third run begins at 148, after the unused block 138 to 147. From here the names drop the
	 * Prop prefix, but every constant up to eMaxScreenSize still calls only the properties
	 * visitor.
	 */
	ePopupWindowResize(148) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.popupWindowResize();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHorizontalScrollbar(149) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.horizontalScrollbar();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingForeColor(150) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingForeColor();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingFontName(151) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingFontName();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingBold(152) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingBold();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingItalic(153) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingItalic();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingUnderline(154) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingUnderline();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingStrikeout(155) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingStrikeout();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingBackColor(156) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingBackColor();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eHeadingAlignment(157) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.headingAlignment();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	/**
	 * maxHeight and maxWidth (158, 159) are distinct from maxPagingHeight and maxPagingWidth (163,
	 * 164) and from maxScreenSize (165); each code reaches only its own callback.
	 */
	eMaxHeight(158) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.maxHeight();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eMaxWidth(159) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.maxWidth();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eLockColumn(160) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.lockColumn();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eSingleRowExpand(161) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.singleRowExpand();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	/**
	 * Reached by convert(162); the code 46 constant, with the opposite-sounding name, reaches a
	 * different callback.
	 */
	eAllowSortOnColumnClick(162) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.allowSortOnColumnClick();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eMaxPagingHeight(163) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.maxPagingHeight();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	eMaxPagingWidth(164) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.maxPagingWidth();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
	/**
	 * Last property constant, at 165. Codes 166 to 169 are unused, so convert throws for them.
	 */
	eMaxScreenSize(165) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
			visitor.maxScreenSize();
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
		}
	},
    /**
     * From here to the end the roles swap. The properties accept is empty, and the methods accept
     * makes one call to a callback that keeps the constant's full name, eMethod prefix included.
     * Codes run without gaps from 170 to 183.
     */
    eMethodClearFormat(170) {
		// Empty, so a properties visitor handed a kernel-method constant gets no call instead of
		// an error.
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			// Like the property callbacks, this passes no arguments, so the methods visitor must
			// already hold whatever input the kernel method needs.
			visitor.eMethodClearFormat();
		}
	},
    eMethodGetPath(171) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodGetPath();
		}
	},
    eMethodDelete(172) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodDelete();
		}
	},
    eMethodSetColors(173) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodSetColors();
		}
	},
    eMethodSetPagingColors(174) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodSetPagingColors();
		}
	},
    eMethodSetWallpaper(175) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodSetWallpaper();
		}
	},
    eMethodRestoreSettings(176) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodRestoreSettings();
		}                
	},
    /**
     * eMethodGetPivPassword, eMethodSetPivPassword and eMethodGetPivUserID take codes 177 to 179,
     * each with its own callback. This enum has no set counterpart for the user ID.
     */
    eMethodGetPivPassword(177) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodGetPivPassword();
		}                
	},
     eMethodSetPivPassword(178) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodSetPivPassword();
		}                
	},
     eMethodGetPivUserID(179) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodGetPivUserID();
		}                
	},
     /**
      * The four OpenAjax calls occupy codes 180 to 183. The async and sync publish forms are
      * separate codes, so the choice between them is made by which code is converted, not by any
      * flag in this enum.
      */
     eMethodOpenAjaxPublishAsync(180) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodOpenAjaxPublishAsync();
		}                
	},
     eMethodOpenAjaxPublishSync(181) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodOpenAjaxPublishSync();
		}                
	},
     eMethodOpenAjaxSubscribe(182) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			visitor.eMethodOpenAjaxSubscribe();
		}                
	},
    eMethodOpenAjaxUnsubscribe(183) {
		@Override
		public void accept(IClientKernelPropertiesVisitor visitor) {
		}

		@Override
		public void accept(IClientKernelMethodsVisitor visitor) {
			// Last constant, at 183. The semicolon after this body ends the constant list, and no
			// constant has a code above 183, so convert throws for any such value.
			visitor.eMethodOpenAjaxUnsubscribe();
		}                
	};
    
    /**
     * Numeric code of the constant. Only the constructor assigns it, so the 0 initialiser is
     * always overwritten during construction, and every constant holds the value from its
     * declaration; eInvalid's 0 also comes from its declaration.
     */
    private int property = 0;
    
    /**
     * Two abstract overloads instead of one method: the compiler picks the overload from the
     * argument's static type. A caller whose visitor's static type implements both interfaces must
     * cast to one of them, or the call is ambiguous and will not compile.
     */
    abstract public void accept(IClientKernelPropertiesVisitor visitor);
    /**
     * Declared separately so one constant can serve both visitor families. Each constant
     * implements one of the two accepts as a no-op, except eInvalid, which implements both as
     * no-ops.
     */
    abstract public void accept(IClientKernelMethodsVisitor visitor);
   
    /**
     * Enum constructors are implicitly private, so codes come only from the declarations above. A
     * new constant needs an unused code, because convert returns the first match and a duplicate
     * would hide the constant declared later.
     */
    EClientKernelProperties(int value) {
        // For example, ePropTop(134) stores 134 here, and getProperty() returns it unchanged
        // afterwards.
        property = value;
    }
    
    /**
     * convert(c.getProperty()) gives back c for every constant except eInvalid, whose code 0 is
     * rejected by convert.
     */
    public int getProperty() {
        return property;
    }
    
    /**
     * Linear lookup from code to constant across all 140 constants. values() returns a new array
     * on every call, so each lookup costs one array copy plus up to 140 comparisons. convert(64)
     * returns ePropOddColor and convert(128) returns ePropDisplayType, while convert(0),
     * convert(-5) and convert(100) all throw.
     */
    public static EClientKernelProperties convert(int value)  throws HintFactoryException {
        
        // Stays null unless the scan finds a match; that null is the single signal the failure
        // check below relies on.
        EClientKernelProperties ckp = null;
        
        // This guard makes 0 and negative values fail even though eInvalid carries code 0; without
        // it, convert(0) would return eInvalid instead of throwing.
        if (value > 0) {
            
            // Compares the stored code rather than the ordinal, because the two differ for every
            // constant after code 97.
            for (EClientKernelProperties candidate : EClientKernelProperties.values()) {
                
                if (candidate.property == value){
                    ckp = candidate;
                    // Stops at the first hit. With the codes as declared, each value matches at
                    // most one constant, so the break only saves work.
                    break;
                }
            }
        }
        
        // Reached for non-positive values, for positive values that fall in a gap, and for values
        // above 183. The message ends with the value, for example "- 100" for convert(100).
        if (ckp == null) {
            throw new HintFactoryException("Unable to create Property Token Data for value - " + value);
        }
        
        // Never null here, because the null case has already thrown.
        return ckp;
    }
}
