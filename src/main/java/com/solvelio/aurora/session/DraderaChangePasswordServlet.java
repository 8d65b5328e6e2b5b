package com.solvelio.aurora.session;

import com.solvelio.aurora.authentication.OperatorPassword;
import com.solvelio.aurora.authentication.DraderaOperatorPassword;

/**
 * Supplies the Dradera password implementation to the shared change-password flow.
 */
@SuppressWarnings("serial")
public class DraderaChangePasswordServlet extends ChangePasswordServlet {

	private static final long serialVersionUID = 124684005615953171L;

    @Override
	public OperatorPassword getOperatorPassword()
    {
        return new DraderaOperatorPassword();
    }
}
