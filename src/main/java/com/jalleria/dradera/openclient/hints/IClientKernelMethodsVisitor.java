/*
 * Fourteen void callbacks, one per client kernel method; with no return value, an implementation
 * records its outcome in its own state.
 */
package com.jalleria.dradera.openclient.hints;

public interface IClientKernelMethodsVisitor
{
	void eMethodClearFormat();

	void eMethodGetPath();

	void eMethodDelete();

	void eMethodSetColors();

	void eMethodSetPagingColors();

	void eMethodSetWallpaper();

	void eMethodRestoreSettings();

	void eMethodGetPivPassword();

	void eMethodSetPivPassword();

	void eMethodGetPivUserID();

	void eMethodOpenAjaxPublishAsync();

	void eMethodOpenAjaxPublishSync();

	void eMethodOpenAjaxSubscribe();

	void eMethodOpenAjaxUnsubscribe();

}
