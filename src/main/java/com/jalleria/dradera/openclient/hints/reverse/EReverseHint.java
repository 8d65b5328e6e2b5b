/*
 * Each constant pairs a reverse-hint kind with its wire code and supports double dispatch. The
 * abstract accept calls the visitor method for that kind and passes its result back. The
 * IRHintProducer overload lets a producer choose the factory for this kind, and the IRHintNaming
 * overload yields a display name. fromNumber maps a received code back to a constant by comparing
 * only its low byte against each stored code.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public enum EReverseHint {
    eGUIEnvironmentInfo(0x41) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.GUIEnvironmentInfo();
        }
    },
    eExitWindowRequest(0x43) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ExitWindowRequest();
        }
    },
    eExecuteDLLFunction(0x44) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ExecuteDLLFunction();
        }
    },
    eReturnLastDDEError(0x45) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ReturnLastDDEError();
        }
    },
    eLocalSystemCommandFinished(0x46) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.LocalSystemCommandFinished();
        }
    },
    eMouseClickInsideField(0x47) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.MouseClickInsideField();
        }
    },
    eClientOptions(0x49) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ClientOptions();
        }
    },
    eDataReturnedFromFileRead(0x4b) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.DataReturnedFromFileRead();
        }
    },
    eReturnedLoginInformation(0x4c) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ReturnedLoginInformation();
        }
    },
    eMouseClickedOutside(0x4d) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.MouseClickedOutside();
        }
    },
    eEventRequest(0x4e) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.EventRequest();
        }
    },
    eInvokeMethodReply(0x4f) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.InvokeMethodReply();
        }
    },
    eGetPropertyReply(0x50) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.GetPropertyReply();
        }
    },
    eMultiStateQueryReply(0x52) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.MultiStateQueryReply();
        }
    },
    eShutDownRequest(0x53) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ShutDownRequest();
        }
    },
    eGenericStatusReport(0x54) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.GenericStatusReport();
        }
    },
    eUserDefinedFunctionKey(0x55) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.UserDefinedFunctionKey();
        }
    },
    eReturnDDEItemData(0x56) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ReturnDDEItemData();
        }
    },
    eExecuteDDECommand(0x58) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ExecuteDDECommand();
        }
    },
    eImportToolBarMenuModel(0x59) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ImportToolBarMenuModel();
        }
    },
    eEndToolbarMenuModelExport(0x5a) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.EndToolbarMenuModelExport();
        }
    },
    eImportLargeToolbarMenuModelPacket(0x61) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ImportLargeToolbarMenuModelPacket();
        }
    },
    eSentEntireLargeToolbarMenuModel(0x62) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.SentEntireLargeToolbarMenuModel();
        }
    },
    eBeginFileTransfer(0x63) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.BeginFileTransfer();
        }
    },
    eFileTransferBlock(0x64) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.FileTransferBlock();
        }
    },
    eEndFileTransfer(0x65) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.EndFileTransfer();
        }
    },
    eMouseClickOutsideLinkedPagingScreen(0x66) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.MouseClickOutsideLinkedPagingScreen();
        }
    },
    eMouseClickIntoLinkedPagingScreen(0x67) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.MouseClickIntoLinkedPagingScreen();
        }
    },
    ePagingScreenSizeInfo(0x68) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.PagingScreenSizeInfo();
        }
    },
    /**
     * Returns null without calling the visitor. 0x99 fits within the byte that fromNumber
     * compares, so a received 0x99 resolves to this constant.
     */
    eListMultiSelect(0x99) {
		@Override
		public Object accept(IEReverseHintVisitor v) {
			return null;
		}
	},
    eGenericProtocol(0x69) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.GenericProtocol();
        }
    },
    eDropSource(0x6a) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.DropSource();
        }
    },
    eDropTarget(0x6b) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.DropTarget();
        }
    },
    eClickType(0x6c) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ClickType();
        }
    },
    ePublishEvent(0x6d) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.PublishEvent();
        }
    },
    eChartClicked(0x6e) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.ChartClicked();
        }
    },
    eMouseClickWithData(0x6f) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.MouseClickWithData();
        }
    },
    eUpdateInstigatorID(0x70) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.UpdateInstigatorID();
        }
    },
    eTransactionStart(0x71) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return v.TransactionStart();
        }
    },
    /**
     * 0x9999 is larger than 0xFF, so the loop in fromNumber can never match it. This constant is
     * reached only as that method's default result, and its accept returns null without touching
     * the visitor.
     */
    eUnknown(0x9999) {
        @Override
        public Object accept(IEReverseHintVisitor v) {
            return null;
        }
    };


    /**
     * The code is narrowed to a 16-bit unsigned char, which is wide enough for 0x9999; getNumber
     * widens it back to int.
     */
    private char number;

    private EReverseHint(final int number) {
        this.number = (char) number;
    }

    /**
     * Every constant must override this. All of them except eListMultiSelect and eUnknown call the
     * visitor method for their kind and return its result.
     */
    public abstract Object accept(IEReverseHintVisitor v);

    /**
     * The producer receives the constant itself, so it chooses a factory per kind.
     */
    public IRHintFactory accept(IRHintProducer v)
    {
        return v.visit(this);
    }

    /**
     * With a null namer this falls back to toString(). No constant overrides it, so the result is
     * the constant name, for example "eEventRequest".
     */
    public String accept(IRHintNaming v)
    {
        String name = null;
        if (v == null) {
            name = toString();
        } else {
            name = v.visit(this);
        }
        return name;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Only the low byte of the input is compared: 0x141 & 0xFF is 0x41, which gives
     * eGUIEnvironmentInfo. The codes are all distinct, so declaration order cannot change the
     * result. An unmatched byte such as 0x42 or 0x57 yields eUnknown.
     */
    public static EReverseHint fromNumber(final int number) {
        EReverseHint rh = eUnknown;

        // Linear scan over all constants; values() returns a fresh array copy on each call.
        for (EReverseHint h: values()) {
            if (h.getNumber() == (number & 0xFF)) {
                rh = h;
                break;
            }
        }

        return rh;
    }

}
