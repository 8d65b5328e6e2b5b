/*
 * A delete-widget command for the entity's id. It adds "pagingId" only when a paging id is given.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

public class DeleteWidget extends CommandWithId {

	public DeleteWidget(IVisitableScreenEntity entity, String pagingId){
		super(DELETE_WIDGET, entity.getId());
		if(pagingId!=null){
			put("pagingId",pagingId);
		}
	}
}
