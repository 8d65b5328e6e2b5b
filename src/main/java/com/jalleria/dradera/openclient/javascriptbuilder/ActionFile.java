/*
 * Wraps a File as a node in a visitable tree and walks it depth first: accept asks the visitor
 * whether the node may be visited, recurses into each directory entry, and only then calls visit,
 * so a directory is visited after all its contents.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.io.FileNotFoundException;

public class ActionFile implements IVisitableAction {
	
	ActionFile parent;
	File dataFile;
	
	public ActionFile ( File file ) {
		dataFile = file;
	}
	
	public ActionFile( ActionFile parentActionFile, String fileName ) {
		parent = parentActionFile;
		dataFile = new File (parentActionFile.dataFile, fileName);
	}

	public File getDataFile() {
		return dataFile;
	}

	public void setDataFile(File dataFile) {
		this.dataFile = dataFile;
	}

	public ActionFile getParent() {
		return parent;
	}

	public void setParent(ActionFile parent) {
		this.parent = parent;
	}

	public void accept( IActionVisitor visitor ) throws FileNotFoundException {
		// A refused directory prunes its whole subtree.
		if ( !visitor.canVisit( dataFile ) ) {
			return ;
		}
		if ( dataFile.isDirectory() ) {
			// File.list returns null when the directory cannot be read, and then no children are walked.
			String []childNames = dataFile.list();
			for ( int i=0; childNames != null && i<childNames.length; i++ ) {
				ActionFile child = new ActionFile(this, childNames[i]);
				child.accept( visitor );
			}
		}
		visitor.visit( dataFile );
	}
}
