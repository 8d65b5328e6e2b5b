package com.jalleria.dradera.openclient.hints;

/**
 * This class encapsulates a 'Report to Printer Starts' hint.
 */
public class ReportToPrinterStartsHint implements IHint
{

    /**
     * The Constant NAME.
     */
    public static final String NAME = "ReportToPrinterStartsHint";

    /**
     * The Constant PRINTER_NAME.
     */
    public static final String PRINTER_NAME = "printer";

    /**
     * The printer.
     */
    private String printer;
    
    /**
     * Instantiates a new report to printer starts hint.
     */
    ReportToPrinterStartsHint()
    {

    }

    /**
     * Printer may be null, both from the no-argument constructor and when build gets a null.
     */
    ReportToPrinterStartsHint(String printer)
    {
        this.printer = printer;
    }
    
    /**
     * Gets the printer.
     * 
     * @return Returns the printer.
     */
    public String getPrinter()
    {
        return printer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera
     * .openclient.hints.IHintVisitor)
     */
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }

}
