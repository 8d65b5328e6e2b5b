package com.solvelio.aurora.session.dto;

import com.solvelio.aurora.common.dto.AbstractWebDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * One content of a tab's content stack: a widget type, a title and its parameters.
 */
public class Content extends AbstractWebDTO {

    private static final long serialVersionUID = 5936287106467934001L;

    private final String type;

    private String title;

    /**
     * the title is the widget's default title, not one the caller gave
     */
    private final boolean defaultTitle;

    private Map<String, String> params = new HashMap<String, String>();

    public Content(String type, String title, boolean defaultTitle) {
        super();
        this.type = type;
        this.title = title;
        this.defaultTitle = defaultTitle;
    }

    @Override
    public String toString() {
        return "Content{" +
                "uid='" + this.getUid() + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", defaultTitle=" + defaultTitle +
                ", params=" + params +
                '}';
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDefaultTitle() {
        return defaultTitle;
    }

    /**
     * The live map: changes made through it change this content.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Replaces the parameters; null leaves an empty set.
     */
    public void setParams(Map<String, String> params) {
        // Copied, so later changes to the caller's map do not reach this content.
        this.params = params != null ? new HashMap<String, String>(params) : new HashMap<String, String>();
    }

    public String getParam(String name) {
        return params.get(name);
    }

    /**
     * @return the previous value of the parameter
     */
    public String setParam(String name, String value) {
        // Also null when the parameter was unset or was set to null.
        return params.put(name, value);
    }
}
