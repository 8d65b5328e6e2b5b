/*
 * Event carrying the chart whose contents changed; visitors get it through the
 * ChartContentsChangeEvent overload and read the chart through getChart.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IChart;

/**
 * Indicates the content of a chart has changed
 * 
 *
 */
public class ChartContentsChangeEvent implements IChangeEvent{

	private IChart chart;
	
	public ChartContentsChangeEvent(IChart chart) {
		this.chart=chart;
	}

	public IChart getChart() {
		return chart;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
	
	
}
