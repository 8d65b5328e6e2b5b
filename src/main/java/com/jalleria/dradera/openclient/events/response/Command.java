/*
 * Base for every response command. Each command is a JSON builder that writes its numeric type
 * code under the "type" key as soon as it is built. Subclass constructors then add their own keys,
 * using the shared key names declared here. getCommandData turns the builder into the command's
 * text through toString, so a command can be sent once its constructor has run.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.util.json.JSONBuilder;

abstract class Command extends JSONBuilder implements ICommand{

	/**
	 * Key names shared by all subclasses. Renaming one changes the JSON that every command using
	 * it produces.
	 */
	final static String TYPE="type";
	final static String ID="id";
	final static String SCRIPT="script";
	final static String ROW="row";
	final static String COL="col";
	final static String CONTENTS="contents";
	final static String PROPERTY="property";
	final static String NAME="name";
	final static String VALUE="value";
	final static String PROPERTIES="properties";
	final static String MESSAGE = "message";
	final static String FUNCTION = "func";
	final static String FUNCTION_TITLE = "functitle";
	final static String MODE = "mode";
	final static String ENABLE = "enable";
	final static String START = "start";
	final static String APPTITLE = "appTitle";
	final static String APPICON = "appIcon";
	final static String KERNEL_VERSION = "kernelVersion";
	final static String TRANSACTION_ID = "transactionID";
	final static String SEQUENCE_NUMBER = "sequenceNumber";
	
	/**
	 * Numeric codes written under the type key. The receiver tells commands apart by these numbers
	 * alone, so each must stay unique and keep its value.
	 */
	final static int SET_WIDGET_PROPERTIES = 2;
	final static int INSERT_WIDGET = 4;
	final static int DELETE_WIDGET = 5;
	final static int DELETE_ALL_WIDGETS = 10;
	final static int CREATE_WIDGET_HANDLERS = 11;
	final static int SET_FOCUS = 15;
	final static int PUSH_WINDOW = 16;
	final static int USER_INPUT_ENABLED = 17;
	final static int SET_FOCUS_FIELD_DATA =  18;
	final static int TERMINATE_FOCUS_FIELD =  19;
	final static int POP_WINDOW = 22;
	final static int REPLACE_WINDOW_CONTENTS = 23;
	final static int USER_MESSAGE = 24;
	final static int SET_WALLPAPER = 25;
	final static int SESSION_CLOSED = 26;
	final static int SET_LIST_COMMAND = 27;
	final static int SET_STATUS_COMMAND = 28;
	final static int INPUT_MESSAGE = 29;
	final static int EMBEDDED_OBJECT_INVOKE = 30;
	final static int EMBEDDED_OBJECT_GET_PROPERTY = 31;
	final static int IS_REFRESH = 32;
	final static int SET_MENUS = 33;
	final static int MULTI_STATE_QUERY = 34;
	final static int SCREEN_REPORT = 35;
	final static int FILE_READ = 36;
	final static int POLL = 37;
	final static int SET_WINDOW_PROPERTIES = 38;
	final static int SET_LS_HELP_KEY_WORD = 39;
	final static int SESSION_INFO = 40;
	final static int PLAYBACK_EVENTS = 41;
	final static int ENABLE_TIMING = 42;
	final static int GET_SESTTINGS = 43;
	final static int FAIL_TO_MOVE_MSG = 44;
	final static int SUBSCRIBE = 45;
	final static int UNSUBSCRIBE = 46;
	final static int TRANSACTION_STATE = 47;
	final static int TRANSACTION_END = 48;
	

	/**
	 * The type is put first, so subclass constructors that call super(type) add their keys after
	 * it.
	 */
	Command(int type){
		this.put(TYPE, type);
	}
	
	/**
	 * Serializes the whole builder, including any keys added after construction, each time it is
	 * called.
	 */
	@Override
	public String getCommandData(){
		return this.toString();
	}
}
