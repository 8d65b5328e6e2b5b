/*
 * Describes a database connection for the lexicon code. Each integer constant names a prepared
 * statement that getStatement returns. The other methods cover commit, rollback, reset, release
 * through done, plain Statement creation and checks for which database product is in use.
 */
package com.jalleria.product.lexicon.api;

import com.jalleria.product.lexicon.exceptions.LexiconException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public interface ConnectionInterface
{
    /**
     * Statement identifiers for getStatement run from 0 to 39 with no gaps or repeats, so a new
     * statement takes the next unused number, 40.
     */
    public static final int GETRUNTIMETEXT   =  0;
    public static final int GETMEANINGS      =  1;
    public static final int GETRUNTIMETEXT_ID=  2;
    public static final int GETMEANING_ID    =  3;
    public static final int GETLEXICONSTRING_ID = 4;
    public static final int ADDLEXICONSTRING =  5;
    public static final int ADDMEANING       =  6;
    public static final int ADDREF           =  7;
    
    public static final int GETRSTID         =  8;
    public static final int GETTRANSLATIONS  =  9;
    public static final int ADDDEFMEANING    =  10;
    public static final int QUERYDEFMEANING  =  11;
    
    public static final int REMOVE_DEF_MEANING_REF = 12;

    public static final int GET_NEXT_SEQUENCE_NUMBER = 13;
    public static final int SET_NEXT_SEQUENCE_NUMBER = 14;
    public static final int INSERT_NEXT_SEQUENCE_NUMBER = 15;

    public static final int GET_LEXICON_STRINGS = 16;
    public static final int GET_STRING_TEXT = 17;
    public static final int GET_MEANINGS = 18;
    public static final int GET_TRANSLATIONS = 19;
    public static final int GET_TRANSLATION_LANG = 20;
    public static final int CHECK_STRING_EXISTS = 21;

    public static final int CHECK_UNIQUE_STRING_ID = 22;
    public static final int CHECK_UNIQUE_MEANING_ID = 23;
    public static final int CHECK_UNIQUE_TRANSLATION_ID = 24;
    public static final int ADD_LEXICON_STRING = 25;
    public static final int ADD_MEANING = 26;
    public static final int ADD_TRANSLATION_REF = 27;
	public static final int GET_MEANING = 28;
	public static final int GET_MEANING_BY_STRING = 29;
	public static final int GET_TRANSLATION = 30;
	public static final int CHECK_LS_STRING_EXISTS = 31;
	
    public static final int GETTRANSLATIONS_USING_MIN_MEANING_ID = 32;

    public static final int GET_MEANING_IDS = 33;
	public static final int GET_REFSTRING_IDS = 34;
	public static final int GET_LANG_CODES = 35;

	public static final int CHECK_ISBASELANGID = 36;

	public static final int UPDATE_TRANSLATION_REF = 37;

	public static final int CHECK_EXISTING_TRANSLATION = 38;

	public static final int CHECK_EXISTING_MEANING_REF = 39;

	/**
	 * Maps one of the identifier constants above to its prepared statement; the SQL behind each
	 * number is left to the implementation.
	 */
	abstract PreparedStatement getStatement( int statementID );
    
    /**
     * resetConnection and commit declare LexiconException while rollback declares none, so
     * rollback can be called from a catch block without a nested try.
     */
    public void resetConnection() throws LexiconException;

    public void commit() throws LexiconException;

    public void rollback();
    
    public boolean secondChanceException( String exceptionMessage );

    public void done();
    
    /**
     * Each method reports whether this connection is to that particular database product.
     */
    public boolean IsSQLServer();
    public boolean IsOracle();
    public boolean IsPostgres();
    public boolean IsDerby();
	Statement createStatement() throws SQLException;
}
