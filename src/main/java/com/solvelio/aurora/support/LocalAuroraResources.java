/*
 * Scans the immediate subdirectories of a root directory once, in the constructor. For each
 * subdirectory it collects the CSS files in its themes folder, and it records the name of each one
 * that contains a widgets folder. A missing root leaves both lists empty.
 */
package com.solvelio.aurora.support;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Aurora resources describes backend contents - Themes and widgets
 */
public class LocalAuroraResources {
    File[] sharedResourceDirectories;
    List<String> themeFiles;
    List<String> widgetDirs;

    public LocalAuroraResources(File rootDir) {
        themeFiles = new ArrayList<String>();
        widgetDirs = new ArrayList<String>();
        if (rootDir.exists()) {
            sharedResourceDirectories = rootDir.listFiles(
                    (FilenameFilter) (dir, name) -> new File(dir, name).isDirectory()
            );
            if (sharedResourceDirectories != null && sharedResourceDirectories.length > 0) {
                for (File r : sharedResourceDirectories) {
                    findThemes(r);
                    findWidgets(r);
                }
            }
        }
    }

    protected void findThemes(File f) {
        File themesDir = new File(f, "themes");
        if (themesDir.exists() && themesDir.isDirectory()) {
            // Only names ending in ".css" count. Paths are relative to the root:
            // root/base/themes/dark.css is listed as "base/themes/dark.css".
            String[] files = themesDir.list((FilenameFilter) (dir, name) -> name.endsWith(".css"));
            if (files != null && files.length > 0) {
                for (String file : files) {
                    themeFiles.add(f.getName() + "/themes/" + file);
                }
            }
        }

    }

    protected void findWidgets(File f) {
        File widgetDir = new File(f, "widgets");
        if (widgetDir.exists() && widgetDir.isDirectory()) {
            // Records the subdirectory's name, not the widgets path, e.g. "base" for
            // root/base/widgets.
            widgetDirs.add(f.getName());
        }
    }

    /**
     * Returns the live list; its order follows File.listFiles and File.list, which is unspecified.
     */
    public List<String> getThemeFiles() {
        return themeFiles;
    }

    public List<String> getWidgetDirs() {
        return widgetDirs;
    }
}
