/*
 * Compares application-level session information of two models, first the application title and
 * then the application icon, each as a string. Each comparison first notifies the optional
 * listener. Both results are collected into one Differences in that order.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;

public class SessionInfoComparator implements IModelComparator {

    IComparisonListener listener;
    
    /**
     * Both models and their session info are dereferenced directly, so none of them may be null
     * here.
     */
    public Differences compare(IAbstractModel expected, IAbstractModel actual) {
        Differences results = new Differences();
        ISessionInfo expInfo = expected.getSessionInfo();
        ISessionInfo actInfo = actual.getSessionInfo();
        results.add(compareTitles(expInfo, actInfo));
        results.add(compareIcons(expInfo, actInfo));
        return results;
    }

    public void setComparisonListener(IComparisonListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is optional; without one, comparisons run with no progress notification.
     */
    protected void callComparing() {
        if(listener!=null) {
            listener.comparing();
        }
    }

    protected IDifference compareTitles(ISessionInfo expInfo, ISessionInfo actInfo) {
        callComparing();
        return StringComparison.compare(expInfo.getApplicationTitle(), actInfo.getApplicationTitle(), EDifferenceType.APP_TITLE);
    }
    
    protected IDifference compareIcons(ISessionInfo expInfo, ISessionInfo actInfo) {
        callComparing();
        return StringComparison.compare(expInfo.getApplicationIcon(), actInfo.getApplicationIcon(), EDifferenceType.APP_ICON);
    }
}
