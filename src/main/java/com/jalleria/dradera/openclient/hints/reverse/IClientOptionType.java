package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Used in the client options to indicate the options to be sent to the server.
 *
 *
 */
public interface IClientOptionType {
	void optionDT();//Screen layout options are Set
	void optionIP();//Set if you program it load images from the server
	void optionSS();//Set if you use server style
	void optionLG();//Set if you use generic fields
	void optionUN();//Set if you want the user name information to be returned
	void optionMN();//Set if you need the Main Window Handle and Window Size information
	void optionCV();//Suppress CodeView Menu Item
	void optionUA();//Needed when the server is expecting you to provide URL info.
}
