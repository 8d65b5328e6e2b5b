/*
 * Counts how many times each show-window command is visited. The constructor seeds a zero count
 * for each of fifteen commands. Each visit method reads its command's count, increments it and
 * stores it back. getResults hands out the live table.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.Hashtable;

public class MockShowWindowCommandVisitor implements IShowWindowCommandVisitor 
{
	/**
	 * The table is package-visible, so classes in this package can read or change counts directly
	 * as well as through getResults.
	 */
	Hashtable<EShowWindowCommand, Integer> results = new Hashtable<EShowWindowCommand, Integer>();
	
	public MockShowWindowCommandVisitor() 
	{
		// Seeding is required, because each visit method unboxes the stored count. A command with
		// no entry would throw a NullPointerException on the increment.
		results.put(EShowWindowCommand.FORCEMINIMIZE, 0);
        results.put(EShowWindowCommand.HIDE, 0);
        results.put(EShowWindowCommand.MAX, 0);
        results.put(EShowWindowCommand.MAXIMIZE, 0);
        results.put(EShowWindowCommand.MINIMIZE, 0);
        results.put(EShowWindowCommand.NORMAL, 0);
        results.put(EShowWindowCommand.RESTORE, 0);
        results.put(EShowWindowCommand.SHOW, 0);
        results.put(EShowWindowCommand.SHOWDEFAULT, 0);
        results.put(EShowWindowCommand.SHOWMAXIMIZED, 0);
        results.put(EShowWindowCommand.SHOWMINNOACTIVE, 0);
        results.put(EShowWindowCommand.SHOWMINIMIZED, 0);
        results.put(EShowWindowCommand.SHOWNA, 0);
        results.put(EShowWindowCommand.SHOWNOACTIVATE, 0);
        results.put(EShowWindowCommand.SHOWNORMAL, 0);
	}

	public Hashtable<EShowWindowCommand, Integer> getResults() 
	{
		// Returns the table itself rather than a copy, so a caller holding it sees every later
		// increment.
		return results;
	}

	@Override
	public void forceMinimize() {
		Integer i = results.get(EShowWindowCommand.FORCEMINIMIZE);
		results.put(EShowWindowCommand.FORCEMINIMIZE, ++i);
	}

	@Override
	public void hide() 
	{
		// ++i unboxes the count, adds one and reboxes it, and put replaces the old entry. For
		// example, after two hide calls HIDE maps to 2.
		Integer i = results.get(EShowWindowCommand.HIDE);
		results.put(EShowWindowCommand.HIDE, ++i);
	}

	@Override
	public void max() {
		Integer i = results.get(EShowWindowCommand.MAX);
		results.put(EShowWindowCommand.MAX, ++i);
	}

	@Override
	public void maximize() {
		Integer i = results.get(EShowWindowCommand.MAXIMIZE);
		results.put(EShowWindowCommand.MAXIMIZE, ++i);
	}

	@Override
	public void minimize() {
		Integer i = results.get(EShowWindowCommand.MINIMIZE);
		results.put(EShowWindowCommand.MINIMIZE, ++i);
	}

	@Override
	public void normal() {
		Integer i = results.get(EShowWindowCommand.NORMAL);
		results.put(EShowWindowCommand.NORMAL, ++i);
	}

	@Override
	public void restore() {
		Integer i = results.get(EShowWindowCommand.RESTORE );
		results.put(EShowWindowCommand.RESTORE , ++i);
	}

	@Override
	public void show() {
		Integer i = results.get(EShowWindowCommand.SHOW);
		results.put(EShowWindowCommand.SHOW, ++i);
	}

	@Override
	public void showDefault() {
		Integer i = results.get(EShowWindowCommand.SHOWDEFAULT);
		results.put(EShowWindowCommand.SHOWDEFAULT, ++i);
	}

	@Override
	public void showMaximized() {
		Integer i = results.get(EShowWindowCommand.SHOWMAXIMIZED);
		results.put(EShowWindowCommand.SHOWMAXIMIZED, ++i);
	}

	@Override
	public void showMinNoActive() {
		Integer i = results.get(EShowWindowCommand.SHOWMINNOACTIVE);
		results.put(EShowWindowCommand.SHOWMINNOACTIVE, ++i);
	}

	@Override
	public void showMinimized() {
		Integer i = results.get(EShowWindowCommand.SHOWMINIMIZED);
		results.put(EShowWindowCommand.SHOWMINIMIZED, ++i);
	}

	@Override
	public void showNa() {
		Integer i = results.get(EShowWindowCommand.SHOWNA);
		results.put(EShowWindowCommand.SHOWNA, ++i);
	}

	@Override
	public void showNoActivate() {
		Integer i = results.get(EShowWindowCommand.SHOWNOACTIVATE );
		results.put(EShowWindowCommand.SHOWNOACTIVATE , ++i);
	}

	/**
	 * showNormal counts only SHOWNORMAL, while NORMAL and SHOW keep their own separate counts.
	 */
	@Override
	public void showNormal() {
		Integer i = results.get(EShowWindowCommand.SHOWNORMAL);
		results.put(EShowWindowCommand.SHOWNORMAL, ++i);
	}
}
