package com.jalleria.dradera.openclient.javascriptbuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Super class of visiting actions.
 * 
 * Listeners registered with this object will receive action events when files are visited.
 * 
 * The following kinds of events are produced:
 * 
 * CAN_VISIT - fired when the canVisit() method is called. If canVisit is true and event ID of 1 is 
 *             produced, otherwise the event ID will be 0.
 *             
 * VISIT - fired when the visit() method is called.   
 */
public abstract class Action implements IActionVisitor {
	
	/**
	 * Action command of events fired from canVisit; the event ID is 1 when the file can be visited
	 * and 0 when it cannot.
	 */
	public static final String CAN_VISIT = "can_visit";
	/**
	 * Action command of the event fired from visit, always sent with ID 1.
	 */
	public static final String VISIT = "visit";

	/**
	 * Regular expressions for extensions are not used: a file matches by a plain endsWith test.
	 */
	String []extensions;
	/**
	 * Each entry is a regular expression matched against the whole file or folder name, not a
	 * path.
	 */
	String []excluded;
	Vector <ActionListener> listeners = new Vector<ActionListener>();
		
	/**
	 * Default constructor.
	 */
	public Action () {
		// Empty arrays, so canVisit excludes nothing and accepts directories but no plain files.
		extensions = new String [0];
		excluded = new String [0];	
	}
	
	/**
	 * Constructor that can be used to initialise the Action file extension matching strings.
	 * 
	 * @param extensions An array of matching file types e.g., .java, .js.
	 * @param excluded An array of matching file/folder types to exclude in recursive search.
	 */	
	public Action ( String []extensions, String[]excluded ) {
		this.extensions = extensions;
		this.excluded = excluded;
	}
	
	public void setExcluded(String[] excluded) {
		this.excluded = excluded;
	}

	public void setExtensions(String[] extensions) {
		this.extensions = extensions;
	}
	
	public void addActionListener ( ActionListener listener ) {
		listeners.add ( listener );
	}
	
	/**
	 * Each listener gets its own ActionEvent, with this action as the source.
	 */
	public void fireActionPerformed ( int id, String actionCommand ) {
		Enumeration <ActionListener> e = listeners.elements();
		while ( e.hasMoreElements() ) {
			ActionListener listener = e.nextElement();
			listener.actionPerformed ( new ActionEvent( this, 
					                                    id,
					                                    actionCommand) );
		}
	}
	
	/* (non-Javadoc)
	 * @see IActionVisitor#visit(java.io.File)
	 */
	public boolean visit( File actionFile ) {
		fireActionPerformed ( 1, VISIT );
		// Subclasses override this to do the work and report success.
		return false; // fails by default
	}
	
	/* (non-Javadoc)
	 * @see IActionVisitor#canVisit(java.io.File)
	 */
	public boolean canVisit( File actionFile ) throws FileNotFoundException {
		// check if the file should be excluded
		for ( int i=0; i<excluded.length; i++ ) {
			// String.matches needs the whole name to match, so "test" excludes a folder called
			// test but not "mytest".
			if ( actionFile.getName().matches ( excluded[i] ) ) {
				fireActionPerformed ( 0, CAN_VISIT );
				return false;
				}
		}
		// check we have to check the file type
		if ( !actionFile.isDirectory() ) {
			// a file is visited only if it ends with one of the extensions
			for ( int j=0; j<extensions.length; j++ ) {
			    // Comparison is case sensitive, so ".js" does not match "A.JS".
			    if ( actionFile.getName().endsWith ( extensions[j] ) ) {
			    	fireActionPerformed ( 1, CAN_VISIT );
				    return true;
			    }
			}
			fireActionPerformed ( 0, CAN_VISIT );
			return false;
		}
		// Directories that are not excluded are always accepted so the walk can descend into them.
		fireActionPerformed ( 1, CAN_VISIT );
		return true;
	}
}
